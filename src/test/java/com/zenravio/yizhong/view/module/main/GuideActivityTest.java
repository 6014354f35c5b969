/*
 * Robolectric test of the guide pager: it checks that there are five pages and that back is
 * consumed, then the two ways the guide finishes, a tap on the image of page 3 or moving on from
 * page 3 to page 4. A second activity is built for the swipe path because the first one is already
 * finishing.
 */
package com.zenravio.yizhong.view.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.zenravio.yizhong.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.WithBackend;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest extends WithBackend {

    @Test
    public void guidePagesEndByTapOnTheLastImageOrBySwipingOnToTheEmptyPage() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.vpf_first_guide);
        assertEquals(5, pager.getAdapter().getCount());
        // onKeyDown returns true for back, so the activity consumes the key itself.
        assertTrue(guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        pager.setCurrentItem(3, false);
        // 600 ms of main-looper time lets the root background settle after the page change; on
        // page 3 its alpha is 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0, ((ColorDrawable) guide.findViewById(R.id.root).getBackground()).getAlpha());
        assertFalse(guide.isFinishing());
        // getGuideImageViews gives the page images; a click on the one at index 3 is what finishes
        // the guide.
        GuideActivity.getGuideImageViews(guide)[3].performClick();
        assertTrue(guide.isFinishing());

        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager2 = again.findViewById(R.id.vpf_first_guide);
        pager2.setCurrentItem(3, false);
        // Moving from page 3 to page 4, the last of the five, finishes the activity without any
        // tap.
        pager2.setCurrentItem(4, false);
        assertTrue(again.isFinishing());
    }
}
