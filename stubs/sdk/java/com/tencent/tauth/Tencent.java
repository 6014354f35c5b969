// Stand-in for the QQ (Tencent Open) SDK (not served): a sign-in service. QQ is not available on
// this machine, so login answers onError ("QQ不可用") on the main thread and no session is ever valid.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(-1, "QQ不可用", null));
            }
        });
        return -1;
    }

    public boolean isSessionValid() {
        return false;
    }

    public void logout(Context context) {
    }
}
