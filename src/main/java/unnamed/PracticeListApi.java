/*
 * Retrofit GET on the fixed api.php path that returns a wrapped Practice array; all request input
 * comes from the query map.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Practice;
import com.zenravio.yizhong.data.bean.Response;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface PracticeListApi {

    @GET("api.php")
    Call<Response<EntityArray<Practice>>> getPractices(@QueryMap Map<String, String> options);

}
