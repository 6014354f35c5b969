/*
 * Retrofit GET on api.php returning one wrapped MainConfig, selected only by the query map.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.MainConfig;
import com.zenravio.yizhong.data.bean.Response;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface MainConfigService {

    @GET("api.php")
    Call<Response<MainConfig>> getMainConfig(@QueryMap Map<String, String> options);
}
