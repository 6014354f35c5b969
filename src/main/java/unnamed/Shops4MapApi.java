/*
 * Retrofit GET on the fixed api.php path returning a wrapped array of Shops4Map, with the query
 * map as the only input.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Response;
import com.zenravio.yizhong.data.bean.Shops4Map;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface Shops4MapApi {
    @GET("api.php")
    Call<Response<EntityArray<Shops4Map>>> getShops4Map(@QueryMap Map<String, String> options);
}
