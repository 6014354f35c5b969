/*
 * Tests the feedback screen: a draft kept while offline, and the rules for the text. The first
 * test sets the active network to null to go offline, and expects the text to be saved through
 * GpsPrefs and the offline toast to show. It then restores the saved network and opens a new
 * screen, which must refill both fields from the draft, send them, and clear the draft. Neither
 * test signs in, since feedback opens without an account.
 */
package com.zenravio.yizhong.view.module.person.feedback;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.launch.Wait;
import com.zenravio.yizhong.view.module.person.Screens;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.WithBackend;
import unnamed.GpsPrefs;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest extends WithBackend {

    /**
     * Sets the content field and taps the header's right button, which submits the form.
     */
    private static void send(Activity activity, String content) {
        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText(content);
        activity.findViewById(R.id.head_right).performClick();
    }

    /** Offline the text is kept as a draft and shown again; online it is sent (1016) and the draft cleared. */
    @Test
    public void draftKeptOfflineThenSent() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saves the current network info so it can be put back after the offline part of the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity activity = Screens.start(FeedbackFragment.class, null);
        ((EditText) activity.findViewById(R.id.et_feedback_contact)).setText("13800000000");
        send(activity, "希望增加更多杭帮菜馆的推荐");
        // Waits for the draft to be saved under GpsPrefs.getDetail, which shows the offline send
        // was stored.
        until(Duration.ofMillis(10), () -> GpsPrefs.getDetail(app) != null);
        assertEquals(app.getString(R.string.not_network), Wait.toast());
        assertFalse(activity.isFinishing());

        shadowOf(cm).setActiveNetworkInfo(online);
        // A new screen, not the first one, must read the draft back into both fields.
        Activity again = Screens.start(FeedbackFragment.class, null);
        assertEquals("希望增加更多杭帮菜馆的推荐", ((EditText) again.findViewById(R.id.et_feedback_content)).getText().toString());
        assertEquals("13800000000", ((EditText) again.findViewById(R.id.et_feedback_contact)).getText().toString());
        // Send is tapped without typing anything, so only the restored draft can be sent.
        again.findViewById(R.id.head_right).performClick();
        until(Duration.ofMillis(10), again::isFinishing);
        assertEquals("反馈发送成功,谢谢您的意见和建议", Wait.toast());
        // A successful send removes the stored draft.
        assertNull(GpsPrefs.getDetail(app));
    }

    /** Feedback needs text, at least one letter or Chinese character, and ten characters. */
    @Test
    public void textRules() {
        Activity activity = Screens.start(FeedbackFragment.class, null);
        // Each send is checked in turn: first empty text, then text with no letter or Chinese
        // character, then text that is too short.
        send(activity, "");
        assertEquals("请输入反馈内容", Wait.toast());
        // Twelve characters is long enough, but digits and punctuation alone fail the check for a
        // letter or Chinese character.
        send(activity, "1234567890!!");
        assertEquals("亲,您的密电文档我们是看不懂的哟", Wait.toast());
        // Four Chinese characters pass the letter check but are under ten characters.
        send(activity, "好吃好吃");
        assertEquals("您的意见太少咯", Wait.toast());
        // None of the failed sends closes the screen.
        assertFalse(activity.isFinishing());
    }
}
