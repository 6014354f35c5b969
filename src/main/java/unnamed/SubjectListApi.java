/*
 * Retrofit description of the subject list call: a GET of api.php that takes all its query
 * parameters from the map and is answered with a Response wrapping an EntityArray of ShopSubject.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Response;
import com.zenravio.yizhong.data.bean.ShopSubject;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface SubjectListApi {
    /**
     * The city's subjects, one page.
     */
    @GET("api.php")
    Call<Response<EntityArray<ShopSubject>>> getSubjects(@QueryMap Map<String, String> options);
}
