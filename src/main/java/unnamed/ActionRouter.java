/*
 * Turns ad and push payloads into screen launches. handleAction and handlePush read a numeric type
 * and an info string, pick a target and call one of the private start helpers, all of which end in
 * startIntent. startIntent decides whether the new-task flag is needed and swallows a
 * missing-activity failure, so an unresolvable intent only leaves a stack trace. Types 10 and 11
 * parse info as an integer id, and type 10 also logs an analytics event before opening the shop.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zenravio.yizhong.data.bean.Action;
import com.zenravio.yizhong.data.bean.Push;
import com.zenravio.yizhong.view.module.record.RecordActivity;
import com.zenravio.yizhong.view.module.shop.category.SubjectCategoryActivity;
import com.zenravio.yizhong.view.module.shop.detail.ShopDetailActivity;
import com.zenravio.yizhong.view.module.web.WebActivity;
import com.umeng.analytics.MobclickAgent;

public class ActionRouter {

    private static void startRecordActivity(Context context) {
        startIntent(context, new Intent(context, RecordActivity.class));
    }

    private static void startSubjectCategoryActivity(Context context, int subjectId) {
        Intent intent = new Intent(context, SubjectCategoryActivity.class);
        intent.putExtra("subject_id", subjectId);
        startIntent(context, intent);
    }

    private static void startIntent(Context context, Intent intent) {
        try {
            // An Activity keeps the new screen in its own task. Any other Context, such as an
            // Application or Service, must add FLAG_ACTIVITY_NEW_TASK or Android refuses the
            // start.
            if (context instanceof Activity) {
                ((Activity) context).startActivity(intent);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            // A missing handler, e.g. no app for a URL scheme, is only printed; the caller is not
            // told that nothing opened.
            e.printStackTrace();
        }
    }

    /**
     * 统一处理广告事件 type 1:打开WebActivity ,2:打开浏览器:
     * 10:打开门店详情,11:打开专题榜单,12:打开RecordActivity
     */
    public static void handleAction(Context context, Action action) {
        // A null context or action is a silent no-op, and a type with no case also does nothing.
        if (context == null || action == null) {
            return;
        }
        switch (action.type) {
            case 1:
                // Ads pass no title, so WebActivity gets a null web_title extra.
                ActionRouter.startWebActivity(context, action.info, null);
                break;
            case 2:
                ActionRouter.startUrlView(context, action.info);
                break;
            case 10:
                // info must be numeric, e.g. "42". Integer.parseInt throws NumberFormatException
                // otherwise, and nothing here catches it. The analytics event carries the ad
                // source label and is sent before the screen starts.
                MobclickAgent.onEvent(context, "shop_detail_click", EventUtils.buildParams("页面广告", Integer.parseInt(action.info)));
                ActionRouter.startShopDetailActivity(context, Integer.parseInt(action.info));
                break;
            case 11:
                ActionRouter.startSubjectCategoryActivity(context, Integer.parseInt(action.info));
                break;
            case 12:
                ActionRouter.startRecordActivity(context);
                break;
        }
    }

    /**
     * 统一处理Push消息、通知消息事件 type 0:启动APP的Action ,1:打开WebActivity ,2:打开浏览器:
     * 10:打开门店详情,11:打开专题榜单,12:打开RecordActivity
     */
    public static void handlePush(Context context, Push push) {
        // push.action is checked as well because every branch reads its type or info.
        if (context == null || push == null || push.action == null) {
            return;
        }
        switch (push.action.type) {
            case 0: {
                // Type 0 ignores info and builds a launcher-style intent for the launch activity
                // by explicit component.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                ComponentName cn = new ComponentName("com.zenravio.yizhong", "com.zenravio.yizhong.view.module.launch.LaunchActivity");
                intent.setComponent(cn);
                // setFlags replaces all flags, and NEW_TASK with RESET_TASK_IF_NEEDED is the pair
                // a launcher tap uses. An existing task comes to the front instead of a fresh copy
                // stacking on top; startIntent adding NEW_TASK again changes nothing.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startIntent(context, intent);
                break;
            }

            case 1:
                // Unlike ads, pushes supply their own title for the web screen.
                ActionRouter.startWebActivity(context, push.action.info, push.title);
                break;
            case 2:
                ActionRouter.startUrlView(context, push.action.info);
                break;
            case 10:
                // Same numeric rule as the ad path, but the event is tagged with the push source
                // label.
                MobclickAgent.onEvent(context, "shop_detail_click", EventUtils.buildParams("推送", Integer.parseInt(push.action.info)));
                ActionRouter.startShopDetailActivity(context, Integer.parseInt(push.action.info));
                break;
            case 11:
                ActionRouter.startSubjectCategoryActivity(context, Integer.parseInt(push.action.info));
                break;
            case 12:
                ActionRouter.startRecordActivity(context);
                break;
        }
    }

    private static void startUrlView(Context context, String url) {
        // A null or empty URL is dropped. Otherwise the system picks a handler for the URI, such
        // as a browser for an http link.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startIntent(context, intent);
        }
    }

    private static void startWebActivity(Context context, String url, String title) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("web_title", title);
            intent.putExtra("web_url", url);
            startIntent(context, intent);
        }
    }

    private static void startShopDetailActivity(Context context, int shopId) {

        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("shop_id", shopId);
        startIntent(context, intent);
    }
}
