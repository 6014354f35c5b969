package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;

public class ApplyRequestApi {

    /**
     * The three fields go positionally to cancelOrder after the common params, in this order.
     */
    @UrlParamInfo(srv = "2106")
    public void submitApplication(String orderSn, int reasonId, String reason, ApiCallback<Object> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        builder.execute(builder.createService(OrderCancelApi.class).cancelOrder(
                builder.buildDefaultParams(), orderSn, reasonId, reason), callback);
    }
}
