package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;

public class ApplyRequestApi {

    /**
     * The three fields go positionally to cancelOrder after the common params, in this order.
     */
    @UrlParamInfo(srv = "2106")
    public void submitApplication(String field1, int field2, String field3, ApiCallback<Object> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        builder.execute(builder.createService(OrderCancelApi.class).cancelOrder(
                builder.buildDefaultParams(), field1, field2, field3), callback);
    }
}
