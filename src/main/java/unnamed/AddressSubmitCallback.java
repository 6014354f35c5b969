/*
 * Ends the add-address form after the save request; on failure the dialog goes and the server's
 * message shows, leaving the form open with its input.
 */
package unnamed;

import com.zenravio.yizhong.view.module.practice.address.AddReceiveAddressFragment;

/**
 * A saved address closes the form with result 257, which makes the list reload.
 */
public class AddressSubmitCallback implements ApiCallback<Object> {
    private final AddReceiveAddressFragment fragment;

    public AddressSubmitCallback(AddReceiveAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        MessageUtils.clearProgressDialog();
        // The result must be set before finish for the calling screen to receive 257.
        fragment.getActivity().setResult(257);
        fragment.getActivity().finish();
    }

    @Override
    public void onError(String error) {
        MessageUtils.clearProgressDialog();
        MessageUtils.showCenterText(fragment.getActivity(), error);
    }
}
