/*
 * GET on api.php whose data part is decoded as a plain Object instead of a specific bean.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Response;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface PlainApi {
    @GET("api.php")
    Call<Response<Object>> getPlainResponse(@QueryMap Map<String, String> options);
}
