/*
 * Retrofit GET on api.php that returns a single wrapped Shop for the given query map.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Response;
import com.zenravio.yizhong.data.bean.Shop;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface ShopApi {
    @GET("api.php")
    Call<Response<Shop>> getShop(@QueryMap Map<String, String> options);
}
