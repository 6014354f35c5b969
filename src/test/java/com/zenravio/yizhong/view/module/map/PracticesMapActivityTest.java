/*
 * Checks the experience map, which is started through ShopsMapActivityTest's helpers with the
 * device's fix set to a given pier. The test waits for the nearby markers to load and taps the
 * pier's marker until its window shows the name. Clicking that window must open the experience's
 * web page and leave the practice in PracticeCache.
 */
package com.zenravio.yizhong.view.module.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.launch.Wait;
import com.zenravio.yizhong.view.module.practice.PracticeWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.WithBackend;
import unnamed.PracticeCache;

@RunWith(RobolectricTestRunner.class)
public class PracticesMapActivityTest extends WithBackend {

    @After
    public void tearDown() {
        // This clears the location properties that start() sets and stops locating, so the next
        // test does not inherit this fix.
        ShopsMapActivityTest.resetLocation();
    }

    @Test
    public void nearbyExperiencesOpenTheirPage() {
        // The device stands at the 西湖夜游船 pier.
        LatLng pier = new LatLng(30.2560, 120.1590);
        PracticesMapActivity activity = ShopsMapActivityTest.start(PracticesMapActivity.class, pier);
        assertEquals("体验地图", ((TextView) activity.findView(R.id.tv_title)).getText().toString());
        // Advancing the main looper by 1 s lets the fix and the first marker load run.
        ShopsMapActivityTest.later(1000);
        // The tap is retried until the marker has been drawn and its window shows the name.
        Wait.until(() -> ShopsMapActivityTest.tapShows(activity, pier, "西湖夜游船"));
        activity.infoView.performClick();

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PracticeWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(SERVER + "files/html/experience_1.html", page.getStringExtra("web_url"));
        // Clicking the window also stores the tapped practice in the cache.
        assertEquals("西湖夜游船", PracticeCache.getCachedPractice().name);
    }
}
