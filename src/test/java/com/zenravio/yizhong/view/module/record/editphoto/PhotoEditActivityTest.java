/*
 * Writes a 400x200 JPEG tagged with a 90 degree EXIF rotation, registers it with FakeMediaStore
 * and opens PhotoEditActivity on the returned URI with requestCode 1. The test checks that the
 * loaded drawable is upright and scaled to cover the view. It then saves through the first menu
 * item and decodes the PNG whose path comes back as the result data. Finally a second instance
 * from the same intent is left by the back arrow, which must give RESULT_CANCELED with no data.
 * FakeMediaStore.install is called before add, which supplies the URI.
 */
package com.zenravio.yizhong.view.module.record.editphoto;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.record.RecordTesting.tap;
import static com.zenravio.yizhong.view.module.record.RecordTesting.tapBack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.TypedValue;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.record.FakeMediaStore;
import com.zenravio.yizhong.view.widget.MatrixImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The crop screen: a gallery photo turned upright by its EXIF rotation and scaled to cover the
 * screen, the middle square saved as a PNG and handed back; leaving by the back arrow hands back
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditActivityTest {

    @Test
    public void cropsTheUprightPhotoAndHandsItBack() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/sideways.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Only the 400 by 200 size matters here; the rotation and scale checks read nothing
            // from the pixels.
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(photo.getPath());
        // Only the orientation tag is written, and saveAttributes rewrites the file in place.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        FakeMediaStore.install();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class)
                .setData(FakeMediaStore.add(photo.getPath())).putExtra("requestCode", 1);
        PhotoEditActivity activity = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().visible().get();

        MatrixImageView image = activity.findViewById(R.id.miv_src);
        until(() -> image.getDrawable() != null);
        // Turned by 90 degrees, the 400x200 picture becomes 200 wide and 400 tall.
        assertEquals(200, image.getDrawable().getIntrinsicWidth());
        assertEquals(400, image.getDrawable().getIntrinsicHeight());
        // Covering takes the larger of the two ratios. For a 320x480 view, 320/200 = 1.6 and
        // 480/400 = 1.2, so the scale is 1.6 and the picture overflows the height.
        assertEquals(Math.max(image.getWidth() / 200f, image.getHeight() / 400f), image.getScale(), 0.001);

        activity.invalidateOptionsMenu();
        shadowOf(activity.getMainLooper()).idle();
        tap(activity.findViewById(R.id.tv_menu_first));
        // The save finishes the screen after the click returns, so the test waits for finishing
        // before reading the result.
        until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result data is a plain file path, so its string goes straight to decodeFile.
        Bitmap cropped = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getData().toString());
        // The crop is a square of twice 100 dp; at a density of 1 that is 200 px, checked with 1
        // px of tolerance for rounding.
        float diameter = 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, activity.getResources().getDisplayMetrics());
        assertEquals(cropped.getWidth(), cropped.getHeight());
        assertEquals(diameter, cropped.getWidth(), 1);

        PhotoEditActivity cancelled = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        tapBack(cancelled.getToolbar());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertNull(shadowOf(cancelled).getResultIntent().getData());
    }
}
