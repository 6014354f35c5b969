package com.zenravio.yizhong.view.module.shop;

import static com.zenravio.yizhong.view.module.record.RecordTesting.png;

import java.io.File;
import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

import unnamed.TestAppContext;
import unnamed.UserManager;

/** What the shop-extras tests add to ShopTests: the signed-in user and photos to pick. */
public final class ShopxScreens {

    /** The seed user with that uid (null: nobody) as the app keeps it; navigation not debounced. */
    public static void user(String uid) {
        UserManager.getInstance().getUser().uid = uid;
        TestAppContext.allowNavigation();
    }

    /** A small PNG photo in the app's cache folder (needs native graphics). */
    public static String photo(String name, int color) throws IOException {
        return png(new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png"), 80, 60, color).getPath();
    }
}
