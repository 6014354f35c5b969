/*
 * Caps the refund reason field of GetDrawbackInfoActivity at 140 characters. After any edit that
 * leaves it longer, it warns the user, cuts the text to the first 140 characters and puts the
 * cursor at the end.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenravio.yizhong.view.module.person.experienceManagement.GetDrawbackInfoActivity;

public class MaxLengthWatcher implements TextWatcher {

    final GetDrawbackInfoActivity activity;

    public MaxLengthWatcher(GetDrawbackInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 140) {
            MessageUtils.showCenterText(activity, "字数不能超过140个字");
            // If this watcher is on that field, setting the text runs it again, but 140 characters
            // fail the check, so it stops there.
            GetDrawbackInfoActivity.getReasonEdit(activity).setText(s.subSequence(0, 140));
            GetDrawbackInfoActivity.getReasonEdit(activity).setSelection(140);
        }
    }
}
