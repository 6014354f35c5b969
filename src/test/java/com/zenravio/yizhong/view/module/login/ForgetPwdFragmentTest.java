/*
 * Drives a password reset from the login screen through LoginScreens' helpers. LoginFragment is
 * opened for request 256, and the forget-password tap must start the reset screen for request
 * 1300; that screen hides the login button and shows the finish label in its header. Sending the
 * SMS code, typing it and the new password, then tapping finish must toast change_pwd_success, log
 * in user "3" and finish with 1299. Login, handed that result, then finishes with 1299 as well.
 */
package com.zenravio.yizhong.view.module.login;

import static com.zenravio.yizhong.view.module.login.LoginScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TestAppContext.allowNavigation;

import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.launch.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.WithBackend;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdFragmentTest extends WithBackend {

    @Test
    public void resetPasswordLogsInAndLoginPasses1299On() {
        restart();
        BaseSwitchActivity login = open(caller(), LoginFragment.class, 256);
        allowNavigation();
        click(login, R.id.login_forget_pwd);
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(1300, started.requestCode);
        BaseSwitchActivity forget = start(started.intent);
        assertEquals(View.GONE, forget.findViewById(R.id.login_btn).getVisibility());
        assertEquals(forget.getString(R.string.finish), ((TextView) forget.findViewById(R.id.head_right)).getText().toString());

        String code = sendSmsCode(forget, PHONE);
        type(forget, R.id.login_code_edit, code);
        type(forget, R.id.login_pwd_edit, PASSWORD);
        click(forget, R.id.head_right);
        // Polled, because the reset screen finishes only after work that the looper must idle
        // through.
        Wait.until(forget::isFinishing);
        assertEquals(forget.getString(R.string.change_pwd_success), Wait.toast());
        assertEquals(1299, shadowOf(forget).getResultCode());
        assertEquals("3", UserManager.getInstance().getUser().uid);

        // The reset screen's result intent is fed back to login as the answer to its 1300 start.
        shadowOf(login).receiveResult(started.intent, 1299, shadowOf(forget).getResultIntent());
        assertTrue(login.isFinishing());
        assertEquals(1299, shadowOf(login).getResultCode());
    }
}
