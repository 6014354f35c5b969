/*
 * Retrofit GET on api.php driven entirely by the query map, returning one wrapped AuthDevice.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.AuthDevice;
import com.zenravio.yizhong.data.bean.Response;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface AuthDeviceApi {

    @GET("api.php")
    Call<Response<AuthDevice>> getAuthDevice(@QueryMap Map<String, String> options);
}
