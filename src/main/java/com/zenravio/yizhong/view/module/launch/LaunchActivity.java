/*
 * Shows the launch screen: a bundled launch image that a 3.5 second animation zooms, replaced by a
 * splash image from disk when one is recorded. onCreate loads the default image and starts the
 * animation, then asks LauncherManager for the splash record. If that record carries an action,
 * tapping the image cancels the zoom and hands the action to ActionRouter. A receiver for two
 * status broadcasts is registered in onCreate and unregistered in onDestroy, so those two calls
 * must stay paired.
 */
package com.zenravio.yizhong.view.module.launch;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.SplashImage;
import com.zenravio.yizhong.view.component.BaseActivity;

import java.io.File;

import unnamed.ActionRouter;
import unnamed.LaunchAnimationListener;
import unnamed.LauncherManager;
import unnamed.Logger;

@SuppressLint("NewApi")
public class LaunchActivity extends BaseActivity {

    /**
     * Created and registered in onCreate, so it is set by the time onDestroy unregisters it.
     */
    private SDKReceiver mReceiver;

    /**
     * Kept so openSplashAction can cancel the zoom when the user taps through. startZoomAnimation
     * sets it, and onCreate runs that before showSplashImage installs the tap handler.
     */
    private ViewPropertyAnimatorCompat mZAnimator;

    private ImageView launchImageView;
    private ImageView logoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.RGBA_8888);

        setContentView(R.layout.activity_launch);
        logoView = findView(R.id.iv_logo);
        launchImageView = findView(R.id.iv_launch_img);
        // NO_CACHE and NO_STORE make Picasso neither read this bitmap from its memory cache nor
        // write it there.
        Picasso.with(this)
                .load(R.drawable.launch_img)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(launchImageView);
        startZoomAnimation();
        showSplashImage();

        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mReceiver = new SDKReceiver();
        registerReceiver(mReceiver, iFilter);

    }

    /**
     * ViewCompat.animate starts on its own once properties are set, so no start call is needed.
     * The run takes scaleX to 1.0 over 3500 ms and reports to LaunchAnimationListener.
     */
    private void startZoomAnimation() {
        mZAnimator = ViewCompat.animate(launchImageView);
        mZAnimator.scaleX(1.0f)
                .setDuration(3500)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new LaunchAnimationListener(this));
    }

    private void showSplashImage() {

        LauncherManager splashCacheManager = new LauncherManager();
        splashCacheManager.setActivity(this);
        SplashImage bean = splashCacheManager.getSplashImage(this);
        Log.i("LaunchActivity", bean == null ? " null " : bean.path);
        // A record with an empty path is ignored entirely, so neither the image nor the tap action
        // is applied.
        if (bean != null && !TextUtils.isEmpty(bean.path)) {
            // Example: path "/data/splash" and name "a.jpg" give "/data/splash/a.jpg" where the
            // separator is "/".
            String filepath = bean.path + File.separator + bean.name;
            File file = new File(filepath);
            Log.i("LaunchActivity", "exist??   " + file.exists() + "   " + (file.exists() ? file.getPath() : ""));
            // When the file is missing, the bundled image stays in place, but the tap action below
            // is still installed.
            if (file.exists()) {
                Picasso.with(this)
                        .load(file)
                        .into(launchImageView);
            }

            if (bean.action != null) {
                launchImageView.setOnClickListener(view -> openSplashAction(bean, view));
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }


    /**
     * The zoom is cancelled first, which also notifies its listener, and only then is the splash
     * action routed.
     */
    private void openSplashAction(SplashImage splash, View view) {
        mZAnimator.cancel();
        ActionRouter.handleAction(this, splash.action);
    }

    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class SDKReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only logs the received action; nothing else reacts to these broadcasts.
            String s = intent.getAction();
            Logger.info("Baidu-SDKReceiver", "action: " + s);
        }
    }

    /**
     * Static bridge that lets code outside this class trigger the private handler with the same
     * cancel-then-route behaviour.
     */
    public static void callOpenSplashAction(LaunchActivity a, SplashImage splash, View view) {
        a.openSplashAction(splash, view);
    }
}
