/*
 * Starts each of the two photo viewers with two server images and position 1, then waits for the
 * visible page to show record_2's bitmap. shownPage finds the page whose left edge sits at the
 * pager's scroll offset. It steps both the looper clock and wall time until that page's drawable
 * is a bitmap 480 pixels high, and gives up after ten seconds.
 */
package com.zenravio.yizhong.view.module.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Image;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.WithBackend;
import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewersTest extends WithBackend {

    /**
     * Both screens read the list under image_list_key and the starting index under
     * image_cur_position_key; index 1 is record_2.png.
     */
    private static Intent viewerIntent(Class<? extends Activity> screen) {
        ArrayList<Image> images = new ArrayList<>();
        for (String name : new String[]{"record_1.png", "record_2.png"}) {
            Image image = new Image();
            image.url = SERVER + "files/img/" + name;
            images.add(image);
        }
        // As the shop detail's image pager and the comment lists pass them.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("image_list_key", images).putExtra("image_cur_position_key", 1);
    }

    /** The page shown, once its picture has come from the server. */
    private static PhotoView shownPage(ViewPager pager) throws InterruptedException {
        // The deadline is in wall time because the download runs in real time while its delivery
        // needs the looper, so each turn advances both.
        long end = System.currentTimeMillis() + 10000;
        PhotoView page = null;
        while (System.currentTimeMillis() < end) {
            // Picasso batches its results on a delay, which runs on the looper clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int i = 0; i < pager.getChildCount(); i++) {
                // Child order need not follow positions, so the visible page is found by layout:
                // with item 1 current, scrollX is one page width, which is the second page's left
                // edge.
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = (PhotoView) pager.getChildAt(i);
            }
            Drawable d = page.getDrawable();
            // Height 480 marks record_2.png as loaded; an empty or placeholder drawable fails the
            // check and the loop goes on.
            if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getHeight() == 480) break;
            Thread.sleep(10);
        }
        // Past the deadline the last page found is returned as it is, and the caller's size
        // assertion reports the failure.
        return page;
    }

    @Test
    public void photosViewerShowsTheChosenPictureZoomableAndCloses() throws InterruptedException {
        PhotosViewPagerActivity activity = Robolectric.buildActivity(PhotosViewPagerActivity.class,
                viewerIntent(PhotosViewPagerActivity.class)).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // record_2.png is 640x480 on the server.
        assertEquals(640, ((BitmapDrawable) shownPage(pager).getDrawable()).getBitmap().getWidth());
        // The close button finishes the viewer.
        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewPagerActivityShowsTheChosenPicture() throws InterruptedException {
        ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class,
                viewerIntent(ViewPagerActivity.class)).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        // This viewer is checked by height rather than width; both come from the same 640x480
        // picture.
        assertEquals(480, ((BitmapDrawable) shownPage(pager).getDrawable()).getBitmap().getHeight());
    }
}
