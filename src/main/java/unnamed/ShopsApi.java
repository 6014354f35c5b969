/*
 * Retrofit GET on api.php returning a wrapped Shop array; only the query map tells it apart from
 * ShopListService.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Response;
import com.zenravio.yizhong.data.bean.Shop;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface ShopsApi {
    @GET("api.php")
    Call<Response<EntityArray<Shop>>> getShops(@QueryMap Map<String, String> options);
}
