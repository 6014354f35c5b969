/*
 * Loads the newer shop detail with srv 2041 and keeps the last successful result in a static
 * field, readable through getCachedDetail. fetch wraps the caller's callback so the cache is
 * written before the caller sees the detail. Errors pass straight through and leave the cache as
 * it was. loadShopDetail makes the same call.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.Response;
import com.zenravio.yizhong.data.bean.ShopDetail;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

/**
 * The newer shop detail (srv 2041): images, star levels, dishes, comments and similar shops. The
 * detail last loaded is kept for the want page.
 */
public class ShopDetailRequest {
    /**
     * The field is static, so it is shared by every instance and outlives any one screen. It stays
     * null until the first success.
     */
    private static ShopDetail cachedDetail;

    public static ShopDetail getCachedDetail() {
        return cachedDetail;
    }

    @UrlParamInfo(srv = "2041", value = "shop_id")
    public void fetch(int shopId, final ApiCallback<ShopDetail> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        Call<Response<ShopDetail>> call = builder.createService(ShopDetailApi.class)
                .getShopDetail(builder.buildDefaultParams(shopId + ""));
        builder.execute(call, new ApiCallback<ShopDetail>() {
            @Override
            public void onSuccess(ShopDetail detail) {
                // It is written before the callback runs, so code reached from the caller's
                // onSuccess already finds this detail in the cache.
                cachedDetail = detail;
                callback.onSuccess(detail);
            }

            @Override
            public void onError(String error) {
                // A failed load does not clear the cache, so the previous shop's detail stays
                // readable.
                callback.onError(error);
            }
        });
    }

    public void loadShopDetail(int shopId, ApiCallback<ShopDetail> callback) {
        fetch(shopId, callback);
    }

    interface ShopDetailApi {
        @GET("api.php")
        Call<Response<ShopDetail>> getShopDetail(@QueryMap Map<String, String> options);
    }
}
