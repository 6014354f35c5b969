/*
 * Checks the profile edit screen for signed-in user "2", with real bitmap decoding from native
 * graphics mode. The avatar test follows the whole flow. It taps the avatar, picks the album in
 * the dialog and answers the pick intent with a generated PNG that FakeMediaStore serves through a
 * content URI. The crop screen must then open with that URI and show the image. The crop result, a
 * plain file path, is handed back, the nickname is changed and the form is saved. The save must
 * show a toast, return RESULT_OK, update UserManager and leave an avatar URL the backend serves.
 * Other tests cover the address row and nickname validation.
 */
package com.zenravio.yizhong.view.module.person.EditInfo;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.record.RecordTesting.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.launch.Wait;
import com.zenravio.yizhong.view.module.person.Screens;
import com.zenravio.yizhong.view.module.practice.address.ReceiveAddressListFragment;
import com.zenravio.yizhong.view.module.record.FakeMediaStore;
import com.zenravio.yizhong.view.module.record.editphoto.PhotoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import backend.WithBackend;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditInfoActivityTest extends WithBackend {

    /** A gallery photo (a content uri) goes through the crop screen, which shows it, is uploaded to UpYun and saved with the new nickname (1004). */
    @Test
    public void newAvatarAndNickname() throws Exception {
        // The user's stored nickname fills the form, so the sign-in must come before the screen is
        // built.
        Screens.signIn("2");
        EditInfoActivity activity = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        EditText name = (EditText) activity.findViewById(R.id.et_edit_user_name);
        assertEquals("西湖吃货", name.getText().toString());

        // The avatar opens a dialog to choose a source, and the album entry sends the pick intent.
        activity.findViewById(R.id.civ_edit_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // The picked photo is a 120×120 solid-colour PNG written to the cache directory.
        File photo = png(new File(activity.getCacheDir(), "avatar.png"), 120, 120, Color.rgb(200, 150, 62));
        // The fake media store must be installed before the file is added, so the returned content
        // URI can be resolved.
        FakeMediaStore.install();
        Uri picked = FakeMediaStore.add(photo.getPath());
        // This delivers the picker's answer as if the gallery had returned the URI.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoEditActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked, crop.getData());
        // The crop screen is built from the very intent the profile screen sent, to prove it can
        // load the content URI.
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, crop).setup().get();
        until(() -> ((ImageView) editor.findViewById(R.id.miv_src)).getDrawable() != null);
        // The crop result carries a file path as its URI, and that is what the save uploads.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.parse(photo.getPath())));

        name.setText("湖边吃货");
        // The title bar's right button saves the form.
        activity.findViewById(R.id.title_right).performClick();
        // The upload and save are asynchronous, so the test waits until the screen finishes.
        until(Duration.ofMillis(10), activity::isFinishing);
        assertEquals("个人信息已保存", Wait.toast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("湖边吃货", UserManager.getInstance().getUser().nickname);
        String avatar = UserManager.getInstance().getUser().avatar;
        // The avatar URL is the assertion message, so a failure shows the URL that was stored.
        assertTrue(avatar, avatar.startsWith(SERVER + "files/avatar/"));
        // Fetching the URL checks that the upload really stored a file the backend serves.
        assertEquals(200, ((HttpURLConnection) new URL(avatar).openConnection()).getResponseCode());
    }

    /** The 地址 row opens the receiving-address list, as the person info page's address row does. */
    @Test
    public void addressRowOpensTheAddressList() {
        Screens.signIn("2");
        EditInfoActivity activity = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        activity.findViewById(R.id.rl_edit_user_address).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiveAddressListFragment.class, list.getSerializableExtra("fragment"));
        // The "extrance" key and value are spelled as the screen reads them.
        assertEquals("extrance_person_info_address", list.getStringExtra("extrance"));
    }

    /** A nickname must be 1 to 16 letters, digits, underscores or Chinese characters; an unchanged form just closes. */
    @Test
    public void nicknameRules() {
        Screens.signIn("2");
        EditInfoActivity activity = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        EditText name = (EditText) activity.findViewById(R.id.et_edit_user_name);
        // Three names are rejected: an empty one, one of 17 characters (one over the limit) and
        // one with a "!".
        for (String bad : new String[]{"", "一二三四五六七八九十一二三四五六七", "吃货!"}) {
            name.setText(bad);
            activity.findViewById(R.id.title_right).performClick();
            assertEquals(activity.getString(R.string.edit_user_name_error), Wait.toast());
        }
        // Saving the unchanged nickname closes the screen right away, with no request to wait for.
        name.setText(UserManager.getInstance().getUser().nickname);
        activity.findViewById(R.id.title_right).performClick();
        assertTrue(activity.isFinishing());
    }
}
