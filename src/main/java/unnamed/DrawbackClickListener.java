/*
 * Opens the refund-info screen for the order shown in the callback's fragment when the refund
 * button is tapped. The order number is passed under "drawback_order_sn", and the screen is
 * started for a result with request code 256.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.zenravio.yizhong.view.module.person.experienceManagement.ExperienceOrderDetailFragment;
import com.zenravio.yizhong.view.module.person.experienceManagement.GetDrawbackInfoActivity;

class DrawbackClickListener implements View.OnClickListener {

    final OrderDetailCallback loadCallback;

    DrawbackClickListener(OrderDetailCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onClick(View v) {
        Bundle mBundle = new Bundle();
        mBundle.putString("drawback_order_sn", ExperienceOrderDetailFragment.getOrderSn(loadCallback.fragment));
        ActivityNavigator.startActivityForResultWithBundle(loadCallback.fragment.getActivity(), GetDrawbackInfoActivity.class, 256, mBundle);
    }
}
