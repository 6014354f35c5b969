/*
 * Receives push-service broadcasts and dispatches on the integer action extra. Code 10001 carries
 * a byte payload, which is decoded, parsed as JSON into a Push and shown as a notification. Code
 * 10002 carries a client id, which is sent to the server when it differs from the cached one.
 * Tapping the notification sends a broadcast whose action is AppLauncherReceiver's canonical class
 * name, with the Push under the push_info_tag key that AppLauncherReceiver reads.
 */
package com.zenravio.yizhong.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.gson.Gson;
import com.zenravio.yizhong.R;
import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.Push;

import org.json.JSONException;

import unnamed.ApiClient;
import unnamed.ApiRequestBuilder;
import unnamed.PushCallback;
import unnamed.GpsPrefs;
import unnamed.Logger;
import unnamed.NotificationHelper;
import unnamed.PayloadDecoder;
import unnamed.ShopListService;

public class GexinReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        int action = bundle.getInt("action");

        switch (action) {
            //活动信息
            case 10001:
                byte[] payload = bundle.getByteArray("payload");
                // A missing payload array means no notification for this broadcast.
                if (payload != null) {
                    handlePayload(context, payload);
                }
                break;
            //cid信息
            case 10002:
                uploadClientId(context, bundle);
                break;

            // Any other action code is ignored.
            default:
                break;
        }
    }

    /**
     * 上传cid到服务端
     */
    @UrlParamInfo(srv = "1013", value = "pushcode")
    private void uploadClientId(Context context, Bundle bundle) {
        try {
            String cid = bundle.getString("clientid");
            Logger.debug("cid", cid);
            // The request goes out only when a cid arrived and it differs from the cached value,
            // so a repeated broadcast with the same id sends nothing.
            if (cid != null && !cid.equals(GpsPrefs.getCachedClientId(context))) {
                ApiRequestBuilder requestBuilder = ApiClient.newRequestBuilder(this);
                // The cid travels in the default params, and PushCallback receives the same
                // cid for the result.
                requestBuilder.execute(
                        requestBuilder.createService(ShopListService.class)
                                .getShopList(requestBuilder.buildDefaultParams("" + cid)),
                        new PushCallback(this, context, cid));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析推送的payload信息
     *
     * @param context
     * @param bytes
     */
    private void handlePayload(Context context, byte[] bytes) {
        try {
            // A failure in decoding, JSON parsing or showing lands in the empty catch below, so a
            // bad payload simply produces no notification.
            String data = new PayloadDecoder().decode(bytes);
            Logger.debug("GexinReceiver", data);
            showNotification(context, new Gson().fromJson(data, Push.class));
        } catch (Exception e) {
            //ignored
        }
    }

    /**
     * 发送通知
     *
     * @param context
     * @param push
     * @throws JSONException
     */
    private void showNotification(Context context, Push push) throws JSONException {
        Intent appLauncherIntent = new Intent(AppLauncherReceiver.class.getCanonicalName());
        appLauncherIntent.putExtra("push_info_tag", push);
        // The millisecond clock is cast to int, which keeps only its low 32 bits and can give a
        // negative id; two pushes within the same millisecond would share an id.
        int id = (int) System.currentTimeMillis();
        // The id is also the PendingIntent's request code, so each notification keeps its own
        // push's extras.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, id, appLauncherIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The same id is the notification id, and push.title fills two argument positions of the
        // helper.
        NotificationHelper.showNotification(context, id,
                R.drawable.ic_launcher, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher),
                push.title, push.title, push.content, contentIntent);
    }
}
