/*
 * Ends the save request of AddIdentificationFragment. The progress dialog is cleared in both
 * outcomes, and a failure keeps the form open with the error text shown in the centre.
 */
package unnamed;

import com.zenravio.yizhong.view.module.practice.identification.AddIdentificationFragment;

/**
 * A saved credential closes the form with result 256, which makes the list reload.
 */
public class SaveIdentificationCallback implements ApiCallback<Object> {
    private final AddIdentificationFragment fragment;

    public SaveIdentificationCallback(AddIdentificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        MessageUtils.clearProgressDialog();
        // The result must be set before finish so the calling screen receives it.
        fragment.getActivity().setResult(256);
        fragment.getActivity().finish();
    }

    @Override
    public void onError(String error) {
        MessageUtils.clearProgressDialog();
        MessageUtils.showCenterText(fragment.getActivity(), error);
    }
}
