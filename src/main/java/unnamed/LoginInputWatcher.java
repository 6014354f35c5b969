/*
 * Watches one input field of a BaseLoginFragment. While the text changes, it strips characters
 * matched by the login_rule_ch_null pattern. Afterwards it updates the field's clear icon and
 * recomputes, from all four fields, whether the SMS code and login buttons are enabled. As a focus
 * listener it hides the clear icon when the field loses focus.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.login.BaseLoginFragment;

import java.util.regex.Pattern;

public class LoginInputWatcher implements TextWatcher, View.OnFocusChangeListener {
    final BaseLoginFragment fragment;

    private EditText editText;
    private View clearView;
    /**
     * String resource shown as a toast whenever characters had to be removed.
     */
    private int errorResId;

    public LoginInputWatcher(BaseLoginFragment fragment, EditText edit, View clearImg, int resId) {
        this.fragment = fragment;
        this.editText = edit;
        this.clearView = clearImg;
        this.errorResId = resId;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Ignore.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s, so the check covers the whole current text.
        Editable text = editText.getText();
        String content = text.toString();
        String newContent = removeInvalidChars(content.toString());
        if (!content.equals(newContent)) {
            //提示非法字符
            MessageUtils.showCenterToastRes(fragment.getActivity(), errorResId);
            // setText fires the watcher again with the cleaned text, and setSelection then puts
            // the cursor at the end, since setText moves it.
            editText.setText(newContent);
            editText.setSelection(newContent.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = editText.getText().toString();
        updateClearVisibility(content, clearView);

        // All four fields are read on every change, so whichever field was edited, both buttons
        // reflect the full form.
        String phoneContent = BaseLoginFragment.getPhoneEdit(fragment).getText().toString();
        String codeContent = BaseLoginFragment.getCodeEdit(fragment).getText().toString();
        String imgCodeContent = BaseLoginFragment.getImgCodeEdit(fragment).getText().toString();
        String pwdContent = BaseLoginFragment.getPwdEdit(fragment).getText().toString();

        //设置验证码按钮状态
        if (fragment.needCode()) {
            // The code button needs both a phone and an image code; a filled phone with an empty
            // image code disables it.
            if (!TextUtils.isEmpty(phoneContent) && !TextUtils.isEmpty(imgCodeContent)) {
                BaseLoginFragment.getCodeButton(fragment).setEnabled(true);
            } else {
                BaseLoginFragment.getCodeButton(fragment).setEnabled(false);
            }
        }

        //设置登录按钮状态
        if (!TextUtils.isEmpty(phoneContent)) {
            if (fragment.needCode() && TextUtils.isEmpty(codeContent)) {
                fragment.loginButton.setEnabled(false);
            } else if (fragment.needPassword() && TextUtils.isEmpty(pwdContent)) {
                fragment.loginButton.setEnabled(false);
            } else {
                fragment.loginButton.setEnabled(true);
            }
        } else {
            fragment.loginButton.setEnabled(false);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus reapplies the empty-text check; losing focus always hides the icon.
        if (hasFocus) {
            String content = editText.getText().toString();
            updateClearVisibility(content, clearView);
        } else {
            clearView.setVisibility(View.GONE);
        }
    }

    private String removeInvalidChars(String source) {
        // The pattern is compiled on each call. trim also drops leading and trailing whitespace,
        // so a typed trailing space counts as a change and triggers the toast.
        return Pattern.compile(fragment.getString(R.string.login_rule_ch_null)).matcher(source).replaceAll("").trim();
    }

    private void updateClearVisibility(String content, View clearView) {
        // Visibility is only set when it differs from the wanted state.
        if (TextUtils.isEmpty(content) && clearView.getVisibility() == View.VISIBLE) {
            clearView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(content) && clearView.getVisibility() != View.VISIBLE) {
            clearView.setVisibility(View.VISIBLE);
        }
    }
}
