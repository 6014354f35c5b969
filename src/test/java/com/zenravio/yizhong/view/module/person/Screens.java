package com.zenravio.yizhong.view.module.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.launch.Wait;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.UserManager;

/** What the person-area tests share: starting screens as the app does, the signed-in user. */
public final class Screens {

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
        Wait.until(Duration.ofMillis(10), () -> done[0]);
    }
}
