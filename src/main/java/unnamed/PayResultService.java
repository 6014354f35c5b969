/*
 * Retrofit GET on api.php returning a wrapped PayResult, selected only by the query parameters.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.PayResult;
import com.zenravio.yizhong.data.bean.Response;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface PayResultService {
    @GET("api.php")
    Call<Response<PayResult>> getPayResult(@QueryMap Map<String, String> options);
}
