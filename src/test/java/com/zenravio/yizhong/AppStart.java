package com.zenravio.yizhong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import backend.WithBackend;
import unnamed.AppContext;

/**
 * Starts the app as Android would, on Robolectric: the backend stand-in runs (WithBackend), the
 * launcher activity is resolved from the manifest, the manifest's Application (AppContext, not the
 * tests' subclass) is created and the launcher
 * activity started; each activity the app starts in turn is started too, the clock runs on, and a
 * PNG of each screen (and each dialog over it) goes to target/screens. Not a test of a job: run it
 * with {@code mvn -B -q test -Dtest=AppStart}; the default test run leaves it out by its name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-mdpi", application = AppContext.class)
public class AppStart extends WithBackend {
    private static final File SCREENS = new File(System.getProperty("yizhong.screens", "target/screens"));
    private int shots;
    private final Set<Dialog> shown = new HashSet<>();

    @Test
    public void start() throws IOException {
        SCREENS.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        Intent intent = new Intent(launcher).setClassName(app.getPackageName(), found.get(0).activityInfo.name);
        // Each activity the app starts is started in turn, until none starts another one.
        while (intent != null) {
            Activity activity = start(intent);
            run(1500);
            shoot(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && shown.add(dialog)) {
                    shoot(activity.getClass().getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
                }
            }
            for (int i = 0; i < 40 && !activity.isFinishing() && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                run(100);
            }
            intent = next(activity);
        }
    }

    private Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("[start] " + type.getName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper's clock on by that many milliseconds, letting requests come back. */
    private void run(int millis) {
        for (int i = 0; i < millis / 100; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private Intent next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null && next.getComponent() != null ? next : null;
    }

    private void shoot(String name, View view) throws IOException {
        View root = view.getRootView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(SCREENS, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen " + file.getPath());
    }
}
