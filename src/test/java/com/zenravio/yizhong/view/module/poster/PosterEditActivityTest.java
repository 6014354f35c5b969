/*
 * Exercises PosterEditActivity against the backend with native graphics. The start helper opens
 * the editor for a category and waits until its template parser holds a template and the loading
 * view is gone; child finds a poster's direct child of a given type. The tests cover switching
 * templates between the two alternating PosterLayouts, hiding the strip, filling text and photo
 * slots through started screens, and downloading a remote template. They also save a poster to the
 * share screen and check that destroying the activity then removes the extracted template files.
 */
package com.zenravio.yizhong.view.module.poster;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.record.RecordTesting.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.TemplateResourceInfo;
import com.zenravio.yizhong.view.module.launch.Wait;
import com.zenravio.yizhong.view.module.record.FakeMediaStore;
import com.zenravio.yizhong.view.module.record.SharedActivity;
import com.zenravio.yizhong.view.module.record.edittext.ContentEditActivity;
import com.zenravio.yizhong.view.widget.MatrixImageView;
import com.zenravio.yizhong.view.widget.TextViewVertical;
import com.zenravio.yizhong.view.widget.poster.PosterLayout;
import com.zenravio.yizhong.view.widget.poster.TemplateParser;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import backend.WithBackend;
import unnamed.GpsPrefs;

// Real font metrics: the poster's vertical texts size their font by the width of a glyph.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class PosterEditActivityTest extends WithBackend {

    /**
     * Runs before each test: the tests below read template files under external storage and
     * resolve camera output uris through the fake media store, so both are set up first.
     */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FakeMediaStore.install();
    }

    /** Starts the editor as the category screen does, and waits for its first template. */
    static ActivityController<PosterEditActivity> start(int cateId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterEditActivity.class).putExtra("cateId", cateId);
        ActivityController<PosterEditActivity> controller = Robolectric.buildActivity(PosterEditActivity.class, intent).setup();
        final PosterEditActivity activity = controller.get();
        until(Duration.ofMillis(50), () -> PosterEditActivity.getTemplateParser(activity).mTemplate != null
                && PosterEditActivity.getLoadingView(activity).getVisibility() == View.GONE);
        return controller;
    }

    /**
     * Looks only at direct children and returns the first match; when there is none it fails the
     * test, naming the missing type.
     */
    static <T extends View> T child(ViewGroup parent, Class<T> type) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) return type.cast(parent.getChildAt(i));
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void templatesStripTextAndPhoto() throws Exception {
        // Category 1 has three templates, and the first is shown on the front poster.
        final PosterEditActivity activity = start(1).get();
        PosterLayout front = activity.findViewById(R.id.pl_poster), back = activity.findViewById(R.id.pl_poster_back);
        assertSame(front, PosterEditActivity.getPosterView(activity));
        assertEquals("一种生活", front.getTemplate().texts.get(0).content);
        final RecyclerView strip = activity.findViewById(R.id.rv_scroll);
        assertEquals(3, strip.getAdapter().getItemCount());

        // The next template slides in on the other poster.
        strip.getChildAt(1).performClick();
        // The tapped template loads onto the other poster, which slides to translationX 0 while
        // the old one moves a full screen width left; on a 1080-pixel-wide screen, front ends at
        // -1080.
        until(Duration.ofMillis(50), () -> PosterEditActivity.getPosterView(activity) == back && back.getTranslationX() == 0);
        assertEquals("美物", back.getTemplate().texts.get(0).content);
        assertEquals(-activity.getResources().getDisplayMetrics().widthPixels, front.getTranslationX(), 0);

        // Hiding and showing the strip.
        final View wrap = activity.findViewById(R.id.rl_list_wrap);
        // The first tap slides the wrap down by its own height, hiding it, and the 400 ms idle
        // lets that animation end; the second tap brings it back to 0.
        activity.findViewById(R.id.iv_toggle).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(wrap.getHeight(), wrap.getTranslationY(), 0);
        activity.findViewById(R.id.iv_toggle).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0, wrap.getTranslationY(), 0);

        // Text from the text editor.
        ShadowActivity shadow = shadowOf(activity);
        // Tapping the vertical text on the active poster starts ContentEditActivity for a result,
        // passing the current text under "editor" in the "edit" bundle.
        child(back, TextViewVertical.class).performClick();
        ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
        assertEquals(ContentEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals("记下此刻的好时光", edit.intent.getBundleExtra("edit").getString("editor"));
        // The returned title and desc extras become the poster's title and content text.
        shadow.receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("title", "春游").putExtra("desc", "湖边"));
        assertEquals("春游", PosterEditActivity.getTitleText(activity));
        assertEquals("湖边", PosterEditActivity.getContentText(activity));

        // A photo from the camera (the poster takes one tap each 800 ms).
        Thread.sleep(850);
        final MatrixImageView slot = child(back, MatrixImageView.class);
        // A tap on the photo: the slot reads its own touches.
        slot.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        slot.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.tv_take_photo).performClick();
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera is asked to write to EXTRA_OUTPUT; the test writes a 64x48 red PNG to the
        // file behind that uri and returns RESULT_OK with null data, so the editor must read the
        // output uri itself.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        png(new File(FakeMediaStore.path(output)), 64, 48, Color.RED);
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Width 64 shows that the slot now holds the camera picture.
        until(Duration.ofMillis(50), () -> ((BitmapDrawable) slot.getDrawable()).getBitmap().getWidth() == 64);

        // A picked picture that the gallery gives no file for: the editor says so.
        Thread.sleep(850);
        slot.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        slot.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_img).performClick();
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        // This documents uri is one the fake media store gives no file path for, so the editor
        // answers with the toast checked below.
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://documents/image/1")));
        assertEquals("暂不支持此格式", Wait.toast());
    }

    @Test
    public void aTemplateDownloadedFromTheUrlItsInfoNames() throws Exception {
        final PosterEditActivity activity = start(0).get();
        // The parser's isNull flag tells whether the shown template's files are present: true for
        // the preview, false after the download.
        final TemplateParser parser = PosterEditActivity.getTemplateParser(activity);
        // A remote template as the server describes it (its seed row 201); no screen fetches a list of them.
        TemplateResourceInfo remote = new TemplateResourceInfo();
        remote.id = 201;
        remote.from = TemplateResourceInfo.FROM_INTERNET;
        remote.isNeedDownload = true;
        remote.url = SERVER + "files/template/02001.png";
        remote.downloadUrl = SERVER + "files/template/02001.zip";
        // Adding the remote entry to the adapter's own list and notifying makes the strip lay it
        // out; the wait expects two rows.
        PosterEditActivity.getTemplateAdapter(activity).getItems().add(remote);
        PosterEditActivity.getTemplateAdapter(activity).notifyDataSetChanged();
        final RecyclerView strip = activity.findViewById(R.id.rv_scroll);
        until(Duration.ofMillis(50), () -> strip.getChildCount() == 2);

        // Not downloaded: its preview, and the download button.
        strip.getChildAt(1).performClick();
        // Before the download, the poster shows the remote preview: its template is 240 wide and
        // the unload overlay with the download button is visible.
        until(Duration.ofMillis(50), () -> parser.isNull && PosterEditActivity.getLoadingView(activity).getVisibility() == View.GONE);
        assertEquals(240, PosterEditActivity.getPosterView(activity).getTemplate().picWidth);
        View unloaded = activity.findViewById(R.id.rl_unload_bg);
        assertEquals(View.VISIBLE, unloaded.getVisibility());

        activity.findViewById(R.id.iv_download).performClick();
        until(Duration.ofMillis(50), () -> !parser.isNull && PosterEditActivity.getLoadingView(activity).getVisibility() == View.GONE);
        assertEquals("远方的茶园", PosterEditActivity.getPosterView(activity).getTemplate().texts.get(1).content);
        assertEquals(View.GONE, unloaded.getVisibility());
        // After the download, GpsPrefs records the zip's saved name under template id 201, and the
        // zip itself lies under yizhong/template in external storage.
        assertEquals("02001.zip-1", GpsPrefs.getSavedName(activity, 201));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "yizhong/template/02001.zip").length() > 0);
    }

    @Test
    public void savedPosterGoesToSharingAndLeavingDeletesTheTemplateFiles() throws Exception {
        ActivityController<PosterEditActivity> controller = start(0);
        final PosterEditActivity activity = controller.get();
        // tv_menu_first saves the poster: a dialog shows at once, then SharedActivity starts with
        // the saved file's path in the "edit" bundle, and by then the dialog is gone.
        activity.findViewById(R.id.tv_menu_first).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        final ShadowActivity shadow = shadowOf(activity);
        until(Duration.ofMillis(50), () -> shadow.peekNextStartedActivity() != null);
        Intent share = shadow.getNextStartedActivity();
        assertEquals(SharedActivity.class.getName(), share.getComponent().getClassName());
        File poster = new File(share.getBundleExtra("edit").getString("path"));
        assertTrue(poster.getPath(), poster.length() > 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // While the editor is open, category 0's first template sits extracted in the 01002
        // folder.
        File extracted = new File(Environment.getExternalStorageDirectory(), "yizhong/template/01002");
        assertTrue(new File(extracted, "template.json").isFile());
        // Pausing, stopping and destroying in that order runs the activity's teardown, which
        // deletes that folder.
        controller.pause().stop().destroy();
        assertFalse(extracted.exists());
    }
}
