/*
 * Signs user 2 in, opens SettingFragment and walks its rows in turn: the cache-size hint, clearing
 * through a confirm dialog, the version-check dialog, the about row's started screen, and logging
 * out through the exit dialog. Two helpers read a row's hint text and wait for a showing
 * RemindDialog.
 */
package com.zenravio.yizhong.view.module.person.setting;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.launch.Wait;
import com.zenravio.yizhong.view.module.person.Screens;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.WithBackend;
import unnamed.RemindDialog;
import unnamed.TestAppContext;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest extends WithBackend {

    /**
     * Each setting row is looked up by its id first, then the hint inside it, since every row
     * reuses the same tv_base_item_msg id.
     */
    private static String hint(Activity activity, int row) {
        return ((TextView) activity.findViewById(row).findViewById(R.id.tv_base_item_msg)).getText().toString();
    }

    /**
     * Waits for the newest dialog to be a RemindDialog that is showing, so a dialog dismissed in
     * an earlier step is never returned.
     */
    private static Dialog dialog() {
        until(Duration.ofMillis(10), () -> ShadowDialog.getLatestDialog() instanceof RemindDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Cache size hint and clearing, version check, about, and logging out through the exit dialog. */
    @Test
    public void settingsRows() {
        Screens.signIn("2");
        Activity activity = Screens.start(SettingFragment.class, null);
        // The hint must read like "12.3M": digits, a dot, exactly one digit, then M.
        until(Duration.ofMillis(10), () -> hint(activity, R.id.setting_item_clear).matches("\\d+\\.\\dM"));
        assertEquals("当前版本 v1.0", hint(activity, R.id.setting_item_check_version));

        activity.findViewById(R.id.setting_item_clear).performClick();
        dialog().findViewById(R.id.dialog_remind_confirm).performClick();
        assertEquals("缓存已清除", Wait.toast());
        // After clearing, the same format shows zero as "0.0M".
        assertEquals("0.0M", hint(activity, R.id.setting_item_clear));

        activity.findViewById(R.id.setting_item_check_version).performClick();
        assertTrue(((TextView) dialog().findViewById(R.id.dialog_remind_title)).getText().toString().contains("1.1"));
        // Dismissed so the next dialog() call waits for the exit dialog rather than finding this
        // one still showing.
        dialog().dismiss();

        TestAppContext.allowNavigation();
        activity.findViewById(R.id.setting_item_about).performClick();
        TestAppContext.allowNavigation();
        Intent about = shadowOf(activity).getNextStartedActivity();
        // The about page is started as the fragment host, with the fragment class in the
        // "fragment" extra.
        assertEquals(AboutFragment.class, about.getSerializableExtra("fragment"));

        activity.findViewById(R.id.setting_exit_btn).performClick();
        // The exit dialog's confirming label sits on the view named dialog_remind_cancle; tapping
        // it logs out and finishes the screen.
        TextView exit = (TextView) dialog().findViewById(R.id.dialog_remind_cancle);
        assertEquals("确定", exit.getText().toString());
        exit.performClick();
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(activity.isFinishing());
    }
}
