/*
 * Handles a tap on a picker row of the additions form. It records on the activity which field and
 * slot are being edited, then opens a list screen for a result. An identity index of -1 or less
 * picks an address; any other value picks a credential.
 */
package unnamed;

import android.os.Bundle;

import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.practice.address.ReceiveAddressListFragment;
import com.zenravio.yizhong.view.module.practice.identification.IdentificationListFragment;
import com.zenravio.yizhong.view.module.practice.purchase.AdditionActivity;

/**
 * Opens the address list (request 343) or the credential list (344) to pick the field's value.
 */
public class FieldClickListener implements FieldClickHandler {
    private final AdditionActivity activity;

    public FieldClickListener(AdditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFieldClick(int fieldIndex, int identityIndex, int position) {
        // Recorded before launching, so the returned result can be written back to the right
        // field, slot and row.
        AdditionActivity.setEditTarget(activity, fieldIndex, identityIndex, position);
        // The bundle is sent empty; both list fragments get no arguments here.
        Bundle bundle = new Bundle();
        // Example: fieldIndex 2 with identityIndex -1 opens the address list; identityIndex 0
        // opens the credential list.
        if (identityIndex < 0) {
            ActivityNavigator.startActivityForResultWithFragment(343, activity, BaseSwitchActivity.class,
                    ReceiveAddressListFragment.class, bundle);
        } else {
            ActivityNavigator.startActivityForResultWithFragment(344, activity, BaseSwitchActivity.class,
                    IdentificationListFragment.class, bundle);
        }
    }
}
