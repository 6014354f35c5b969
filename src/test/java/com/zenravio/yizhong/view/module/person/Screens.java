package com.zenravio.yizhong.view.module.person;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;
import android.widget.Toast;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

import unnamed.ActivityNavigator;
import unnamed.UserManager;

/** What the person-area tests share: starting screens as the app does, waiting, the signed-in user. */
public final class Screens {

    /** Runs the paused main looper, 10 ms of its clock at a time, until the condition holds (20 s at most). */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!condition.call()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                if (System.currentTimeMillis() > end) fail("timed out");
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The fragment host started with the "fragment" extra, as ActivityNavigator starts it. */
    public static BaseSwitchActivity start(Class<? extends Fragment> fragment, Bundle extras) {
        return host(fragment, extras).get();
    }

    /** The same, as a controller that can also end the screen. */
    public static ActivityController<BaseSwitchActivity> host(Class<? extends Fragment> fragment, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseSwitchActivity.class);
        if (extras != null) intent.putExtras(extras);
        intent.putExtra("fragment", fragment);
        return Robolectric.buildActivity(BaseSwitchActivity.class, intent).setup();
    }

    /** Signs in the seed user with that uid, read from the server as the app refreshes it (srv 1010). */
    public static void signIn(String uid) {
        UserManager.getInstance().logout();
        UserManager.getInstance().getUser().uid = uid;
        boolean[] done = new boolean[1];
        UserManager.getInstance().bindPhone(uid, (success, message) -> done[0] = true);
        await(() -> done[0]);
    }

    /** ActivityNavigator drops a launch within 1.1 s of the one before: clear that around a launch. */
    public static void allowLaunch() {
        ReflectionHelpers.setStaticField(ActivityNavigator.class, "lastClickTime", 0L);
    }

    /** Text of the last toast MessageUtils showed. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }
}
