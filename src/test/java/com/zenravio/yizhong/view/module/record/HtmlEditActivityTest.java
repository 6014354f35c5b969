package com.zenravio.yizhong.view.module.record;

import static com.zenravio.yizhong.view.module.launch.Wait.toast;
import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.record.RecordTesting.png;
import static com.zenravio.yizhong.view.module.record.RecordTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShareBean;
import com.zenravio.yizhong.view.module.record.editphoto.PhotoEditActivity;
import com.zenravio.yizhong.view.module.record.edittext.ContentEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import backend.WithBackend;

/**
 * The note editor: text from the text editor placed in the page, a photo from the gallery or the
 * camera through the crop screen placed in the box, the note saved as a picture and handed to the
 * share screen, and a fresh page after sharing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HtmlEditActivityTest extends WithBackend {

    @Test
    public void placesTextAndPhotoThenSavesAndShares() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FakeMediaStore.install();
        HtmlEditActivity activity = Robolectric.buildActivity(HtmlEditActivity.class).setup().visible().get();
        WebView page = activity.findViewById(R.id.record_edit);
        assertEquals("file:///android_asset/record/app.html", shadowOf(page).getLastLoadedUrl());

        // The page's tap on the text opens the text editor; its texts come back into the page.
        ((HtmlEditActivity.JSBridge) shadowOf(page).getJavascriptInterface("bridge")).clickEdit();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentEditActivity.class.getName(), edit.getComponent().getClassName());
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK,
                new Intent().putExtra("title", "中秋").putExtra("desc", "月是故乡明。\n人间好时节"));
        assertEquals("javascript:editDone('中秋','月是故乡明。<br/>人间好时节')", shadowOf(page).getLastLoadedUrl());

        // A gallery pick goes through the crop screen, whose picture fills the box.
        tap(activity.findViewById(R.id.record_avatar));
        choose(R.id.tv_choose_img);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = FakeMediaStore.add("/sdcard/DCIM/a.png");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoEditActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked, crop.getData());
        assertEquals(1, crop.getIntExtra("requestCode", 0));
        File cropped = png(new File(activity.getCacheDir(), "crop.png"), 300, 300, Color.RED);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.parse(cropped.getPath())));
        until(() -> activity.findViewById(R.id.record_add_img).getVisibility() == View.GONE);

        // A camera shot is written where the screen asked, then cropped the same way.
        tap(activity.findViewById(R.id.record_avatar));
        choose(R.id.tv_take_photo);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File shot = png(new File(FakeMediaStore.path(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))), 400, 300, Color.BLUE);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(shot.getPath(), crop.getData().toString());
        assertEquals(2, crop.getIntExtra("requestCode", 0));

        // "保存并分享" saves the note as a picture and opens the share screen on it.
        activity.invalidateOptionsMenu();
        shadowOf(activity.getMainLooper()).idle();
        tap(activity.findViewById(R.id.tv_menu_first));
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(SharedActivity.class.getName(), share.getComponent().getClassName());
        Bundle bundle = share.getBundleExtra("edit");
        String path = bundle.getString("path");
        assertTrue(new File(path).length() > 0);
        assertEquals(path, ((ShareBean) bundle.getSerializable("shareBean")).getImagePath());
        assertEquals("保存在" + path, toast());

        // Back from sharing with RESULT_OK, the editor starts over.
        shadowOf(activity).receiveResult(share, Activity.RESULT_OK, null);
        assertEquals("file:///android_asset/record/app.html", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.record_add_img).getVisibility());
    }

    /** Taps a choice of the photo dialog. */
    static void choose(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        assertTrue(!dialog.isShowing());
    }
}
