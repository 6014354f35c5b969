/*
 * Exercises push handling under Robolectric: intents are broadcast straight to GexinReceiver and
 * the main looper is drained, then the tests read notifications from the shadow
 * NotificationManager, fire their content intents and check which activity starts, online and
 * offline. The last test calls ActionRouter directly, first with an Activity, where no start may
 * carry FLAG_ACTIVITY_NEW_TASK, then with the Application, where each must. getNextStartedActivity
 * removes the intent it returns, so each check reads the next start in order, and null means
 * nothing more was started.
 */
package com.zenravio.yizhong.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.zenravio.yizhong.data.bean.Action;
import com.zenravio.yizhong.data.bean.Push;
import com.zenravio.yizhong.view.module.launch.Wait;
import com.zenravio.yizhong.view.module.record.RecordActivity;
import com.zenravio.yizhong.view.module.shop.category.SubjectCategoryActivity;
import com.zenravio.yizhong.view.module.shop.detail.ShopDetailActivity;
import com.zenravio.yizhong.view.module.web.WebActivity;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.WithBackend;
import unnamed.ActionRouter;
import unnamed.GpsPrefs;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends WithBackend {

    /**
     * setClass makes the broadcast explicit, so GexinReceiver alone receives it; the idle runs the
     * delivery and whatever the receiver posts to the main looper before the caller asserts.
     */
    private static void deliver(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(intent.setClass(app, GexinReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clientIdIsUploadedAndKept() {
        // The cache is polled through Wait.until, which idles the main looper and retries for up
        // to 10 s, so the check still passes when the id is stored only after background work
        // finishes.
        deliver(new Intent().putExtra("action", 10002).putExtra("clientid", "cid-7"));
        Wait.until(() -> "cid-7".equals(GpsPrefs.getCachedClientId(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void payloadBecomesANotificationWhoseTapRoutesThePushOrStartsTheAppOffline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Action type 1 carries a URL on the test server; the title and content must reappear
        // verbatim on the notification, and the title again as web_title.
        String json = "{\"title\":\"上新\",\"content\":\"龙井采茶开放报名\",\"action\":{\"type\":1,\"info\":\"" + SERVER + "files/html/share.html\"}}";
        deliver(new Intent().putExtra("action", 10001).putExtra("payload", json.getBytes(StandardCharsets.UTF_8)));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric resets its shadows between tests, so index 0 is the notification posted for
        // the payload above.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("上新", shadowOf(notification).getContentTitle().toString());
        assertEquals("龙井采茶开放报名", shadowOf(notification).getContentText().toString());

        // With Robolectric's default active network the tap opens WebActivity directly; NEW_TASK
        // must be set because the start comes from a PendingIntent, not from an activity.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("上新", web.getStringExtra("web_title"));
        assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The current network is saved and cleared so the app sees no connection, the same content
        // intent is fired again, and the network is restored at once; offline, the tap must start
        // LaunchActivity instead, with the whole Push in the push_info_tag extra.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(cm).setActiveNetworkInfo(online);
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals("com.zenravio.yizhong.view.module.launch.LaunchActivity", launch.getComponent().getClassName());
        assertEquals("上新", ((Push) launch.getSerializableExtra("push_info_tag")).title);
    }

    /** A shop push, then a subject push a second later: tapping the older notification opens the shop. */
    @Test
    public void eachNotificationOpensItsOwnPush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (String json : new String[]{"{\"title\":\"好店\",\"action\":{\"type\":10,\"info\":\"1\"}}",
                "{\"title\":\"专题\",\"action\":{\"type\":11,\"info\":\"11\"}}"}) {
            // idleFor moves the looper's clock on after each delivery, so the two notifications
            // are not posted at the same instant.
            deliver(new Intent().putExtra("action", 10001).putExtra("payload", json.getBytes(StandardCharsets.UTF_8)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the notification titled 好店 is fired, whatever its position, so the check does not
        // depend on the order the manager returns them in.
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if ("好店".equals(shadowOf(notification).getContentTitle().toString())) notification.contentIntent.send();
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent shop = shadowOf(app).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        // The info string "1" must arrive as the int extra shop_id; 0 is what a missing extra
        // would return.
        assertEquals(1, shop.getIntExtra("shop_id", 0));
    }

    private static Action action(int type, String info) {
        Action action = new Action();
        action.type = type;
        action.info = info;
        return action;
    }

    @Test
    public void actionsRouteByType() {
        // A plain Activity that has been set up serves as the context, so every start lands on its
        // shadow's queue.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each row holds type, info, expected activity and the extra that must hold the info; type
        // 12 needs no info, so its extra is not checked.
        Object[][] routes = {
                {1, "http://localhost/a.html", WebActivity.class, "web_url"},
                {10, "5", ShopDetailActivity.class, "shop_id"},
                {11, "11", SubjectCategoryActivity.class, "subject_id"},
                {12, null, RecordActivity.class, null},
        };
        for (Object[] route : routes) {
            ActionRouter.handleAction(activity, action((Integer) route[0], (String) route[1]));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) route[2]).getName(), next.getComponent().getClassName());
            if (route[3] != null) {
                // String.valueOf lets one comparison cover both kinds of extra: web_url holds a
                // string, while shop_id 5 may be stored as an int and still reads back as "5".
                assertEquals(route[1], String.valueOf(next.getExtras().get((String) route[3])));
            }
            assertEquals(0, next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Type 2 leaves the app: an ACTION_VIEW intent whose data is the info URL.
        ActionRouter.handleAction(activity, action(2, "http://localhost/b.html"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost/b.html", view.getDataString());
        // Types 0 and 99 and a null action must start nothing; the one assertNull after all three
        // shows the queue stayed empty.
        ActionRouter.handleAction(activity, action(0, ""));
        ActionRouter.handleAction(activity, action(99, "x"));
        ActionRouter.handleAction(activity, null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        Application app = RuntimeEnvironment.getApplication();
        Push push = new Push();
        push.action = action(0, "");
        // From the Application, a push whose action type is 0 relaunches LaunchActivity as a
        // launcher-category start in a new task, while a routable action (type 10 below) opens its
        // screen directly, also with NEW_TASK.
        ActionRouter.handlePush(app, push);
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals("com.zenravio.yizhong.view.module.launch.LaunchActivity", relaunch.getComponent().getClassName());
        assertTrue(relaunch.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        push.action = action(10, "7");
        ActionRouter.handlePush(app, push);
        Intent shop = shadowOf(app).getNextStartedActivity();
        assertEquals(7, shop.getIntExtra("shop_id", 0));
        assertTrue((shop.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
