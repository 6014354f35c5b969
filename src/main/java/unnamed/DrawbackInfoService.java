/*
 * Retrofit GET on api.php that returns one wrapped DrawbackInfo, with the query map as the only
 * request input.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.DrawbackInfo;
import com.zenravio.yizhong.data.bean.Response;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface DrawbackInfoService {
    @GET("api.php")
    Call<Response<DrawbackInfo>> getDrawbackInfo(@QueryMap Map<String, String> options);
}
