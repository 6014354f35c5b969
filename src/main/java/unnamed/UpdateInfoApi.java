/*
 * Retrofit GET on api.php returning one wrapped UpdateInfo, selected only by the query map.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Response;
import com.zenravio.yizhong.data.bean.UpdateInfo;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface UpdateInfoApi {
    @GET("api.php")
    Call<Response<UpdateInfo>> getUpdateInfo(@QueryMap Map<String, String> options);
}
