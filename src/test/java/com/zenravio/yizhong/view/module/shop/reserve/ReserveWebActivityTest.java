/*
 * Drives the reservation web screen through its JavaScript bridge as the page would. JSON events
 * go straight into the object registered as "bridge", and the replies are read back from the
 * WebView's last loaded URL. One test walks a single activity through a fixed sequence: a title
 * change, then a user-info request that detours through the login screen and back, then a payment
 * event, an echo and a close. Each step waits on the screen state the step before it left, so the
 * order matters.
 */
package com.zenravio.yizhong.view.module.shop.reserve;

import static com.zenravio.yizhong.view.module.launch.Wait.toast;
import static com.zenravio.yizhong.view.module.launch.Wait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.launch.Wait;
import com.zenravio.yizhong.view.module.login.LoginScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.WithBackend;

@RunWith(RobolectricTestRunner.class)
public class ReserveWebActivityTest extends WithBackend {

    /** The page's events through the bridge: title, user info after a login for a result, unpaid Alipay, echo, done. */
    @Test
    public void pageEventsAndReplies() {
        // LoginScreens.restart() runs first, so the user-info event below finds no login and asks
        // for one.
        LoginScreens.restart();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReserveWebActivity.class)
                .putExtra("web_url", SERVER + "files/html/reserve.html?shop_id=1&uid=").putExtra("web_title", "知味小馆");
        ReserveWebActivity activity = Robolectric.buildActivity(ReserveWebActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.fragment_webview);
        // Robolectric's shadow keeps each addJavascriptInterface object by its name, and calling
        // it directly stands in for the page's script.
        JSBridge bridge = (JSBridge) shadowOf(web).getJavascriptInterface("bridge");
        TextView title = activity.findViewById(R.id.head_title);
        View share = activity.findViewById(R.id.iv_head_right);
        assertEquals("知味小馆", title.getText().toString());

        // Type 3 sets the header title from param1, and after it the share icon is hidden.
        bridge.javascriptEventAction("{\"type\":3,\"param1\":\"选择时间\",\"param2\":\"0\"}");
        until(() -> "选择时间".equals(title.getText().toString()));
        assertEquals(View.GONE, share.getVisibility());

        bridge.javascriptEventAction("{\"type\":1}");
        until(() -> "请先登录".equals(toast()));
        Intent loginIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        BaseSwitchActivity login = LoginScreens.start(loginIntent);
        LoginScreens.type(login, R.id.login_phone_edit, LoginScreens.PHONE);
        LoginScreens.type(login, R.id.login_pwd_edit, LoginScreens.PASSWORD);
        LoginScreens.click(login, R.id.login_btn);
        Wait.until(login::isFinishing);
        // Robolectric does not pass a finished activity's result back on its own, so the login
        // screen's result code and intent are delivered to the reserve activity by hand, as
        // onActivityResult would receive them.
        shadowOf(activity).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // Replies go to the page as a loaded javascript: URL that calls jsEventFeedback with the
        // event type first, here 1, and a JSON object second.
        until(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:jsEventFeedback(1,"));
        String reply = shadowOf(web).getLastLoadedUrl();
        assertTrue(reply, reply.contains("\"userID\":\"3\"") && reply.contains("\"mobile\":\"13800000001\"") && reply.contains("\"shopName\":\"知味小馆\""));

        bridge.javascriptEventAction("{\"type\":2,\"param1\":\"out_trade_no=R1&total_fee=100\",\"param2\":\"R1\"}");
        until(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:jsEventFeedback(2,"));
        // The reply carries the order number given as param2, "R1", back to the page.
        assertEquals("javascript:jsEventFeedback(2,{\"payResult\":0,\"order_sn\":\"R1\"})", shadowOf(web).getLastLoadedUrl());

        bridge.javascriptEventAction("{\"type\":6,\"param1\":\"list\"}");
        until(() -> shadowOf(web).getLastLoadedUrl().equals("javascript:jsEventFeedback(6,{\"to\":\"list\"})"));
        // Type 4 closes the screen.
        bridge.javascriptEventAction("{\"type\":4}");
        until(activity::isFinishing);
    }
}
