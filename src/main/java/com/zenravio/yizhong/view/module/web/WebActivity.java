/*
 * Shows a web page in a full-screen WebView. onCreate reads the heading and address from the
 * launching Intent's "web_title" and "web_url" extras, configures the WebView, starts loading, and
 * shows a no-network banner when the network is down. Separate listener and client objects are
 * built around this activity. The static getters give code holding an instance read access to its
 * private views and address.
 */
package com.zenravio.yizhong.view.module.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseActivity;
import com.zenravio.yizhong.view.widget.SlidingFinishView;

import unnamed.WebReloadClickListener;
import unnamed.WebBackClickListener;
import unnamed.WebDownloadListener;
import unnamed.WebKeyListener;
import unnamed.WebProgressChromeClient;
import unnamed.WebPageClient;
import unnamed.NetworkUtil;

public class WebActivity extends BaseActivity {
	public static final String TAG = WebActivity.class.getSimpleName();
	
	private WebView webView;
	private ProgressBar progressBar;
	private View progressBarParent;
    private View noNetErrorView;
	private String url;

	/**
	 * Subclasses may override this to use another layout, but onCreate still looks up the WebView,
	 * progress bar and error view by id, so that layout must contain them.
	 */
	protected int getLayoutId() {
		return R.layout.layout_webview;
	}

	/**
	 * A null or empty title falls back to the default heading. The header's back button gets a
	 * listener built around this activity.
	 */
	protected void initTitleBar(String title) {
		View top = findViewById(R.id.webview_title);
		TextView headTitle = (TextView)top.findViewById(R.id.head_title);
		View headLeft = top.findViewById(R.id.head_left);
        headLeft.setOnClickListener(new WebBackClickListener(this));
        headTitle.setText(TextUtils.isEmpty(title) ? "详情" : title);
	}

	/**
	 * Both hooks are empty and this class never calls them, so they do nothing unless a subclass
	 * overrides them.
	 */
	public void onReceivedTitle(WebView view, String title) {
	}

	public void onNetStateChanged(boolean isNetOK) {
	}

    /**
     * 初始化WebView
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void initWebView()
    {
        WebSettings webSettings = webView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置webview 支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 支持本地缓存
        webSettings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebProgressChromeClient(this));
        webView.setWebViewClient(new WebPageClient(this));
        // The condition is strictly greater than 14, so this runs only on API level 15 and above.
        if (Build.VERSION.SDK_INT > 14)
        {
            // 移除系统注入的JS接口
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        // Lays the page out at its viewport width, zooms out so it fits the screen, and turns on
        // zoom with the built-in controls.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setDownloadListener(new WebDownloadListener(this));
        webView.setOnKeyListener(new WebKeyListener(this));
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SlidingFinishView rootView = (SlidingFinishView) LayoutInflater.
				from(this).inflate(R.layout.layout_sliding_finish, null);
		// The sliding-finish root is attached to the activity before setContentView runs.
		rootView.attachToActivity(this);
		setContentView(getLayoutId());
		webView = (WebView) this.findViewById(R.id.fragment_webview);
        // webview的进度条
        progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
        progressBarParent =  this.findViewById(R.id.progressBar_parent);
        // 是否出现无网络提示
        noNetErrorView = this.findViewById(R.id.no_net_error);
        noNetErrorView.setVisibility(View.GONE);
        Intent intent = getIntent();
		initTitleBar(intent.getStringExtra("web_title"));
		// initWebView needs webView already looked up and must run before loadUrl, so the settings
		// and clients apply to the first load.
		initWebView();
		url = intent.getStringExtra("web_url");
		// A missing "web_url" extra leaves url null, and it is passed on as is.
		webView.loadUrl(url);
		// Loading starts whatever the network state. This check only decides whether the banner
		// shows, and a tap on the banner goes to a listener holding this activity.
		if (NetworkUtil.isNetworkAvailable())
		{
		    noNetErrorView.setVisibility(View.GONE);
		} else {
		    noNetErrorView.setVisibility(View.VISIBLE);
		}
        // 无网络点击监听
        noNetErrorView.setOnClickListener(new WebReloadClickListener(this));
	}

	/**
	 * These static accessors give code that holds the activity read access to its private fields.
	 */
	public static View getProgressBarParent(WebActivity w) {
		return w.progressBarParent;
	}

	public static WebView getWebView(WebActivity w) {
		return w.webView;
	}

	public static String getUrl(WebActivity w) {
	    return w.url;
	}
	
	public static ProgressBar getProgressBar(WebActivity w) {
	    return w.progressBar;
	}
	
	public static View getNoNetErrorView(WebActivity w) {
	    return w.noNetErrorView;
	}
}
