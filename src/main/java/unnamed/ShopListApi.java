/*
 * Pages through shops by since_id with no cache key. The first page sends 0, and each later page
 * sends the id of the last shop shown, or 0 when none is given.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.Shop;

import java.util.List;

public class ShopListApi implements ListApi<Shop> {

    @UrlParamInfo(value = {"since_id"}, srv = "2020", isList = true)
    private void loadShopsSince(int sinceId, ApiCallback<List<Shop>> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        builder.execute(builder.createService(ShopListService.class).getShopList(
                builder.buildDefaultParams("" + sinceId)), callback);
    }

    @Override
    public void loadFirstPage(ApiCallback<List<Shop>> callback) {
        loadShopsSince(0, callback);
    }

    @Override
    public void loadMore(Shop last, int count, ApiCallback<List<Shop>> callback) {
        // For example, a last shop with id 8 sends "8".
        loadShopsSince(last != null ? last.id : 0, callback);
    }
}
