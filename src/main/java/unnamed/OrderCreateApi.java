/*
 * Creates an order for a kind and a quantity. Both ints are sent as strings in the annotation's
 * order, kind_id then num, with a null cache key.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.Order;

public class OrderCreateApi {

    @UrlParamInfo(value = {"kind_id", "num"}, srv = "2101", isList = false)
    public void createOrder(int kindId, int num, ApiCallback<Order> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        builder.execute(builder.createService(OrderApi.class).getOrder(
                builder.buildDefaultParams("" + kindId, "" + num)), callback, null);
    }
}
