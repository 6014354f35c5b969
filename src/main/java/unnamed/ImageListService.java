package unnamed;

import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Image;
import com.zenravio.yizhong.data.bean.Response;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface ImageListService {
    /**
     * Image list; parameters travel only in the query map.
     */
    @GET("api.php")
    Call<Response<EntityArray<Image>>> getImages(@QueryMap Map<String, String> options);
}
