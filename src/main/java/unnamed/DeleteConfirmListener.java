/*
 * Maps a confirmed delete dialog onto the right list's delete call. Each constructor fills exactly
 * one of the two fragment fields, and onConfirm picks the address path or the credential path by
 * which one is non-null. The row position is passed through unchanged.
 */
package unnamed;

import com.zenravio.yizhong.view.module.practice.address.ReceiveAddressListFragment;
import com.zenravio.yizhong.view.module.practice.identification.IdentificationListFragment;

/**
 * Confirming the delete dialog deletes the row at position (type 0: with a progress dialog).
 */
public class DeleteConfirmListener implements RemindCallback {
    /**
     * Set only by the address constructor; while it stays null, onConfirm treats the listener as a
     * credential delete.
     */
    private ReceiveAddressListFragment addressFragment;
    private IdentificationListFragment identificationFragment;
    private final int position;

    public DeleteConfirmListener(ReceiveAddressListFragment fragment, int position) {
        this.addressFragment = fragment;
        this.position = position;
    }

    public DeleteConfirmListener(IdentificationListFragment fragment, int position) {
        this.identificationFragment = fragment;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        // A non-null address fragment wins; otherwise the credential fragment set by the other
        // constructor is used.
        if (addressFragment != null) {
            ReceiveAddressListFragment.requestDelete(addressFragment, 0, position);
        } else {
            IdentificationListFragment.deleteCredentialAt(identificationFragment, 0, position);
        }
    }

    /**
     * Cancelling does nothing, so the row stays.
     */
    @Override
    public void onCancel() {
    }
}
