/*
 * Opens AboutFragment in its host through Screens.start and taps the header title ten times in a
 * row to raise the debug dialog. It then confirms the dialog, reads what landed on the clipboard,
 * and checks that the back button finishes the host.
 */
package com.zenravio.yizhong.view.module.person.setting;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.person.Screens;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.WithBackend;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest extends WithBackend {

    /** Ten quick taps on the title (the first starts the count) open the debug info, whose confirm copies it; back closes the page. */
    @Test
    public void debugInfoAndBack() {
        Activity activity = Screens.start(AboutFragment.class, null);
        TextView title = (TextView) activity.findViewById(R.id.head_title);
        assertEquals("关于我们", title.getText().toString());
        // The loop advances no clock between taps, so all ten count as quick ones.
        for (int i = 0; i < 10; i++) title.performClick();
        until(Duration.ofMillis(10), () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_remind_confirm).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text must begin with the version and carry the server host on the line after
        // its label; the text itself is the assertion message, so a failure shows it.
        assertTrue(copied, copied.startsWith("VERSION:1.0") && copied.contains("SERVER_HOST:\n" + SERVER));

        // head_left closes the page by finishing the whole host activity.
        activity.findViewById(R.id.head_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
