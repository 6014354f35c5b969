/*
 * Opens PosterClassifyActivity against the backend and waits for the category covers drawn into
 * the frame image. It then taps pages of its horizontal cover layout and checks the title and the
 * editor each page starts. Page 0 opens the HTML editor; pages 1 and 2 are the server's two
 * categories and open PosterEditActivity with their cateId.
 */
package com.zenravio.yizhong.view.module.poster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.launch.Wait;
import com.zenravio.yizhong.view.module.record.HtmlEditActivity;
import com.zenravio.yizhong.view.widget.HorizontalScrollLayout;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.WithBackend;

@RunWith(RobolectricTestRunner.class)
public class PosterClassifyActivityTest extends WithBackend {

    /**
     * Scrolls to the page and lets two seconds of looper time pass so the move settles. It then
     * sends a 50 ms press at the layout's centre and runs 700 ms more of posted work before
     * reading which screen was started.
     */
    private static Intent tapPage(PosterClassifyActivity activity, HorizontalScrollLayout pages, int page) {
        pages.moveToDest(page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        float x = pages.getWidth() / 2f, y = pages.getHeight() / 2f;
        pages.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void categoryCoversFromTheServerAndTheChosenPageOpensItsEditor() throws Exception {
        PosterClassifyActivity activity = Robolectric.buildActivity(PosterClassifyActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.tv_theme_name);
        assertEquals("锦书至", title.getText().toString());
        // The two categories' guide images (srv 2006) are drawn into the frame on pages 1 and 2.
        ImageView lastCover = PosterClassifyActivity.getGuideImageViews(activity).get(2);
        // A cover drawn into the frame takes the frame's pixel width, so a matching bitmap width
        // shows the drawing is done.
        int frameWidth = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg_list01).getWidth();
        Wait.until(Duration.ofMillis(50), () -> ((BitmapDrawable) lastCover.getDrawable()).getBitmap().getWidth() == frameWidth);
        assertEquals(frameWidth, ((BitmapDrawable) lastCover.getDrawable()).getBitmap().getWidth());
        List<?> categories = PosterClassifyActivity.getCategories(activity);
        assertEquals(2, categories.size());

        HorizontalScrollLayout pages = activity.findViewById(R.id.hsl_template_cover);
        // Page 2 holds the second category: the title changes to its name and the editor gets
        // cateId 1.
        Intent editor = tapPage(activity, pages, 2);
        assertEquals("诉美物", title.getText().toString());
        assertEquals(PosterEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(1, editor.getIntExtra("cateId", -1));

        // Back on page 0 the HTML editor starts, and the title returns to the first page's.
        assertEquals(HtmlEditActivity.class.getName(), tapPage(activity, pages, 0).getComponent().getClassName());
        assertEquals("锦书至", title.getText().toString());
    }
}
