package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.practice.purchase.AdditionActivity;

/**
 * Commit: once every field is filled in, the order of the purchase's kind is created.
 */
public class CommitClickListener implements View.OnClickListener {
    private final AdditionActivity activity;

    public CommitClickListener(AdditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AdditionActivity.validate(activity)) {
            PurchaseInfo info = AdditionActivity.getPurchaseInfo(activity);
            new OrderCreateApi().createOrder(info.getKindId(), info.getUnitCount(), AdditionActivity.getOrderListener(activity));
        }
    }
}
