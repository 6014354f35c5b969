/*
 * Drives the app's third-party sign-in path without the platform's own SDK. A
 * ThirdPartyLoginCallback and a BindCheckCallback are fed straight into UserManager.register. For
 * an unbound account, the login screen toasts that no mobile is bound and starts the
 * mobile-binding screen. Binding with an SMS code and password returns result 1299 up to the login
 * screen. Leaving the binding screen with RESULT_CANCELED logs the user out instead.
 */
package unnamed;

import static com.zenravio.yizhong.view.module.login.LoginScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TestAppContext.allowNavigation;

import android.app.Activity;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.launch.Wait;
import com.zenravio.yizhong.view.module.login.BindMobiFragment;
import com.zenravio.yizhong.view.module.login.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import backend.WithBackend;

/**
 * What the QQ button runs once QQ has signed in (the stand-in never does): srv 1003 and the bind
 * check, then binding a mobile, or leaving unbound.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyBindTest extends WithBackend {

    /**
     * Registers an account as platform 2 (QQ in the backend's pf_type numbering) under the given
     * openId. It then waits for the no-bind toast and returns the binding screen the login screen
     * started for result 1300.
     */
    private ShadowActivity.IntentForResult signedInWithQq(Activity login, String openId) {
        // Resets the navigation guard, so the binding screen's start is not dropped as a double
        // tap.
        allowNavigation();
        ThirdPartyLoginCallback qq = new ThirdPartyLoginCallback(new LoginPresenter(login), Platform.QQ);
        UserManager.getInstance().register(2, openId, "token", null, "QQ用户", new BindCheckCallback(qq));
        Wait.until(() -> login.getString(R.string.login_no_bind).equals(Wait.toast()));
        assertEquals(2, GpsPrefs.getUser(login).platform);
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(1300, started.requestCode);
        assertEquals(BindMobiFragment.class, started.intent.getSerializableExtra("fragment"));
        return started;
    }

    @Test
    public void unboundAccountBindsAMobileOrIsLoggedOutWhenLeaving() {
        restart();
        BaseSwitchActivity login = open(caller(), LoginFragment.class, 256);
        ShadowActivity.IntentForResult started = signedInWithQq(login, "qq-openid-1");
        BaseSwitchActivity bind = start(started.intent);
        String phone = "13900000021";
        // The code typed in comes from sendSmsCode for the same phone.
        type(bind, R.id.login_code_edit, sendSmsCode(bind, phone));
        type(bind, R.id.login_pwd_edit, "bindpwd1");
        click(bind, R.id.login_btn);
        Wait.until(bind::isFinishing);
        assertEquals(bind.getString(R.string.bind_success), Wait.toast());
        assertEquals(1299, shadowOf(bind).getResultCode());
        assertEquals(phone, GpsPrefs.getUser(bind).mobiNum);
        // Hands the binding screen's result to the login screen, which then sets its own result to
        // 1299.
        shadowOf(login).receiveResult(started.intent, 1299, shadowOf(bind).getResultIntent());
        assertEquals(1299, shadowOf(login).getResultCode());

        login = open(caller(), LoginFragment.class, 256);
        started = signedInWithQq(login, "qq-openid-2");
        // A fresh openId gives a second unbound account; its binding screen is opened and torn
        // down without setting a result.
        ActivityController<BaseSwitchActivity> left = Robolectric.buildActivity(BaseSwitchActivity.class, started.intent).setup();
        left.pause().stop().destroy();
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        Wait.until(() -> !UserManager.getInstance().isLoggedIn());
        // Logging out clears the stored uid, while the login screen stays open for another try.
        assertNull(GpsPrefs.getUser(login).uid);
        assertFalse(login.isFinishing());
    }
}
