/*
 * Robolectric tests of the register screen, which is reached either from the login screen's title
 * action or opened directly with request code 1300. They cover loading and refreshing the captcha
 * image, the SMS code request and its countdown, registering, the wrong-captcha path and the
 * agreement link. The captcha and SMS codes are read back from the Backend test server by device
 * id and phone number. The register result is passed up to the login screen by hand with
 * receiveResult, using the intent saved in request.
 */
package com.zenravio.yizhong.view.module.login;

import static com.zenravio.yizhong.view.module.login.LoginScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TestAppContext.allowNavigation;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.launch.Wait;
import com.zenravio.yizhong.view.module.web.WebActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.Backend;
import backend.WithBackend;
import unnamed.NetworkUtil;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest extends WithBackend {

    /**
     * Drops the UserManager singleton and allows navigation before each test, so a user registered
     * in one test is not reused in memory by the next.
     */
    @Before
    public void freshStart() {
        restart();
    }

    /**
     * The intent of the last register start, kept so the result can later be delivered to login
     * against that same request.
     */
    private Intent request;

    /** Opens register from the login screen's title action, as a user does. */
    private BaseSwitchActivity openRegister(BaseSwitchActivity login) {
        // Navigation is allowed again first, so a debounce left by opening login cannot drop the
        // title-action click.
        allowNavigation();
        click(login, R.id.head_right);
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // The login screen must start register with request code 1300, the same code the
        // direct-open tests pass to open.
        assertEquals(1300, started.requestCode);
        request = started.intent;
        return start(request);
    }

    @Test
    public void captchaSmsCountdownAndRegisterReturn1299ThroughLogin() {
        BaseSwitchActivity login = open(caller(), LoginFragment.class, 256);
        BaseSwitchActivity register = openRegister(login);
        ImageView captcha = register.findViewById(R.id.login_img_code_iv);
        Button codeButton = register.findViewById(R.id.login_code_btn);
        // An enabled refresh button is taken as the sign that a captcha has loaded.
        Wait.until(() -> register.findViewById(R.id.login_img_code_refresh).isEnabled());
        Drawable first = captcha.getDrawable();
        // In Robolectric, -1 from getCreatedFromResId means the drawable was not built from a
        // resource, so the image came from the backend and is not a placeholder.
        assertEquals(-1, shadowOf(first).getCreatedFromResId());
        click(register, R.id.login_img_code_refresh);
        Wait.until(() -> register.findViewById(R.id.login_img_code_refresh).isEnabled());
        // A refresh must replace the drawable object itself.
        assertNotSame(first, captcha.getDrawable());
        // Before a phone number and a captcha are typed, the code button stays disabled.
        assertFalse(codeButton.isEnabled());

        String phone = "13900000011";
        String code = sendSmsCode(register, phone);
        // After the SMS request the button counts down; its label is the seconds left followed by
        // the login_wait_get_code string, starting at 59, and it stays selected while counting.
        Wait.until(() -> codeButton.getText().toString().startsWith("59"));
        assertEquals("59" + register.getString(R.string.login_wait_get_code), codeButton.getText().toString());
        assertTrue(codeButton.isSelected());
        click(register, R.id.login_code_btn);  // ignored while counting
        Wait.until(() -> true);
        assertTrue(codeButton.isSelected());
        // the last seconds: 0 still ticks, then the button is back
        setCountdown(register, 1);
        Wait.until(() -> !codeButton.isSelected());
        assertEquals(register.getString(R.string.get_code), codeButton.getText().toString());

        // Registration uses the SMS code read from the backend and a password that passes the
        // rule.
        type(register, R.id.login_code_edit, code);
        type(register, R.id.login_pwd_edit, "newuser1");
        click(register, R.id.login_btn);
        Wait.until(register::isFinishing);
        assertEquals(register.getString(R.string.register_success), Wait.toast());
        assertEquals(1299, shadowOf(register).getResultCode());
        // Registering also logs the new user in, so the stored user's mobiNum is the phone number
        // that was typed.
        assertEquals(phone, UserManager.getInstance().getUser().mobiNum);

        // The register result is handed to login against the saved request; login then finishes
        // with the same code, 1299, to pass it on to its own caller.
        shadowOf(login).receiveResult(request, 1299, shadowOf(register).getResultIntent());
        assertTrue(login.isFinishing());
        assertEquals(1299, shadowOf(login).getResultCode());
    }

    @Test
    public void wrongCaptchaResetsTheCodeButtonAndRefreshesTheCaptcha() {
        // Register is opened directly with 1300, without going through the login screen.
        BaseSwitchActivity register = open(caller(), RegisterFragment.class, 1300);
        Button codeButton = register.findViewById(R.id.login_code_btn);
        ImageView captcha = register.findViewById(R.id.login_img_code_iv);
        Wait.until(() -> register.findViewById(R.id.login_img_code_refresh).isEnabled());
        Drawable first = captcha.getDrawable();
        type(register, R.id.login_phone_edit, "13900000012");
        String code = Backend.captchaCode(NetworkUtil.getDeviceId());
        // Any code other than the real one must fail: 1234 is typed unless 1234 is the real code,
        // in which case 4321 is typed.
        type(register, R.id.login_img_code_edit, code.equals("1234") ? "4321" : "1234");
        click(register, R.id.login_code_btn);
        Wait.until(() -> "图片验证码错误".equals(Wait.toast()));
        // After the failure the code button is back to its get_code label, unselected and
        // disabled.
        assertEquals(register.getString(R.string.get_code), codeButton.getText().toString());
        assertFalse(codeButton.isSelected());
        assertFalse(codeButton.isEnabled());
        // Half a second of main-looper time is run before the captcha is expected to change; the
        // wait then needs both a new drawable and the refresh button enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Wait.until(() -> captcha.getDrawable() != first && register.findViewById(R.id.login_img_code_refresh).isEnabled());
    }

    @Test
    public void agreementOpensTheAssetPageInTheWebScreen() throws Exception {
        BaseSwitchActivity register = open(caller(), RegisterFragment.class, 1300);
        click(register, R.id.tv_protocol);
        // The agreement link starts WebActivity on the bundled asset file, with the app name as
        // the title.
        Intent web = shadowOf(register).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("file:///android_asset/agreement.html", web.getStringExtra("web_url"));
        assertEquals(register.getString(R.string.app_name), web.getStringExtra("web_title"));
        // The asset is also read as UTF-8 to check that the page really holds the expected heading
        // text.
        assertTrue(new String(register.getAssets().open("agreement.html").readAllBytes(), "UTF-8").contains("用户协议"));
    }
}
