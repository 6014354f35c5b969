/*
 * Covers three launch paths. With a push extra, the zoom runs out and MainActivity starts with the
 * same push. With a saved, unexpired splash, a tap on the image starts MainActivity and the
 * splash's action. LauncherManager, once a splash record and its image file are stored, returns
 * the splash on the next call until its endTime passes.
 */
package com.zenravio.yizhong.view.module.launch;

import static com.zenravio.yizhong.view.module.record.RecordTesting.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Action;
import com.zenravio.yizhong.data.bean.Image;
import com.zenravio.yizhong.data.bean.Push;
import com.zenravio.yizhong.data.bean.SplashImage;
import com.zenravio.yizhong.view.module.main.MainActivity;
import com.zenravio.yizhong.view.module.web.WebActivity;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.WithBackend;
import unnamed.GpsPrefs;
import unnamed.LauncherManager;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest extends WithBackend {

    @Test
    public void zoomEndsInMainWithThePushPassedOn() {
        Push push = new Push();
        push.action = new Action();
        push.action.type = 2;
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class,
                new Intent().putExtra("push_info_tag", push)).setup().get();
        // Robolectric runs the 3.5 s zoom at once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        // A scale of 1 means the zoom reached its end value.
        assertEquals(1f, launch.findViewById(R.id.iv_launch_img).getScaleX(), 0.001f);
        Intent main = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The push reaches Main intact: its action type 2 survives the trip through the
        // serializable extra.
        assertEquals(2, ((Push) main.getSerializableExtra("push_info_tag")).action.type);
        assertTrue(launch.isFinishing());
    }

    @Test
    public void savedSplashIsShownAndATapOpensMainThenItsAction() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        SplashImage splash = new SplashImage();
        splash.image = new Image();
        splash.image.url = SERVER + "files/img/splash.png";
        splash.action = new Action();
        splash.action.type = 1;
        splash.action.info = SERVER + "files/html/share.html";
        // endTime is in seconds, matching currentTimeMillis / 1000; 60 s ahead keeps the splash
        // inside its window.
        splash.endTime = System.currentTimeMillis() / 1000 + 60;
        splash.path = app.getCacheDir().getPath();
        splash.name = "splash.png";
        // Writes a 4×4 transparent PNG at the splash's path and name, so there is a file to show.
        png(new File(splash.path, splash.name), 4, 4, Color.TRANSPARENT);
        GpsPrefs.saveSplashImage(app, splash);

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        launch.findViewById(R.id.iv_launch_img).performClick();
        Map<String, Intent> started = new HashMap<>();
        // The tap may start Main and WebActivity in either order; the loop drains the queue and
        // keys each start by class name.
        for (Intent next; (next = shadowOf(launch).getNextStartedActivity()) != null; ) {
            started.put(next.getComponent().getClassName(), next);
        }
        assertTrue(started.containsKey(MainActivity.class.getName()));
        assertEquals(splash.action.info, started.get(WebActivity.class.getName()).getStringExtra("web_url"));
        assertTrue(launch.isFinishing());
    }

    @Test
    public void splashIsFetchedDownloadedAndShownOnTheNextLaunchWithinItsTimeWindow() {
        Application app = RuntimeEnvironment.getApplication();
        // Nothing is saved yet, so the call returns null; the waits that follow expect a splash
        // record, then a non-empty file, to appear in the background.
        assertNull(new LauncherManager().getSplashImage(app));
        Wait.until(() -> GpsPrefs.getSplashImage(app) != null);
        SplashImage saved = GpsPrefs.getSplashImage(app);
        assertTrue(saved.name.endsWith(".png"));
        Wait.until(() -> new File(saved.path, saved.name).length() > 0);
        assertEquals(1, saved.action.type);

        SplashImage next = new LauncherManager().getSplashImage(app);
        assertEquals(saved.name, next.name);

        // One second in the past puts the saved splash outside its window, so it is no longer
        // returned.
        saved.endTime = System.currentTimeMillis() / 1000 - 1;
        GpsPrefs.saveSplashImage(app, saved);
        assertNull(new LauncherManager().getSplashImage(app));
    }
}
