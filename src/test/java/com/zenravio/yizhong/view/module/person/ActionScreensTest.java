/*
 * Starts screens directly and checks their rows: the message list, the recommended-app list and
 * the older settings page. Messages must route their action to a subject screen, and apps must
 * open a browser intent for their URL. On the settings page the test checks the version text and
 * the row visibility driven by NetworkUtil.appSwitch. It also checks the fragment each row opens
 * and the whole cache-clearing path: confirm dialog, toast, size text, cache directory and the
 * NetworkUtil flag. The list helper serves both list layouts by waiting for whichever row type
 * appears.
 */
package com.zenravio.yizhong.view.module.person;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.launch.Wait;
import com.zenravio.yizhong.view.module.person.app.AppCommendFragment;
import com.zenravio.yizhong.view.module.shop.category.SubjectCategoryActivity;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.WithBackend;
import unnamed.NetworkUtil;
import unnamed.TestAppContext;

/** The person screens nothing opens whose rows route actions (ActionRouter), started directly. */
@RunWith(RobolectricTestRunner.class)
public class ActionScreensTest extends WithBackend {

    /**
     * Unwraps the DRecyclerView to its inner RecyclerView and waits until it holds more than one
     * child and the first child is a loaded row. A row counts as loaded when it has an app name
     * view or a message title view, so the same helper works for both screens. Because && binds
     * tighter than ||, each layout's check includes its own child-count test.
     */
    private static RecyclerView list(Activity activity, int id) {
        RecyclerView list = ((DRecyclerView) activity.findViewById(id)).getRecyclerView();
        until(Duration.ofMillis(10), () -> list.getChildCount() > 1 && list.getChildAt(0).findViewById(R.id.tv_app_name) != null
                || list.getChildCount() > 1 && list.getChildAt(0).findViewById(R.id.tv_message_title) != null);
        return list;
    }

    /** Messages (1017), newest first; a message's action opens its page. */
    @Test
    public void messagesRouteTheirAction() {
        // setupActivity takes the screen through create, start and resume, which triggers the
        // message request.
        Activity activity = Robolectric.setupActivity(MessageActivity.class);
        RecyclerView list = list(activity, R.id.d_recycler_subject_list);
        assertEquals("新专题", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message_title)).getText().toString());
        // Clicking the first (newest) row runs its routed action.
        list.getChildAt(0).performClick();
        Intent subject = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubjectCategoryActivity.class.getName(), subject.getComponent().getClassName());
        // The subject id comes from the message's action data on the test backend.
        assertEquals(11, subject.getIntExtra("subject_id", 0));
    }

    /** Recommended apps (1019) open in the browser. */
    @Test
    public void appsOpenInTheBrowser() {
        // With no arguments the fragment is hosted in its own activity.
        Activity activity = Screens.start(AppCommendFragment.class, null);
        RecyclerView list = list(activity, R.id.recycler_article_list);
        assertEquals("一种·记录", ((TextView) list.getChildAt(0).findViewById(R.id.tv_app_name)).getText().toString());
        list.getChildAt(0).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The app row's URL is built on the test backend's base address, SERVER.
        assertEquals(Uri.parse(SERVER + "files/html/share.html"), browser.getData());
    }

    /** The older settings page: version hint, star standard and app rows, clearing its caches. */
    @Test
    public void olderSettings() {
        // appSwitch is set before the page starts, because the app row's visibility, asserted
        // below, depends on it.
        NetworkUtil.appSwitch = 1;
        Activity activity = Screens.start(SettingFragment.class, null);
        TextView version = (TextView) activity.findViewById(R.id.setting_item_check_version).findViewById(R.id.tv_base_item_msg);
        assertEquals("当前版本 v1.0", version.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.person_item_app).getVisibility());
        TestAppContext.allowNavigation();
        activity.findViewById(R.id.setting_item_star_standard).performClick();
        TestAppContext.allowNavigation();
        // The hosting activity receives the fragment class to show in the "fragment" extra.
        assertEquals(StarStandardFragment.class, shadowOf(activity).getNextStartedActivity().getSerializableExtra("fragment"));
        activity.findViewById(R.id.person_item_app).performClick();
        TestAppContext.allowNavigation();
        assertEquals(AppCommendFragment.class, shadowOf(activity).getNextStartedActivity().getSerializableExtra("fragment"));

        // Clearing first asks for confirmation, so the dialog's confirm button has to be clicked.
        activity.findViewById(R.id.setting_item_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_remind_confirm).performClick();
        assertEquals("缓存已清除", Wait.toast());
        TextView cache = (TextView) activity.findViewById(R.id.setting_item_clear).findViewById(R.id.tv_base_item_msg);
        // Once cleared, the size row reads "0.0M".
        assertEquals("0.0M", cache.getText().toString());
        // Deleting files can finish after the toast, so the test waits until the cache directory
        // is gone or empty.
        until(Duration.ofMillis(10), () -> !activity.getCacheDir().exists() || activity.getCacheDir().list().length == 0);
        assertTrue(NetworkUtil.cacheCleared);
    }
}
