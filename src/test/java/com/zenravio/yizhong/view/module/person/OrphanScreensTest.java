/*
 * Starts person screens directly and checks each one's behaviour. Feedback loads the user's
 * history and sends new text. The about page opens a debug dialog after repeated taps on its title
 * bar. Star standard loads its picture, and the location test shows the city and the fix. Personal
 * info opens the address and identification lists with an origin extra. The crop mask's pixels are
 * checked after drawing into a real bitmap. Screens.start hosts a fragment when no lifecycle
 * control is needed, and Screens.host returns a controller when the test must end the page itself.
 */
package com.zenravio.yizhong.view.module.person;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.launch.Wait;
import com.zenravio.yizhong.view.module.person.EditInfo.CropMask;
import com.zenravio.yizhong.view.module.practice.address.ReceiveAddressListFragment;
import com.zenravio.yizhong.view.module.practice.identification.IdentificationListFragment;

import java.time.Duration;

import unnamed.TestAppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.WithBackend;

/** The person screens nothing in the app opens, started directly. */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest extends WithBackend {

    /** The older feedback page lists the user's history (1018) and sends from its button (1016). */
    @Test
    public void feedbackHistoryAndSend() {
        // Signing in comes first because the history request is made for the signed-in user.
        Screens.signIn("2");
        Activity activity = Screens.start(FeedbackFragment.class, null);
        RecyclerView history = (RecyclerView) activity.findViewById(R.id.rv_feedback_list);
        // The test waits until the history has loaded exactly one entry.
        until(Duration.ofMillis(10), () -> history.getChildCount() == 1);
        // Each history row is itself a TextView.
        assertEquals("希望能按人均价格筛选店铺。", ((TextView) history.getChildAt(0)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText("收藏夹能不能按城市分组？");
        // A successful send finishes the page, which the next line waits for.
        activity.findViewById(R.id.ib_feedback_send).performClick();
        until(Duration.ofMillis(10), activity::isFinishing);
        assertEquals("反馈发送成功,谢谢您的意见和建议", Wait.toast());
    }

    /** The older about page shows its picture; taps on the title bar's right side open the debug info. */
    @Test
    public void aboutDebugInfo() {
        Activity activity = Screens.start(AboutFragment.class, null);
        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.head_title)).getText().toString());
        // The debug info opens only after repeated taps on the right side of the title bar; ten
        // are sent here.
        for (int i = 0; i < 10; i++) activity.findViewById(R.id.head_right).performClick();
        // The dialog may appear from posted work, so the test waits for it.
        until(Duration.ofMillis(10), () -> ShadowDialog.getLatestDialog() != null);
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_remind_content_string);
        // Only the "VERSION:" prefix is checked, not the rest of the text.
        assertTrue(message.getText().toString().startsWith("VERSION:"));
    }

    /** Star standard shows its picture under its title; the location test shows "city:lat,lng" until it is left. */
    @Test
    public void starStandardAndLocation() {
        Activity star = Screens.start(StarStandardFragment.class, null);
        assertEquals("星级标准", ((TextView) star.findViewById(R.id.head_title)).getText().toString());
        ImageView image = (ImageView) star.findViewById(R.id.iv_standard);
        // The picture loads asynchronously, so the test waits for a drawable.
        until(Duration.ofMillis(10), () -> image.getDrawable() != null);

        // host is used here because the test must leave the page itself at the end.
        ActivityController<BaseSwitchActivity> screen = Screens.host(LocationTestFragment.class, null);
        Activity location = screen.get();
        TextView text = (TextView) location.findViewById(R.id.tv_text);
        until(Duration.ofMillis(10), () -> text.getText().length() > 0);
        // The text is the city name, a colon, then the fix's latitude and longitude.
        assertEquals("杭州市:30.2741,120.1551", text.getText().toString());
        // Leaving the page stops locating, which other screens start again.
        screen.pause().stop().destroy();
    }

    /** Personal info opens the address list and the identification list, each told where it came from. */
    @Test
    public void personInfoRows() {
        // The rows' intents carry the list fragment's class and an "extrance" value naming where
        // they came from.
        Activity activity = Screens.start(PersonInfoFragment.class, null);
        assertEquals("个人信息", ((TextView) activity.findViewById(R.id.head_title)).getText().toString());
        TestAppContext.allowNavigation();
        activity.findViewById(R.id.info_item_address).performClick();
        TestAppContext.allowNavigation();
        Intent address = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiveAddressListFragment.class, address.getSerializableExtra("fragment"));
        assertEquals("extrance_person_info_address", address.getStringExtra("extrance"));
        // The identification row is checked the same way, with its own origin value.
        activity.findViewById(R.id.info_item_idcard).performClick();
        TestAppContext.allowNavigation();
        Intent idCard = shadowOf(activity).getNextStartedActivity();
        assertEquals(IdentificationListFragment.class, idCard.getSerializableExtra("fragment"));
        assertEquals("extrance_person_info_idcard", idCard.getStringExtra("extrance"));
    }

    /** The crop mask darkens the view and, from its second draw, leaves a clear square of side 2·radius in the middle. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cropMaskLeavesAClearSquare() {
        // The mask only needs a Context, which the started star screen supplies.
        CropMask mask = new CropMask(Screens.start(StarStandardFragment.class, null));
        // An exact 600×800 measure and layout put the centre at pixel (300, 400).
        mask.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        mask.layout(0, 0, 600, 800);
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        mask.draw(new Canvas(bitmap));
        // The first draw's output is erased, so only the second draw's pixels are checked.
        bitmap.eraseColor(Color.TRANSPARENT);
        mask.draw(new Canvas(bitmap));
        assertNotNull(mask.getCenter());
        int radius = (int) mask.getRadius();
        // An alpha of 0 at the centre means the square there is left clear.
        assertEquals(0, Color.alpha(bitmap.getPixel(300, 400)));
        // A pixel 5 px beyond the radius to the left lies outside the square, so it must be
        // darkened: with a radius of 200 it is pixel x = 95.
        assertTrue(Color.alpha(bitmap.getPixel(300 - radius - 5, 400)) > 0);
        // A corner pixel is also darkened.
        assertTrue(Color.alpha(bitmap.getPixel(10, 10)) > 0);
    }
}
