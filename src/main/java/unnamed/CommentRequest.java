/*
 * Publishes comments in two ways. A shop comment goes through CommentSubmitter. An order comment
 * is posted as a form with activity_id, order_sn and a content field that holds a CommentBean
 * serialized to JSON by Gson. Both report to the callback they are given.
 */
package unnamed;

import com.google.gson.Gson;
import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.CommentBean;
import com.zenravio.yizhong.data.bean.Image;
import com.zenravio.yizhong.data.bean.Response;

import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.QueryMap;

/**
 * Publishes a comment on a shop (CommentSubmitter, srv 2012) or on the experience of an order
 * (srv 2222: activity_id, order_sn and the same content JSON).
 */
public class CommentRequest {

    /**
     * Passes the shop id, text and images unchanged to a new CommentSubmitter on each call.
     */
    public void publishShopComment(int shopId, String content, List<Image> images, ApiCallback<Object> callback) {
        new CommentSubmitter().submitComment(shopId, content, images, callback);
    }

    @UrlParamInfo(srv = "2222")
    public void publishOrderComment(int activityId, String orderSn, String content, List<Image> images,
                                    ApiCallback<Object> callback) {
        // Text and images travel together as one JSON string in the content form field, not as
        // separate fields.
        CommentBean commentBean = new CommentBean();
        commentBean.content = content;
        commentBean.images = images;
        ApiRequestBuilder requestBuilder = ApiClient.newRequestBuilder(this);
        Call<Response> call = requestBuilder.createService(OrderCommentApi.class).submitOrderComment(
                requestBuilder.buildDefaultParams(), activityId + "", orderSn, new Gson().toJson(commentBean));
        requestBuilder.execute(call, callback);
    }

    interface OrderCommentApi {
        @FormUrlEncoded
        @POST("api.php")
        Call<Response> submitOrderComment(@QueryMap Map<String, String> options,
                                          @Field("activity_id") String activityId,
                                          @Field("order_sn") String orderSn,
                                          @Field("content") String content);
    }
}
