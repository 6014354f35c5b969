/*
 * Submits a shop comment: content and images are packed into a CommentBean, turned into JSON with
 * Gson, and sent with the shop id next to the common parameters.
 */
package unnamed;

import com.google.gson.Gson;
import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.CommentBean;
import com.zenravio.yizhong.data.bean.Image;
import com.zenravio.yizhong.data.bean.Response;

import java.util.List;

import retrofit.Call;

/**
 * 评论提交
 */
public class CommentSubmitter {

    /**
     * No value names are listed, so the shop id and JSON go as separate service arguments instead
     * of through buildDefaultParams.
     */
    @UrlParamInfo(srv = "2012")
    public void submitComment(int shopId, String content, List<Image> images,
                                      ApiCallback<Object> callback){
        CommentBean commentBean = new CommentBean();
        commentBean.content = content;
        commentBean.images = images;
        ApiRequestBuilder requestBuilder = ApiClient.newRequestBuilder(this);
        Call<Response> call = requestBuilder.createService(ShopCommentSubmitService.class).
                submitShopComment(requestBuilder.buildDefaultParams(), shopId + "",
                        new Gson().toJson(commentBean));
        // No cache key is passed, so the result goes only to the callback.
        requestBuilder.execute(call, callback);
    }
}
