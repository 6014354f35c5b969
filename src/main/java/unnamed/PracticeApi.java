/*
 * Each method is a Retrofit GET to the same api.php path that returns a Call wrapping Response:
 * lists come back as EntityArray and saves as a single entity. Because the method and path never
 * change, the operation performed depends only on the query map the caller builds.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Address;
import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Identification;
import com.zenravio.yizhong.data.bean.PracticeComment;
import com.zenravio.yizhong.data.bean.ProvincesCities;
import com.zenravio.yizhong.data.bean.Response;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

/**
 * Addresses, credentials, practice comments and the region file; every parameter travels in the
 * query map.
 */
public interface PracticeApi {
    @GET("api.php")
    Call<Response<EntityArray<Address>>> getAddresses(@QueryMap Map<String, String> options);

    /**
     * Saving also uses GET, so the saved fields travel in the URL query.
     */
    @GET("api.php")
    Call<Response<Address>> saveAddress(@QueryMap Map<String, String> options);

    @GET("api.php")
    Call<Response<EntityArray<Identification>>> getIdentifications(@QueryMap Map<String, String> options);

    @GET("api.php")
    Call<Response<Identification>> saveIdentification(@QueryMap Map<String, String> options);

    @GET("api.php")
    Call<Response<EntityArray<PracticeComment>>> getComments(@QueryMap Map<String, String> options);

    @GET("api.php")
    Call<Response<ProvincesCities>> getRegions(@QueryMap Map<String, String> options);
}
