/*
 * Callback for the two taps an order row reports: opening it, or acting on it.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Order;

public interface OrderActionListener {

    void onOrderClick(Order order);

    void onOrderAction(Order order);
}
