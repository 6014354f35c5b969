/*
 * Fetches a wrapped array of City from the fixed api.php path using only the given query
 * parameters.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.City;
import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Response;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface CityListApi {

    @GET("api.php")
    Call<Response<EntityArray<City>>> getCities(@QueryMap Map<String, String> options);

}
