/*
 * On tap, starts AddReceiveAddressFragment inside BaseSwitchActivity for a result with request
 * code 257, launched from the fragment's activity and with null as the last argument.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.practice.address.AddReceiveAddressFragment;
import com.zenravio.yizhong.view.module.practice.address.ReceiveAddressListFragment;

/**
 * Opens the add-address form; its result 257 reloads the list.
 */
public class AddAddressClickListener implements View.OnClickListener {
    private final ReceiveAddressListFragment fragment;

    public AddAddressClickListener(ReceiveAddressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.startActivityForResultWithFragment(257, fragment.getActivity(),
                BaseSwitchActivity.class, AddReceiveAddressFragment.class, null);
    }
}
