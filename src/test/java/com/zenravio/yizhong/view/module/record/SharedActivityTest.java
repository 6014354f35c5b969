/*
 * Builds SharedActivity from an edit bundle holding a 320x480 PNG path and a ShareBean, and walks
 * its flows in order. First the preview loads, the WeChat friend button shows a sharing toast, and
 * WXEntryActivity turns a response into a success toast and finishes. Next it opens the
 * ShareHelper sheet over the same screen, checking copy link against the system clipboard and the
 * WeChat timeline choice when WeChat is not installed. It ends with the home menu item and the two
 * ways back, the back key and the toolbar arrow, each leaving RESULT_OK.
 */
package com.zenravio.yizhong.view.module.record;

import static com.zenravio.yizhong.view.module.launch.Wait.toast;
import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static com.zenravio.yizhong.view.module.record.RecordTesting.png;
import static com.zenravio.yizhong.view.module.record.RecordTesting.tap;
import static com.zenravio.yizhong.view.module.record.RecordTesting.tapBack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShareBean;
import com.zenravio.yizhong.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import backend.WithBackend;
import unnamed.ShareHelper;

/**
 * Sharing: the share screen's preview and WeChat buttons (this phone has no WeChat), WeChat's
 * answer as a toast, the share sheet's copy link and its WeChat result, the way home and back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharedActivityTest extends WithBackend {

    @Test
    public void previewsAndSharesThePicture() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File picture = png(new File(app.getCacheDir(), "note.png"), 320, 480, Color.GREEN);
        ShareBean bean = new ShareBean();
        bean.setImagePath(picture.getPath());
        bean.setContentUrl("http://poster-app.example/");
        Bundle edit = new Bundle();
        edit.putString("path", picture.getPath());
        edit.putSerializable("shareBean", bean);
        SharedActivity activity = Robolectric.buildActivity(SharedActivity.class,
                new Intent(app, SharedActivity.class).putExtra("edit", edit)).setup().visible().get();
        ImageView preview = activity.findViewById(R.id.iv_preview);
        until(() -> preview.getDrawable() != null);
        // An intrinsic width of 320 matches the written file, so the preview was decoded at full
        // size.
        assertEquals(320, preview.getDrawable().getIntrinsicWidth());

        // The picture goes to WeChat, which answers later through its entry screen.
        tap(activity.findViewById(R.id.share_to_weixin_friend));
        assertEquals("分享中...", toast());
        // The entry screen is built on its own, as WeChat would start it, and handed a response
        // directly through onResp.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // An anonymous subclass with no members, so every response field keeps its default.
        BaseResp resp = new BaseResp() {
        };
        entry.onResp(resp);
        assertEquals("分享成功", toast());
        assertTrue(entry.isFinishing());

        // The share sheet (other screens' share button): copy link, then WeChat, which is missing.
        bean.setTitle("一种");
        // The sheet is built from the same bean, whose title is set just above; copy link then
        // uses the bean's content URL.
        new ShareHelper(activity).share(bean);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_share_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://poster-app.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制", toast());
        sheet.findViewById(R.id.tv_share_wx_timeline).performClick();
        // The missing-WeChat toast may come after the click returns, so it is polled rather than
        // read once.
        until(() -> "请先安装微信".equals(toast()));
        assertFalse(sheet.isShowing());

        // "首页" opens the home screen; the back key leaves with RESULT_OK.
        activity.invalidateOptionsMenu();
        // The menu is rebuilt and the looper idled so that tv_menu_first exists before it is
        // tapped.
        shadowOf(activity.getMainLooper()).idle();
        tap(activity.findViewById(R.id.tv_menu_first));
        // The started intent is read from the application's shadow rather than the activity's.
        assertEquals("com.zenravio.yizhong.view.module.main.MainActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The back key goes straight to onKeyDown, and the result code it sets is checked at once.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A second instance from the same intent checks the toolbar back arrow, which also sets
        // RESULT_OK and finishes.
        SharedActivity again = Robolectric.buildActivity(SharedActivity.class, activity.getIntent()).setup().get();
        tapBack(again.getToolbar());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertTrue(again.isFinishing());
    }
}
