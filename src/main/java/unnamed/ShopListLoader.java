/*
 * Pages through shops in the current city by since id: the first page sends 0, and later pages
 * send the id of the last shop shown.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Response;
import com.zenravio.yizhong.data.bean.Shop;

import java.util.List;

import retrofit.Call;

/**
 * 同城商户列表
 */
public class ShopListLoader implements ListApi<Shop> {

    /**
     * isList selects the list callback; no cache key is passed, so pages are not stored.
     */
    @UrlParamInfo(srv = "2009", value = "since_id", isList = true)
    private void loadShopsSince(int sinceId, ApiCallback<List<Shop>> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        Call<Response<EntityArray<Shop>>> call = builder.createService(CityShopApi.class).
                getShopListByCity(builder.buildDefaultParams(new String[]{sinceId + ""}));
        builder.execute(call, callback);
    }

    @Override
    public void loadFirstPage(ApiCallback<List<Shop>> callback) {
        loadShopsSince(0, callback);
    }

    @Override
    public void loadMore(Shop last, int totalSize, ApiCallback<List<Shop>> callback) {
        // A null last shop sends since id 0, the same request as the first page.
        loadShopsSince(last == null ? 0 : last.id, callback);
    }
}
