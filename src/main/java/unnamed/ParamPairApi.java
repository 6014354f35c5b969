package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;

public class ParamPairApi {

    /**
     * No named URL params; both strings are passed positionally after the common params.
     */
    @UrlParamInfo(srv = "1016")
    public void fetchWithParams(String param1, String param2, ApiCallback<Object> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        builder.execute(builder.createService(FeedbackApi.class).submitFeedback(
                builder.buildDefaultParams(), param1, param2), callback);
    }
}
