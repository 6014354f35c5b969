/*
 * Handles a tap on a push notification. It reads the Push that the notification's broadcast
 * carries and routes it to ActionRouter. The one exception is when the action type is not 2 and
 * the network is down: then it opens the launch page, carrying the same Push under the same extra
 * key.
 */
package com.zenravio.yizhong.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zenravio.yizhong.data.bean.Push;

import unnamed.ActionRouter;
import unnamed.NetworkUtil;

/**
 * 启动app页面
 */

public class AppLauncherReceiver extends BroadcastReceiver {

    private Push pushInfo;
    @Override
    public void onReceive(Context context, Intent intent) {
        pushInfo = (Push) intent.getSerializableExtra("push_info_tag");
        // A missing Push, or one without an action, is dropped with nothing started.
        if (pushInfo == null || pushInfo.action == null) {
            return;
        }

        if (pushInfo.action.type == 2) {
            ActionRouter.handlePush(context, pushInfo);
        } else {
            if (!NetworkUtil.isNetworkAvailable()) {
                launchMainActivity(context);
            } else {
                ActionRouter.handlePush(context, pushInfo);
            }
        }
    }

    /** 启动入口页面，待网络连接可用时进行后续页面的启动 */
    private void launchMainActivity(final Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName("com.zenravio.yizhong", "com.zenravio.yizhong.view.module.launch.LaunchActivity"));
        // NEW_TASK is required because a receiver's context is not an activity; with the MAIN
        // action and LAUNCHER category, RESET_TASK_IF_NEEDED makes this start like a tap on the
        // app icon.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtra("push_info_tag", pushInfo);
        startActivitySafely(context, intent);
    }

    /**
     * 启动Activity，启动失败时返回false
     */
    private boolean startActivitySafely(Context context, Intent intent) {
        // Any failure, including no matching activity, is caught here and turned into false.
        try {
            context.startActivity(intent);
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }
}
