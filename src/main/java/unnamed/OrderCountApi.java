package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;

public class OrderCountApi {

    /**
     * Sends only the common params, with no URL params and no cache key.
     */
    @UrlParamInfo(srv = "2107")
    public void fetchOrderCount(ApiCallback callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        builder.execute(builder.createService(OrderStatisticsApi.class).getOrderStatistics(builder.buildDefaultParams()), callback);
    }
}
