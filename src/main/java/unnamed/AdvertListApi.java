/*
 * Retrofit GET on the fixed api.php path; the query map is the only varying part of the request,
 * and the reply wraps an array of Advert.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Advert;
import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Response;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface AdvertListApi {

    @GET("api.php")
    Call<Response<EntityArray<Advert>>> getAdverts(@QueryMap Map<String, String> options);
}
