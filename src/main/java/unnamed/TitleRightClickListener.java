/*
 * Starts the add-credential screen, AddIdentificationFragment hosted in BaseSwitchActivity, with
 * no extras, from the credential list fragment's activity. The result comes back under request
 * code 256.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.practice.identification.AddIdentificationFragment;
import com.zenravio.yizhong.view.module.practice.identification.IdentificationListFragment;

/**
 * Opens the add-credential form; its result 256 reloads the list.
 */
public class TitleRightClickListener implements View.OnClickListener {
    private final IdentificationListFragment fragment;

    public TitleRightClickListener(IdentificationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.startActivityForResultWithFragment(256, fragment.getActivity(),
                BaseSwitchActivity.class, AddIdentificationFragment.class, null);
    }
}
