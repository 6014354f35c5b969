/*
 * Hosts the record, editor, text-template, share and crop fragments inside BaseSwitchActivity
 * through host. That helper points the given intent at the host and names the fragment class in
 * the "fragment" extra. Each test then polls with until for the asynchronous load it depends on: a
 * background drawable, the two template entries in DataStore, or the preview and crop images. The
 * template test first clears both cached template keys, so its wait can end only after both
 * categories have been fetched again.
 */
package com.zenravio.yizhong.view.module.record;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.record.RecordTesting.png;
import static com.zenravio.yizhong.view.module.record.RecordTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShareBean;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.record.editphoto.PhotoEditFragment;
import com.zenravio.yizhong.view.module.record.edittext.ContentEditFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.WithBackend;
import unnamed.DataStore;
import unnamed.RecordDataKey;

/**
 * The fragment versions of the record screens, hosted directly by the fragment host: each shows
 * its page and loads what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordFragmentsTest extends WithBackend {

    /**
     * Extras already on the intent, such as the "edit" bundle or a data URI, are kept; only the
     * component and the fragment extra are added. Callers therefore pass, on the intent, whatever
     * arguments the fragment reads.
     */
    static BaseSwitchActivity host(Class<?> fragment, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), BaseSwitchActivity.class).putExtra("fragment", fragment);
        return Robolectric.buildActivity(BaseSwitchActivity.class, intent).setup().visible().get();
    }

    @Test
    public void recordAndEditorPages() {
        // The record page's background is the first image of srv 2003.
        BaseSwitchActivity record = host(RecordFragment.class, new Intent());
        ImageView background = record.findViewById(R.id.record_bg);
        until(() -> background.getDrawable() != null);
        assertEquals(View.GONE, record.findViewById(R.id.record_logo).getVisibility());

        // The editor's asset page is checked right after setup, with no wait.
        BaseSwitchActivity editor = host(EditFragment.class, new Intent());
        assertEquals("file:///android_asset/record/app.html", shadowOf((WebView) editor.findViewById(R.id.record_edit)).getLastLoadedUrl());
    }

    @Test
    public void textTemplatesOverTheSignedUrl() {
        // Both categories load through the legacy signed url of srv 2005; the panel shows the
        // chosen one.
        DataStore.getInstance().remove(RecordDataKey.TEMPLATE_HANDPICK);
        // With both keys removed, the wait below cannot be satisfied by values cached by another
        // test.
        DataStore.getInstance().remove(RecordDataKey.TEMPLATE_SHARED);
        Bundle edit = new Bundle();
        edit.putString("editor_title", "旧标题");
        // The edit bundle carries the old title, which the fragment puts into the title field on
        // creation.
        BaseSwitchActivity host = host(ContentEditFragment.class, new Intent().putExtra("edit", edit));
        TextView title = host.findViewById(R.id.et_title);
        assertEquals("旧标题", title.getText().toString());
        // Both categories must be stored before the panel is opened, so switching tabs below finds
        // their data already loaded.
        until(() -> DataStore.getInstance().get(RecordDataKey.TEMPLATE_HANDPICK) != null
                && DataStore.getInstance().get(RecordDataKey.TEMPLATE_SHARED) != null);

        ListView list = host.findViewById(android.R.id.list);
        tap(host.findViewById(R.id.tv_select_item));
        // The handpicked category shows its 20 templates plus one more adapter item, 21 in all.
        // The shared category below shows its 1 template plus one, 2 in all.
        assertEquals(20 + 1, list.getAdapter().getCount());
        tap(host.findViewById(R.id.tv_tepmlate_shared));
        assertEquals(1 + 1, list.getAdapter().getCount());
        // Position 0 is the single shared template; clicking it copies its title and text into
        // both fields.
        list.performItemClick(null, 0, 0);
        assertEquals("美食", title.getText().toString());
        assertEquals("唯有美食不可辜负。", ((TextView) host.findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void shareAndCropPages() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File picture = png(new File(app.getCacheDir(), "note.png"), 300, 300, Color.BLUE);
        Bundle edit = new Bundle();
        edit.putString("path", picture.getPath());
        edit.putSerializable("shareBean", new ShareBean());
        BaseSwitchActivity share = host(ShareFragment.class, new Intent().putExtra("edit", edit));
        ImageView preview = share.findViewById(R.id.iv_preview);
        until(() -> preview.getDrawable() != null);

        // The crop fragment takes the picture as a plain file-path URI in the intent data, with
        // requestCode 2 in the extras.
        BaseSwitchActivity crop = host(PhotoEditFragment.class, new Intent().setData(Uri.parse(picture.getPath())).putExtra("requestCode", 2));
        ImageView image = crop.findViewById(R.id.miv_src);
        until(() -> image.getDrawable() != null);
    }
}
