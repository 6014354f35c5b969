package com.zenravio.yizhong.view.module.record;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Tapping past the screens' 600 ms click guard, and the solid-colour test pictures all the tests write. */
public final class RecordTesting {

    /** A click 600 ms after the last one, as a user taps. */
    public static void tap(View view) {
        sleep(610);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the toolbar's back arrow. */
    public static void tapBack(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    /** A PNG of the given size and colour. */
    public static File png(File file, int width, int height, int color) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

}
