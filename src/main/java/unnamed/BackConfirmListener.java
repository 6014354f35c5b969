package unnamed;

import com.zenravio.yizhong.view.module.practice.purchase.AdditionActivity;

/**
 * Confirming the leave dialog closes the form, dropping what was filled in.
 */
public class BackConfirmListener implements RemindCallback {
    private final AdditionActivity activity;

    public BackConfirmListener(AdditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
