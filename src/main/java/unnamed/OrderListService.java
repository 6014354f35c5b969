/*
 * Retrofit GET on the fixed api.php path returning a wrapped array of Order, with the query map as
 * the only input.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Order;
import com.zenravio.yizhong.data.bean.Response;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface OrderListService {
    @GET("api.php")
    Call<Response<EntityArray<Order>>> getOrders(@QueryMap Map<String, String> options);
}
