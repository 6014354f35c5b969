/*
 * Retrofit GET on api.php returning one wrapped Statistics object for the given query parameters.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Statistics;
import com.zenravio.yizhong.data.bean.Response;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface OrderStatisticsApi {
    @GET("api.php")
    Call<Response<Statistics>> getOrderStatistics(@QueryMap Map<String, String> options);
}
