package com.zenravio.yizhong.view.module.shop;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

import unnamed.UserManager;

/** What the shop-extras tests add to ShopTests: the signed-in user and photos to pick. */
public final class ShopxScreens {

    /** The seed user with that uid (null: nobody) as the app keeps it; navigation not debounced. */
    public static void user(String uid) {
        UserManager.getInstance().getUser().uid = uid;
        ShopTests.clearNavigatorDebounce();
    }

    /** A small PNG photo in the app's cache folder (needs native graphics). */
    public static String photo(String name, int color) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
