/*
 * Sends the "eaten" form for a shop. It packs the comment text and uploaded images into one JSON
 * string and posts it, with the shop id, mood and tags, as form fields after the common query
 * parameters.
 */
package unnamed;

import com.google.gson.Gson;
import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.CommentBean;
import com.zenravio.yizhong.data.bean.Image;
import com.zenravio.yizhong.data.bean.Response;
import com.zenravio.yizhong.data.bean.Share;

import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.QueryMap;

/**
 * "I have eaten here" (srv 2043): the mood (0 happy, 1 so-so, 2 sad, -1 none), the chosen tags and
 * the comment JSON {content, images}; the answer is the page to share.
 */
public class EatenRequest {

    @UrlParamInfo(srv = "2043")
    public void submitEaten(int shopId, int mood, String tags, String content, List<Image> images,
                            ApiCallback<Share> callback) {
        // Only content and images are set. Gson serializes this bean into the single content
        // field.
        CommentBean comment = new CommentBean();
        comment.content = content;
        comment.images = images;
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        // The builder is made from this object, and the UrlParamInfo annotation on this method
        // names the service. Numbers are sent as their decimal strings, so no mood goes as "-1".
        Call<Response<Share>> call = builder.createService(EatenApi.class).submitEaten(builder.buildDefaultParams(),
                shopId + "", mood + "", tags, new Gson().toJson(comment));
        builder.execute(call, callback);
    }

    /**
     * The common parameters go in the query string and the eaten data in the form-encoded body.
     */
    interface EatenApi {
        @FormUrlEncoded
        @POST("api.php")
        Call<Response<Share>> submitEaten(@QueryMap Map<String, String> options, @Field("shop_id") String shopId,
                                          @Field("mood") String mood, @Field("tags") String tags,
                                          @Field("content") String content);
    }
}
