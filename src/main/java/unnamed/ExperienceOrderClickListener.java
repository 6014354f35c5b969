/*
 * Routes taps on an experience order row for ExperienceManagementFragment. An unpaid order opens
 * the payment screen, or shows a no-network message when offline. Any other order opens the detail
 * fragment inside BaseSwitchActivity for a result. The action tap hands the order to the
 * fragment's openPractice.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Order;
import com.zenravio.yizhong.data.bean.OrderInfo;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.person.experienceManagement.ExperienceManagementFragment;
import com.zenravio.yizhong.view.module.person.experienceManagement.ExperienceOrderDetailFragment;
import com.zenravio.yizhong.view.module.practice.purchase.OrderPayActivity;

public class ExperienceOrderClickListener implements OrderActionListener {

    final ExperienceManagementFragment fragment;

    public ExperienceOrderClickListener(ExperienceManagementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOrderClick(Order order) {
        if (OrderInfo.getStatus(order.orderInfo.status).equals("待支付")) {
            if (!NetworkUtil.isNetworkAvailable()) {
                MessageUtils.showCenterText(fragment.getActivity(), fragment.getResources().getString(R.string.not_network));
            } else {
                Intent intent = new Intent(fragment.getActivity(), OrderPayActivity.class);
                // Tells the payment screen which screen launched it.
                intent.putExtra("where_entrance", "ExperienceManagementFragment");
                intent.putExtra("order_sn", order.orderSn);
                // The payment launch uses request code 0 and the detail launch uses 256, so the
                // two results arrive under different codes.
                fragment.startActivityForResult(intent, 0);
            }
        } else {
            Bundle bundle = new Bundle();
            // The detail screen gets the order number under "orderSn", a different key from the
            // payment screen's "order_sn".
            bundle.putString("orderSn", order.orderSn);
            ActivityNavigator.startActivityForResultWithFragment(256, fragment.getActivity(), BaseSwitchActivity.class, ExperienceOrderDetailFragment.class, bundle);
        }
    }

    @Override
    public void onOrderAction(Order order) {
        fragment.openPractice(order);
    }
}
