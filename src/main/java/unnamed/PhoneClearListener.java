/*
 * A click empties the phone input of the receive-address form by setting its middle edit text to
 * an empty string.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.practice.address.AddReceiveAddressFragment;

public class PhoneClearListener implements View.OnClickListener {
    private final AddReceiveAddressFragment fragment;

    public PhoneClearListener(AddReceiveAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AddReceiveAddressFragment.getPhoneItem(fragment).getEditMiddleContent().setText("");
    }
}
