/*
 * Retrofit GET on api.php returning one wrapped ShopSubject, selected only by the query
 * parameters.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Response;
import com.zenravio.yizhong.data.bean.ShopSubject;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface ShopSubjectApi {
    @GET("api.php")
    Call<Response<ShopSubject>> getShopSubject(@QueryMap Map<String, String> options);
}
