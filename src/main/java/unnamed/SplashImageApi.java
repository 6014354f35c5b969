/*
 * Retrofit GET on api.php returning one wrapped SplashImage for the given query parameters.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Response;
import com.zenravio.yizhong.data.bean.SplashImage;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface SplashImageApi {
    @GET("api.php")
    Call<Response<SplashImage>> getSplashImage(@QueryMap Map<String, String> options);
}
