/*
 * Fills a fake media store with four rows and runs the two-step picker: the folder screen at once
 * starts the grid picker for recent pictures, lists folders with counts, and opens a folder's grid
 * on a tap. Robolectric starts no activity by itself, so the test builds the grid picker from the
 * folder screen's started intent and selects and commits in it. It then feeds the grid's result
 * back to the folder screen, which must pass the same uris on to its own caller.
 */
package com.zenravio.yizhong.view.module.picture;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.record.RecordTesting.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.record.FakeMediaStore;
import com.zenravio.yizhong.view.widget.CheckedImageView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import backend.WithBackend;

@RunWith(RobolectricTestRunner.class)
public class ImagePickingTest extends WithBackend {

    /**
     * Writes a real 40x30 blue PNG into the cache directory and returns its path, so the rows
     * point at files that exist and decode.
     */
    private static String picture(String name) throws Exception {
        return png(new File(RuntimeEnvironment.getApplication().getCacheDir(), name), 40, 30, Color.BLUE).getPath();
    }

    @Test
    public void foldersThenGridSelectionIsReturnedToTheCaller() throws Exception {
        FakeMediaStore.install();
        // Newest first: bucket id, bucket name, id, path, date, size.
        FakeMediaStore.rows = new MatrixCursor(new String[]{"bucket_id", "bucket_display_name", "_id", "_data", "date_modified", "_size"});
        String beach = picture("beach.png"), cake = picture("cake.png"), ticket = picture("ticket.png");
        // Sizes decide the recent list: beach (50000) and cake (40000) are large, ticket is only
        // 2000 bytes, and the last row names a path with no file behind it.
        FakeMediaStore.rows.addRow(new Object[]{7, "Camera", 31, beach, 300, 50000});
        FakeMediaStore.rows.addRow(new Object[]{9, "Download", 32, ticket, 200, 2000});
        FakeMediaStore.rows.addRow(new Object[]{7, "Camera", 33, cake, 100, 40000});
        FakeMediaStore.rows.addRow(new Object[]{7, "Camera", 34, "/gone/deleted.png", 50, 40000});

        ActivityController<ImageFolderPickerActivity> folders = Robolectric.buildActivity(ImageFolderPickerActivity.class).setup();
        ShadowActivity folderShadow = shadowOf(folders.get());
        // The recent pictures open at once.
        assertEquals(ImagePickerActivity.class.getName(),
                folderShadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
        final ListView list = folders.get().findViewById(R.id.image_folder_list);
        // Three rows: recent first, then Camera, then Download.
        until(Duration.ofMillis(20), () -> list.getChildCount() == 3);
        // Only the large pictures are among the recent ones; a missing file is left out.
        assertEquals("最近照片 (2)", ((TextView) list.getChildAt(0).findViewById(R.id.image_folder_name)).getText().toString());
        // Camera holds rows 31, 33 and 34, but 34's file is missing, so it counts 2; the size
        // limit does not apply to folders, as Download's small ticket still counts 1.
        assertEquals("Camera (2)", ((TextView) list.getChildAt(1).findViewById(R.id.image_folder_name)).getText().toString());
        assertEquals("Download (1)", ((TextView) list.getChildAt(2).findViewById(R.id.image_folder_name)).getText().toString());

        // Position 1 is Camera; the grid picker below is built from the very intent this tap asked
        // for.
        list.performItemClick(list.getChildAt(1), 1, 1);
        ShadowActivity.IntentForResult opened = folderShadow.getNextStartedActivityForResult();
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, opened.intent).setup().get();
        final GridView grid = picker.findViewById(R.id.image_folder_grid);
        // Camera's two existing pictures, newest first: beach at 0 and cake at 1.
        until(Duration.ofMillis(20), () -> grid.getChildCount() == 2);
        // Each cell shows its picture's thumbnail once decoded.
        final CheckedImageView cell = grid.getChildAt(1).findViewById(R.id.image_folder_image);
        // Cell 1 holds cake, whose decoded thumbnail shows the 40-pixel width the file was written
        // with.
        until(Duration.ofMillis(20), () -> cell.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth() == 40);
        // Tapping checks a picture; tapping again unchecks it.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertFalse(((CheckedImageView) grid.getChildAt(0).findViewById(R.id.image_folder_image)).isChecked());
        assertTrue(((CheckedImageView) grid.getChildAt(1).findViewById(R.id.image_folder_image)).isChecked());

        // Committing finishes with RESULT_OK and the checked pictures as the "uris" list: one uri,
        // whose path is cake's file.
        picker.findViewById(R.id.image_picker_commit).performClick();
        assertTrue(picker.isFinishing());
        Intent chosen = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<Uri> uris = chosen.getParcelableArrayListExtra("uris");
        assertEquals(1, uris.size());
        assertEquals(cake, uris.get(0).getPath());

        // The folder picker hands the choice on to its own caller.
        folderShadow.receiveResult(opened.intent, Activity.RESULT_OK, chosen);
        assertTrue(folders.get().isFinishing());
        assertEquals(uris, folderShadow.getResultIntent().getParcelableArrayListExtra("uris"));
    }
}
