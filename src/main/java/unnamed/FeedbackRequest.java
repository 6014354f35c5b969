/*
 * Groups the feedback calls: loading the history through its own Retrofit interface, and sending
 * new feedback by delegating to FeedbackSubmitApi.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Feedback;
import com.zenravio.yizhong.data.bean.Response;
import com.zenravio.yizhong.annotation.UrlParamInfo;

import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

/**
 * The user's feedback history (srv 1018) and sending feedback (srv 1016, through FeedbackSubmitApi).
 */
public class FeedbackRequest {

    interface FeedbackListApi {
        @GET("api.php")
        Call<Response<EntityArray<Feedback>>> getFeedbacks(@QueryMap Map<String, String> options);
    }

    /**
     * isList marks the response as an array of entries, which the callback receives as a List.
     */
    @UrlParamInfo(srv = "1018", isList = true)
    public void loadFeedbacks(ApiCallback<List<Feedback>> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        // The builder reads the service from this method's annotation and adds the common
        // parameters before executing.
        builder.execute(builder.createService(FeedbackListApi.class).getFeedbacks(builder.buildDefaultParams()), callback);
    }

    /**
     * The image url goes as the second form value (contact).
     */
    public void submit(String content, String imgUrl, ApiCallback<Object> callback) {
        // Delegates entirely, so this method adds nothing to the request.
        new FeedbackSubmitApi().submitFeedback(content, imgUrl, callback);
    }
}
