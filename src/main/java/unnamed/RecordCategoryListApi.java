/*
 * Retrofit GET on the fixed api.php path returning a wrapped array of RecordCategory; only the
 * query map varies per request.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.RecordCategory;
import com.zenravio.yizhong.data.bean.Response;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface RecordCategoryListApi {
    @GET("api.php")
    Call<Response<EntityArray<RecordCategory>>> getRecordCategories(@QueryMap Map<String, String> options);
}
