/*
 * Pages through orders by since_id with no cache key. The first page sends 0, and each next page
 * sends the id of the last order already shown, or 0 when there is none.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.Order;

import java.util.List;

public class OrderListApi implements ListApi<Order> {

    @UrlParamInfo(value = {"since_id"}, srv = "2104", isList = true)
    public void loadOrdersSince(int sinceId, ApiCallback callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        builder.execute(builder.createService(OrderListService.class).getOrders(
                builder.buildDefaultParams("" + sinceId)), callback);
    }

    @Override
    public void loadFirstPage(ApiCallback<List<Order>> callback) {
        loadOrdersSince(0, callback);
    }

    @Override
    public void loadMore(Order last, int count, ApiCallback<List<Order>> callback) {
        // For example, a last order with id 42 sends since_id "42".
        loadOrdersSince(last != null ? last.id : 0, callback);
    }
}
