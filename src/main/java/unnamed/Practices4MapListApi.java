/*
 * Retrofit GET on api.php that returns a wrapped array of Practices4Map entries, with the query
 * map as the only request input.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Practices4Map;
import com.zenravio.yizhong.data.bean.Response;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface Practices4MapListApi {

    @GET("api.php")
    Call<Response<EntityArray<Practices4Map>>> getPractices4Map(@QueryMap Map<String, String> options);

}
