package com.zenravio.yizhong.view.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenravio.yizhong.data.bean.SplashImage;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.WithBackend;
import unnamed.GpsPrefs;
import unnamed.LauncherManager;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest extends WithBackend {

    @Test
    public void splashIsFetchedDownloadedAndShownOnTheNextLaunchWithinItsTimeWindow() {
        Application app = RuntimeEnvironment.getApplication();
        assertNull(new LauncherManager().getSplashImage(app));
        Wait.until(() -> GpsPrefs.getSplashImage(app) != null);
        SplashImage saved = GpsPrefs.getSplashImage(app);
        assertTrue(saved.name.endsWith(".png"));
        Wait.until(() -> new File(saved.path, saved.name).length() > 0);
        assertEquals(1, saved.action.type);

        SplashImage next = new LauncherManager().getSplashImage(app);
        assertEquals(saved.name, next.name);

        saved.endTime = System.currentTimeMillis() / 1000 - 1;
        GpsPrefs.saveSplashImage(app, saved);
        assertNull(new LauncherManager().getSplashImage(app));
    }
}
