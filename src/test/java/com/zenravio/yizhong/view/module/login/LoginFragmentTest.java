/*
 * Robolectric tests of the login screen, opened for a result with request code 256 through
 * LoginScreens.open, with each test starting from restart(). The tests drive the screen only
 * through its views: they type into fields, click buttons, then poll with Wait.until for a toast,
 * a focus change or the screen finishing. The first test covers phone login against the
 * WithBackend server, including a wrong password, the returned result and the user restored after
 * a restart. The other two cover the input filters, the clear and eye controls, the checks run on
 * submit, and the third-party buttons' failure messages.
 */
package com.zenravio.yizhong.view.module.login;

import static com.zenravio.yizhong.view.module.login.LoginScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.launch.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.WithBackend;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest extends WithBackend {

    /**
     * Runs before every test: it drops the UserManager singleton and allows navigation, so no test
     * reuses the in-memory user or a navigation debounce left by the one before.
     */
    @Before
    public void freshStart() {
        restart();
    }

    @Test
    public void phoneLoginReturns1299AndTheUserIsBackAfterRestart() {
        // The caller is a plain Activity; open starts the login host from it and builds the
        // started intent into a real BaseSwitchActivity, whose own shadow then holds the result.
        Activity caller = caller();
        BaseSwitchActivity login = open(caller, LoginFragment.class, 256);
        // In its initial mode the screen hides the code item and shows the item named three.
        assertEquals(View.GONE, login.findViewById(R.id.login_item_code).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_item_three).getVisibility());

        type(login, R.id.login_phone_edit, PHONE);
        type(login, R.id.login_pwd_edit, "wrong99");
        click(login, R.id.login_btn);
        // The request is asynchronous, so the test polls the latest toast instead of asserting at
        // once; a wrong password must only show that toast and leave the screen open.
        Wait.until(() -> "密码错误".equals(Wait.toast()));
        assertFalse(login.isFinishing());

        type(login, R.id.login_pwd_edit, PASSWORD);
        click(login, R.id.login_btn);
        // Finishing marks the login as done; the result code, the success extra and the toast are
        // only read after it.
        Wait.until(login::isFinishing);
        assertEquals(1299, shadowOf(login).getResultCode());
        assertTrue(shadowOf(login).getResultIntent().getBooleanExtra("result_key_is_success", false));
        assertEquals("登录成功", Wait.toast());
        // The stored user must carry uid 3 after logging in with PHONE and PASSWORD.
        assertEquals("3", UserManager.getInstance().getUser().uid);

        // restart drops the singleton, so the logged-in state and the nickname checked next must
        // come from what a new UserManager restores, not from the old instance.
        restart();
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertEquals("一种用户", UserManager.getInstance().getUser().nickname);
    }

    @Test
    public void fieldRulesClearButtonsAndPasswordEye() {
        BaseSwitchActivity login = open(caller(), LoginFragment.class, 256);
        EditText phone = login.findViewById(R.id.login_phone_edit);
        EditText pwd = login.findViewById(R.id.login_pwd_edit);
        View loginButton = login.findViewById(R.id.login_btn);
        // The button starts disabled while both fields are empty.
        assertFalse(loginButton.isEnabled());

        // characters of login_rule_ch_null are dropped with the field's own message
        type(login, R.id.login_phone_edit, "138 0000");
        // The space in "138 0000" is removed and the digits kept, giving 1380000, and the toast is
        // the phone field's own error string.
        assertEquals("1380000", phone.getText().toString());
        assertEquals(login.getString(R.string.login_edit_err_not_num), Wait.toast());
        type(login, R.id.login_phone_edit, PHONE);
        type(login, R.id.login_pwd_edit, "abc中");
        // The password filter drops the Chinese character from "abc中", leaving abc, and shows a
        // different string from the phone field.
        assertEquals("abc", pwd.getText().toString());
        assertEquals(login.getString(R.string.login_edit_err_chanese), Wait.toast());
        // The button is enabled with abc as the password even though abc fails the rule on submit,
        // so enabling only needs text in both fields.
        assertTrue(loginButton.isEnabled());

        // leaving a field hides its clear button; the focused field with text shows it
        phone.requestFocus();
        // Focus moves from phone to password, so phone loses its clear button and the focused
        // password field, which has text, shows its own.
        pwd.requestFocus();
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_pwd_clear).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.login_phone_clear).getVisibility());
        click(login, R.id.login_pwd_clear);
        assertEquals("", pwd.getText().toString());
        // Clearing the password empties the field and disables the button again.
        assertFalse(loginButton.isEnabled());

        // the eye shows and hides the password
        click(login, R.id.login_pwd_eye);
        assertTrue(login.findViewById(R.id.login_pwd_eye).isSelected());
        // The input type also holds class bits, so only the variation bits are compared after
        // masking with TYPE_MASK_VARIATION.
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType() & InputType.TYPE_MASK_VARIATION);
        click(login, R.id.login_pwd_eye);
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType() & InputType.TYPE_MASK_VARIATION);

        // checks on submit: password, then phone; the cursor ends in the last failing field
        type(login, R.id.login_pwd_edit, "abc");
        click(login, R.id.login_btn);
        // abc passes the typing filter but fails the password rule on submit, and focus is sent to
        // the password field.
        assertEquals(login.getString(R.string.login_edit_err_pwd_rule), Wait.toast());
        assertTrue(pwd.hasFocus());
        // A ten-digit number starting with 2, together with abc, fails both checks: the combined
        // message is shown, focus ends in the phone field and the screen stays open.
        type(login, R.id.login_phone_edit, "2380000000");
        click(login, R.id.login_btn);
        assertEquals(login.getString(R.string.login_edit_err_phone_or_pwd_rule), Wait.toast());
        assertTrue(phone.hasFocus());
        assertFalse(login.isFinishing());
    }

    @Test
    public void thirdPartyButtonsShowWhyThePlatformFailed() {
        // Each third-party button shows a dialog while it tries; the test waits for that attempt's
        // failure toast and expects the dialog dismissed afterwards.
        BaseSwitchActivity login = open(caller(), LoginFragment.class, 256);
        click(login, R.id.login_qq);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Wait.until(() -> "QQ不可用".equals(Wait.toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(login, R.id.login_weibo);
        Wait.until(() -> "微博不可用".equals(Wait.toast()));
        click(login, R.id.login_weixin);
        // The third button reports its failure with the sc_download_wx string rather than a
        // message in the same form as the other two.
        Wait.until(() -> login.getString(R.string.sc_download_wx).equals(Wait.toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        // None of the three failures finishes the screen or logs a user in.
        assertFalse(UserManager.getInstance().isLoggedIn());
    }
}
