/*
 * One class serves two forms: each constructor sets one fragment field and leaves the other null,
 * and a click empties the name input of whichever fragment was given.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.practice.address.AddReceiveAddressFragment;
import com.zenravio.yizhong.view.module.practice.identification.AddIdentificationFragment;

/**
 * Clears the name field of the address or credential form.
 */
public class NameClearListener implements View.OnClickListener {
    private AddReceiveAddressFragment addressFragment;
    private AddIdentificationFragment identificationFragment;

    public NameClearListener(AddReceiveAddressFragment fragment) {
        this.addressFragment = fragment;
    }

    public NameClearListener(AddIdentificationFragment fragment) {
        this.identificationFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The address fragment is checked first; when it is null, the listener is taken to have
        // been built with the credential fragment.
        if (addressFragment != null) {
            AddReceiveAddressFragment.getNameItem(addressFragment).getEditMiddleContent().setText("");
        } else {
            AddIdentificationFragment.getNameInput(identificationFragment).getEditMiddleContent().setText("");
        }
    }
}
