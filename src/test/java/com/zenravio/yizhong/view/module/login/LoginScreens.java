package com.zenravio.yizhong.view.module.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseFragment;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.launch.Wait;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;
import unnamed.ActivityNavigator;
import unnamed.NetworkUtil;
import unnamed.TestAppContext;
import unnamed.UserManager;

/**
 * Test helpers of the login screens: a fresh start (no user, navigation not debounced), opening a
 * screen for a result the way the app does, and typing.
 */
public final class LoginScreens {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "yizhong1";

    private LoginScreens() {
    }

    /** As after a process start: UserManager built anew (restoring the saved user), no debounce. */
    public static void restart() {
        ReflectionHelpers.setStaticField(UserManager.class, "instance", null);
        TestAppContext.allowNavigation();
    }

    /** Opens fragment in the host for a result from caller, as ActivityNavigator does. */
    public static BaseSwitchActivity open(Activity caller, Class<? extends BaseFragment> fragment, int requestCode) {
        TestAppContext.allowNavigation();
        ActivityNavigator.startActivityForResultWithFragment(requestCode, caller, BaseSwitchActivity.class, fragment, null);
        return start(shadowOf(caller).getNextStartedActivityForResult().intent);
    }

    public static BaseSwitchActivity start(Intent intent) {
        return Robolectric.buildActivity(BaseSwitchActivity.class, intent).setup().get();
    }

    public static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    /** Waits for the captcha, types phone and captcha, asks for the SMS code and returns it. */
    public static String sendSmsCode(Activity activity, String phone) {
        Wait.until(() -> activity.findViewById(R.id.login_img_code_refresh).isEnabled());
        type(activity, R.id.login_phone_edit, phone);
        type(activity, R.id.login_img_code_edit, Backend.captchaCode(NetworkUtil.getDeviceId()));
        click(activity, R.id.login_code_btn);
        Wait.until(() -> Backend.lastSmsCode(phone) != null);
        return Backend.lastSmsCode(phone);
    }

    /** Sets the seconds left of the SMS code countdown of the screen. */
    public static void setCountdown(BaseSwitchActivity activity, int seconds) {
        BaseLoginFragment fragment = (BaseLoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        ReflectionHelpers.setField(fragment.presenter, "countdown", seconds);
    }
}
