package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;

public class FeedbackSubmitApi {

    /**
     * No named URL params; both strings are passed positionally after the common params.
     */
    @UrlParamInfo(srv = "1016")
    public void submitFeedback(String content, String contact, ApiCallback<Object> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        builder.execute(builder.createService(FeedbackApi.class).submitFeedback(
                builder.buildDefaultParams(), content, contact), callback);
    }
}
