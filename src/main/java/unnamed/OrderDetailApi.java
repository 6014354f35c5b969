/*
 * Requests the detail of one order, sending orderSn as the only URL param after the common params,
 * with no cache key.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;

public class OrderDetailApi {

    @UrlParamInfo(value = {"order_sn"}, srv = "2102")
    public void fetchOrderDetail(String orderSn, ApiCallback callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        builder.execute(builder.createService(OrderInfoApi.class).getOrderInfo(builder.buildDefaultParams(orderSn)), callback);
    }
}
