/*
 * Closes the refund-request submission. Both outcomes dismiss the progress dialog and show a
 * centered message. Only success returns RESULT_OK and finishes the activity. On error the screen
 * stays open.
 */
package unnamed;

import android.app.Activity;

import com.zenravio.yizhong.view.module.person.experienceManagement.GetDrawbackInfoActivity;

public class DrawbackSubmitCallback implements ApiCallback<Object> {

    final GetDrawbackInfoActivity activity;

    public DrawbackSubmitCallback(GetDrawbackInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        MessageUtils.dismissProgressDialog();
        MessageUtils.showCenterText(activity, "退款申请提交成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(String msg) {
        MessageUtils.dismissProgressDialog();
        MessageUtils.showCenterText(activity, msg);
    }
}
