/*
 * Fetches one shop comment by its id with a GET to api.php and delivers it to the given callback.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.Response;
import com.zenravio.yizhong.data.bean.ShopComment;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

/**
 * One shop comment by its id (srv 2045), with its author and shop name.
 */
public class CommentDetailRequest {

    /**
     * The id goes to buildDefaultParams as a string, matching the single name comment_id in the
     * annotation.
     */
    @UrlParamInfo(srv = "2045", value = "comment_id")
    public void load(int commentId, ApiCallback<ShopComment> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        Call<Response<ShopComment>> call = builder.createService(CommentApi.class)
                .getComment(builder.buildDefaultParams(commentId + ""));
        builder.execute(call, callback);
    }

    interface CommentApi {
        @GET("api.php")
        Call<Response<ShopComment>> getComment(@QueryMap Map<String, String> options);
    }
}
