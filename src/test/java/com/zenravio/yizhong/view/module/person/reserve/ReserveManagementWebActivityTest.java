/*
 * Drives ReserveManagementWebActivity's JavaScript bridge by hand, passing JSON events as the
 * page's script would. It then checks what each event does: sets the header title, starts the shop
 * screen, or loads a reply back into the WebView as a javascript: URL. All steps share one
 * activity, WebView and bridge, so their order matters: the final back tap only proves something
 * because the first event changed the title.
 */
package com.zenravio.yizhong.view.module.person.reserve;

import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.shop.reserve.JSBridge;
import com.zenravio.yizhong.view.module.shop.shopdetail.ShopDetailActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.WithBackend;

@RunWith(RobolectricTestRunner.class)
public class ReserveManagementWebActivityTest extends WithBackend {

    /** The management page's events through the bridge: title, a shop opened, unpaid Alipay, echo; back restores the title. */
    @Test
    public void pageEventsAndReplies() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReserveManagementWebActivity.class)
                .putExtra("web_url", SERVER + "files/html/reserve_manage.html?from=app&uid=2").putExtra("web_title", "预约管理");
        ReserveManagementWebActivity activity = Robolectric.buildActivity(ReserveManagementWebActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.fragment_webview);
        // This is the object the activity registered on the WebView under the name "bridge";
        // calling it directly means no page script has to run.
        JSBridge bridge = (JSBridge) shadowOf(web).getJavascriptInterface("bridge");
        TextView title = activity.findViewById(R.id.head_title);

        bridge.javascriptEventAction("{\"type\":3,\"param1\":\"我的预约\"}");
        until(Duration.ofMillis(10), () -> "我的预约".equals(title.getText().toString()));

        // The shop id travels as the string "1" in param1 and arrives as the int extra 1 on the
        // started screen.
        bridge.javascriptEventAction("{\"type\":4,\"param1\":\"1\"}");
        until(Duration.ofMillis(10), () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(1, shop.getIntExtra("ShopDetail_id", 0));

        // Each reply names the event type first, so type 2 answers with jsEventFeedback(2, ...),
        // carrying payResult 0 and the order_sn copied from param2.
        bridge.javascriptEventAction("{\"type\":2,\"param1\":\"out_trade_no=R1&total_fee=100\",\"param2\":\"R1\"}");
        until(Duration.ofMillis(10), () -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:jsEventFeedback(2,"));
        assertEquals("javascript:jsEventFeedback(2,{\"payResult\":0,\"order_sn\":\"R1\"})", shadowOf(web).getLastLoadedUrl());

        bridge.javascriptEventAction("{\"type\":6,\"param1\":\"list\"}");
        until(Duration.ofMillis(10), () -> shadowOf(web).getLastLoadedUrl().equals("javascript:jsEventFeedback(6,{\"to\":\"list\"})"));

        // Web history is reported as available before the head_left tap; after the tap the title
        // is the web_title extra again, not the one event 3 set.
        shadowOf(web).setCanGoBack(true);
        activity.findViewById(R.id.head_left).performClick();
        assertEquals("预约管理", title.getText().toString());
    }
}
