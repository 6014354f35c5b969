/*
 * Ends a credential delete request: on success the row at the stored position leaves the list, and
 * on failure the error text is shown. Both paths clear the progress dialog first.
 */
package unnamed;

import com.zenravio.yizhong.view.module.practice.identification.IdentificationListFragment;

public class DeleteIdentificationCallback implements ApiCallback<Object> {
    private final IdentificationListFragment fragment;
    private final int position;

    public DeleteIdentificationCallback(IdentificationListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(Object result) {
        // Cleared before removing the row, so the dialog does not stay up over the updated list.
        MessageUtils.clearProgressDialog();
        IdentificationListFragment.removeCredentialAt(fragment, position);
    }

    @Override
    public void onError(String error) {
        MessageUtils.clearProgressDialog();
        MessageUtils.showCenterText(fragment.getActivity(), error);
    }
}
