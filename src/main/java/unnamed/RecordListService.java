/*
 * Retrofit GET on api.php returning a wrapped Record array, with all request input taken from the
 * query map.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Record;
import com.zenravio.yizhong.data.bean.Response;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface RecordListService {
    @GET("api.php")
    Call<Response<EntityArray<Record>>> getRecords(@QueryMap Map<String, String> options);
}
