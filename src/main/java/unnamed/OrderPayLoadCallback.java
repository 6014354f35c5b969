/*
 * Handles the order fetch for the payment screen. On success it marks the loading pager done,
 * stores the order and builds its details; on failure it shows the error state.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Order;
import com.zenravio.yizhong.view.module.practice.purchase.OrderPayActivity;
import com.zenravio.yizhong.view.widget.LoadingPager;

public class OrderPayLoadCallback implements ApiCallback<Order> {

  final OrderPayActivity activity;

  public OrderPayLoadCallback(OrderPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Order order) {
    // A finishing activity ignores the result; onError has no such check.
    if (!this.activity.isFinishing()) {
      this.activity.getLoadingPager().setLoadingResult(LoadingPager.LoadResult.SUCCEED);
      OrderPayActivity.setOrder(this.activity, order);
      OrderPayActivity.initOrderDetails(this.activity);
    }
  }

  @Override
  public void onError(String string) {
    activity.getLoadingPager().setLoadingResult(LoadingPager.LoadResult.ERROR);
  }
}
