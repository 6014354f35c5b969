/*
 * Handles every message, whatever its code, by giving the auth code adapter the stored order's
 * auth codes again. OrderDetailCallback sends it a delayed empty message after building the list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zenravio.yizhong.view.module.person.experienceManagement.ExperienceOrderDetailFragment;

public class OrderDetailHandler extends Handler {
    final ExperienceOrderDetailFragment fragment;

    public OrderDetailHandler(ExperienceOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ExperienceOrderDetailFragment.getAuthCodeAdapter(fragment).setData(ExperienceOrderDetailFragment.getOrder(fragment).orderInfo.authCodes);
    }
}
