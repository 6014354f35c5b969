/*
 * Retrofit GET on api.php that returns a single wrapped Order for the given query map.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Order;
import com.zenravio.yizhong.data.bean.Response;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface OrderApi {

    @GET("api.php")
    Call<Response<Order>> getOrder(@QueryMap Map<String, String> options);

}
