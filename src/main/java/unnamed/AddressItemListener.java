package unnamed;

import com.zenravio.yizhong.view.module.practice.address.ReceiveAddressListFragment;

/**
 * Row actions of the address list: pick returns the address, delete asks first.
 */
public class AddressItemListener {
    private final ReceiveAddressListFragment fragment;

    public AddressItemListener(ReceiveAddressListFragment fragment) {
        this.fragment = fragment;
    }

    void onPick(int position) {
        ReceiveAddressListFragment.finishWithResult(fragment, position);
    }

    void onDelete(int position) {
        ReceiveAddressListFragment.confirmDelete(fragment, position);
    }
}
