/*
 * Decides where to go when the user confirms leaving the payment screen, based on the activity's
 * entrance tag; cancelling does nothing.
 */
package unnamed;

import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.person.experienceManagement.ExperienceManagementFragment;
import com.zenravio.yizhong.view.module.practice.purchase.OrderCommitActivity;
import com.zenravio.yizhong.view.module.practice.purchase.OrderPayActivity;

public class OrderPayExitListener implements RemindCallback {

  final OrderPayActivity activity;

  public OrderPayExitListener(OrderPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    MessageUtils.clearProgressDialog();
    // Because equals is called on the constant, a null entrance just fails the match. Coming from
    // order commit, the app opens BaseSwitchActivity hosting ExperienceManagementFragment before
    // finishing.
    if (OrderCommitActivity.TAG.equals(OrderPayActivity.getEntrance(this.activity))) {
      ActivityNavigator.startActivityWithFragment(
              this.activity,
              BaseSwitchActivity.class,
              ExperienceManagementFragment.class, null);
      this.activity.finish();
      return;
    }
    // Any other entrance leaves the activity open once the progress dialog is cleared.
    if ("ExperienceManagementFragment".equals(OrderPayActivity.getEntrance(this.activity))) {
      this.activity.finish();
    }
  }

  @Override
  public void onCancel() {
  }
}
