/*
 * Ends an address delete request. Both outcomes clear the progress dialog; success hands the
 * stored position to the address fragment, and failure shows the error over its activity.
 */
package unnamed;

import com.zenravio.yizhong.view.module.practice.address.ReceiveAddressListFragment;

public class DeleteResultCallback implements ApiCallback<Object> {
    private final ReceiveAddressListFragment fragment;
    private final int position;

    public DeleteResultCallback(ReceiveAddressListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(Object result) {
        MessageUtils.clearProgressDialog();
        // The position is the one captured when the delete was confirmed.
        ReceiveAddressListFragment.handleDeleteSuccess(fragment, position);
    }

    @Override
    public void onError(String error) {
        MessageUtils.clearProgressDialog();
        MessageUtils.showCenterText(fragment.getActivity(), error);
    }
}
