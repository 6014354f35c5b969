/*
 * Requests the PayResult of one order, sending orderSn as the only order_sn URL param after the
 * common params, with no cache key.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.PayResult;

public class PayResultApi {

    @UrlParamInfo(value = {"order_sn"}, srv = "2103")
    public void fetchPayResult(String orderSn, ApiCallback<PayResult> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        builder.execute(builder.createService(PayResultService.class).getPayResult(builder.buildDefaultParams(orderSn)), callback);
    }
}
