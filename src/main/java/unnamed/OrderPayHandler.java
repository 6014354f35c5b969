/*
 * Message handler for the payment screen. What 3 advances the countdown, lowering the remaining
 * seconds before the tick. What 5 asks the activity to poll the order status, and any other what
 * is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zenravio.yizhong.view.module.practice.purchase.OrderPayActivity;

public class OrderPayHandler extends Handler {

	final OrderPayActivity activity;
	public OrderPayHandler(OrderPayActivity orderPayActivity) {
		this.activity = orderPayActivity;
	}

	@Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 3:
                OrderPayActivity.decrementRemainSeconds(activity);
                OrderPayActivity.tickCountdown(activity);
                break;
            case 5:
                OrderPayActivity.requestPollOrderStatus(activity);
                break;
        }
	}

	
}
