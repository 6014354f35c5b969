/*
 * Drives the record home screen end to end under Robolectric. An action of type 12 is routed
 * through ActionRouter, and the intent that routing starts is used to build RecordActivity. The
 * test then waits for the background image, taps the share icon and then make. The number of files
 * in the image directory is taken before the share tap and compared after it, so the save is
 * checked as exactly one new file. Dialogs are read through ShadowDialog, and every tap goes
 * through RecordTesting.tap, which waits out the click guard and idles the main looper.
 */
package com.zenravio.yizhong.view.module.record;

import static com.zenravio.yizhong.view.module.launch.Wait.toast;
import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.record.RecordTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Action;
import com.zenravio.yizhong.view.module.poster.PosterClassifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import backend.WithBackend;
import unnamed.ActionRouter;
import unnamed.StorageDir;
import unnamed.StoragePaths;

/**
 * The record home: the first background of srv 2003 shown at its own ratio, saved and offered to
 * WeChat from the share icon, and "make" going on to the poster kinds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordActivityTest extends WithBackend {

    @Test
    public void showsSavesAndSharesTheBackground() {
        // Reached as an action of type 12 (adverts, popups, pushes) routes it.
        Action action = new Action();
        action.type = 12;
        ActionRouter.handleAction(RuntimeEnvironment.getApplication(), action);
        // The screen is built from the intent the router actually started, read from the
        // application's shadow, so it opens with exactly the extras routing put there.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class, opened).setup().visible().get();
        ImageView background = activity.findViewById(R.id.record_bg);
        // The background loads asynchronously, so the test polls until a drawable is set before
        // checking visibility and size.
        until(() -> background.getDrawable() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.record_logo).getVisibility());
        // Shown at its own ratio, the first background gives a square view here.
        assertEquals(background.getWidth(), background.getHeight());

        // Counted before the tap, so the check after it can require exactly one added file.
        int saved = count(StoragePaths.getInstance().getDir(StorageDir.IMAGE));
        tap(activity.findViewById(R.id.iv_menu_second));
        // Waiting for the sheet to show also gives the save time to finish, which the count check
        // on the next line relies on.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(saved + 1, count(StoragePaths.getInstance().getDir(StorageDir.IMAGE)));
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_share_wx_timeline).performClick();
        assertEquals("分享中...", toast());
        assertTrue(!sheet.isShowing());

        tap(activity.findViewById(R.id.record_make));
        assertEquals(PosterClassifyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * File.list returns null when the directory does not exist or cannot be read, and that case
     * counts as zero files.
     */
    private static int count(File dir) {
        String[] names = dir.list();
        return names == null ? 0 : names.length;
    }
}
