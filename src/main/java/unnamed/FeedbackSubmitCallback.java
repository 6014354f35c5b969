/*
 * Completes a feedback submission for a fragment and holds the text and contact the user entered.
 * On success it clears the saved drafts through GpsPrefs and closes the activity. On error it
 * saves the entered values as drafts first.
 */
package unnamed;

import com.zenravio.yizhong.R;
import android.support.v4.app.Fragment;

public class FeedbackSubmitCallback implements ApiCallback<Object> {
    final Fragment fragment;
    final String draftContent;
    final String draftContact;

    public FeedbackSubmitCallback(Fragment fragment, String draftContent, String draftContact) {
        this.fragment = fragment;
        this.draftContent = draftContent;
        this.draftContact = draftContact;
    }

    @Override
    public void onSuccess(Object o) {
        MessageUtils.showCenterText(fragment.getActivity(), "反馈发送成功,谢谢您的意见和建议");
        GpsPrefs.setDraftContent(fragment.getActivity(), null);
        GpsPrefs.setDraftContact(fragment.getActivity(), null);
        fragment.getActivity().finish();
    }

    @Override
    public void onError(String msg) {
        GpsPrefs.setDraftContent(fragment.getActivity(), draftContent);
        GpsPrefs.setDraftContact(fragment.getActivity(), draftContact);
        // When offline it shows only a no-network toast and keeps the screen open. When online it
        // shows the server message and closes the screen, with the drafts already saved above.
        if (!NetworkUtil.isNetworkAvailable()) {
            MessageUtils.showCenterToastRes(fragment.getActivity(), R.string.not_network);
        } else {
            MessageUtils.showCenterText(fragment.getActivity(), msg);
            fragment.getActivity().finish();
        }
    }
}
