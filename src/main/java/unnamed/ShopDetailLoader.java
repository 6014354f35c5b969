/*
 * Loads one shop's details, sending its id as shop_id; a successful result is cached under
 * RecordDataKey.SHOP_DETAIL before the callback gets it.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.Response;
import com.zenravio.yizhong.data.bean.Shop;

import retrofit.Call;

/**
 * 商户详情
 */
public class ShopDetailLoader {

    @UrlParamInfo(srv = "2013", value = "shop_id")
    public void loadShopDetail(int shopId, ApiCallback<Shop> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        Call<Response<Shop>> call = builder.createService(ShopApi.class).getShop(
                builder.buildDefaultParams(new String[]{shopId + ""}));
        builder.execute(call, callback, RecordDataKey.SHOP_DETAIL);
    }
}
