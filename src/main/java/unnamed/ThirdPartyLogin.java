/*
 * Keeps one sign-in object per platform in a static map and points it at the current activity on
 * each lookup. login(listener) records the listener and starts the platform's authorization, and
 * the SDK then calls back here. QQ answers through onComplete(Object) or onError, Weibo through
 * onComplete(Bundle) or onWeiboException, and either one through onCancel. Each callback builds
 * the user on success and passes a result and a message to the listener through report.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zenravio.yizhong.R;

import org.json.JSONObject;

import java.util.EnumMap;
import java.util.Map;

/**
 * Signs in with QQ, WeChat or Weibo through their SDKs, one instance per platform. The listener
 * hears the outcome; after a success getUser() holds the platform account. A WeChat answer comes
 * back through the WeChat entry activity. The platforms' app keys are not in the code.
 */
public class ThirdPartyLogin implements IUiListener, WeiboAuthListener {
    /**
     * An EnumMap keyed by platform, so at most one instance exists per platform for the life of
     * the process.
     */
    private static final Map<Platform, ThirdPartyLogin> instances = new EnumMap<>(Platform.class);
    private final Platform platform;
    /**
     * Replaced on every getInstance call, so SDK callbacks read the strings of whichever activity
     * asked last.
     */
    private Activity activity;
    private LoginResultListener listener;
    /**
     * Cleared whenever a sign-in or a session end begins, so getUser returns null until a callback
     * completes successfully.
     */
    private ThirdPartyUser user;

    private ThirdPartyLogin(Platform platform) {
        this.platform = platform;
    }

    public static ThirdPartyLogin getInstance(Platform platform, Activity activity) {
        ThirdPartyLogin login = instances.get(platform);
        if (login == null) {
            login = new ThirdPartyLogin(platform);
            instances.put(platform, login);
        }
        // Runs for found and new instances alike, so the SDK calls in start use the caller's
        // activity.
        login.activity = activity;
        return login;
    }

    /**
     * Ends the platform session (UserManager.refreshThirdPartyLogin: logout, or a third-party
     * account left unbound); the listener set on the returned instance then hears success.
     */
    public static ThirdPartyLogin login(Platform platform, final Activity activity) {
        final ThirdPartyLogin login = getInstance(platform, activity);
        // With the user dropped, getUser reports no account once the session has ended.
        login.user = null;
        if (platform == Platform.QQ) {
            // Only QQ has a session ended through its SDK here; for Weibo and WeChat the end is
            // only reported.
            Tencent.createInstance("", activity).logout(activity);
        }
        // The report is posted to the main looper rather than made at once, so a listener set on
        // the returned instance after this call still hears it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                login.report(true, activity.getString(R.string.sc_logout_success));
            }
        });
        return login;
    }

    public void login(LoginResultListener listener) {
        this.listener = listener;
        // The listener is stored before start, because the WeChat check can report a failure at
        // once.
        start();
    }

    public void setListener(LoginResultListener listener) {
        this.listener = listener;
    }

    public ThirdPartyUser getUser() {
        return user;
    }

    private void start() {
        user = null;
        if (platform == Platform.QQ) {
            // The "all" scope asks QQ for every permission; the answer comes to
            // onComplete(Object), onError or onCancel.
            Tencent.createInstance("", activity).login(activity, "all", this);
        } else if (platform == Platform.SINA) {
            // Weibo's SSO answer arrives at onComplete(Bundle), onWeiboException or onCancel.
            new SsoHandler(activity, new AuthInfo(activity, "", "", "all")).authorize(this);
        } else {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "", true);
            // Without WeChat installed, the failure is reported at once with the download prompt,
            // and no request is sent.
            if (!api.isWXAppInstalled()) {
                report(false, activity.getString(R.string.sc_download_wx));
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks WeChat for the account's profile as well as the sign-in.
            req.scope = "snsapi_userinfo";
            api.sendReq(req);
        }
    }

    private void report(boolean success, String message) {
        // With no listener the outcome is dropped, though user has still been set.
        if (listener != null) {
            listener.onLoginResult(success, message);
        }
    }

    @Override
    public void onComplete(Object response) {
        // The QQ response is cast to JSONObject; optString yields "" for a missing key, so absent
        // fields become empty strings rather than null.
        JSONObject json = (JSONObject) response;
        // Neither platform supplies a token secret here, so it is null.
        user = new ThirdPartyUser(json.optString("openid"), json.optString("access_token"), null, json.optString("nickname"));
        report(true, activity.getString(R.string.sc_login_success));
    }

    @Override
    public void onError(UiError error) {
        report(false, error.errorMessage);
    }

    @Override
    public void onComplete(Bundle values) {
        // Bundle.getString gives null for a missing key, unlike the QQ path, so Weibo fields can
        // be null.
        user = new ThirdPartyUser(values.getString("uid"), values.getString("access_token"), null, values.getString("userName"));
        report(true, activity.getString(R.string.sc_login_success));
    }

    @Override
    public void onWeiboException(WeiboException e) {
        report(false, e.getMessage());
    }

    @Override
    public void onCancel() {
        report(false, activity.getString(R.string.sc_login_cancel));
    }
}
