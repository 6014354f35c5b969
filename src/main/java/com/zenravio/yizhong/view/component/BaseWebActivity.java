/*
 * Shows a web page whose address and title come from the launching intent's "web_url" and
 * "web_title" extras. onCreate attaches the sliding-finish view, sets the layout, wires the title
 * bar, starts loading the URL, calls the loadPage hook and then attaches a WebViewHelper that
 * drives the progress view. The back arrow steps back through the WebView's history and closes the
 * activity once none is left. A tap on the no-network view reloads the page only when the network
 * is up.
 */
package com.zenravio.yizhong.view.component;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.JSEventFeedback;
import com.zenravio.yizhong.view.widget.SlidingFinishView;

import unnamed.NetworkUtil;
import unnamed.WebViewHelper;
import unnamed.BackKeyListener;
import unnamed.MessageUtils;

/**
 * 基本的想要显示内容为网页的基类
 */
public abstract class BaseWebActivity extends BaseActivity implements View.OnClickListener {

    public WebView webView;
    public TextView titleView;
    protected String url;
    public JSEventFeedback jsFeedback;
    public WebViewHelper webHelper;
    public View progressBarParent;
    public View noNetErrorView;
    public String title;

    /**
     * The title defaults to "详情" when the "web_title" extra is missing or empty.
     */
    protected void initTitleBar(View view) {
        view.findViewById(R.id.head_left).setOnClickListener(this);
        title = getIntent().getStringExtra("web_title");
        titleView = (TextView) view.findViewById(R.id.head_title);
        titleView.setText(TextUtils.isEmpty(title) ? "详情" : title);
    }

    protected void initWebView() {
        url = getIntent().getStringExtra("web_url");
        webView = (WebView) findViewById(R.id.fragment_webview);
        // The load is requested whether or not the network is up; the no-network view is then
        // shown over the page when offline.
        webView.loadUrl(url);
        webView.setOnKeyListener(new BackKeyListener(this));
        progressBarParent = findViewById(R.id.progressBar_parent);
        noNetErrorView = findViewById(R.id.no_net_error);
        noNetErrorView.setVisibility(NetworkUtil.isNetworkAvailable() ? View.GONE : View.VISIBLE);
        noNetErrorView.setOnClickListener(this);
    }

    protected void initWebHelper() {
        webHelper = new WebViewHelper();
        webHelper.attach(webView, null);
        webHelper.setProgressView(progressBarParent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated with no parent, and joining it to this activity is left to
        // SlidingFinishView.attachToActivity.
        SlidingFinishView slidingFinishView = (SlidingFinishView) LayoutInflater.from(
                this).inflate(R.layout.layout_sliding_finish, null);
        slidingFinishView.attachToActivity(this);
        setContentView(getLayoutId());
        View mTitleBarView = findViewById(R.id.webview_title);
        initTitleBar(mTitleBarView);
        initWebView();
        loadPage();
        // This must run after initWebView because the helper attaches to webView and
        // progressBarParent, which are null until then. By this point the first loadUrl has
        // already been issued.
        initWebHelper();
    }

    /**
     * Subclasses may return another layout, but onCreate still looks for the webview_title,
     * head_left, head_title, fragment_webview, progressBar_parent and no_net_error ids in it.
     */
    protected int getLayoutId(){
        return R.layout.layout_webview;
    }

    protected void loadPage() {
    }

    /**
     * Used by the back arrow: it pops one WebView history entry, or finishes the activity when
     * there is no history to go back to.
     */
    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                goBack();
                break;
            // A retry reloads the URL from the intent, not whichever page was showing. Without a
            // network the error view stays visible and a centred not_network toast is shown.
            case R.id.no_net_error:
                if (NetworkUtil.isNetworkAvailable()) {
                    noNetErrorView.setVisibility(View.GONE);
                    webView.loadUrl(url);
                } else {
                    MessageUtils.showCenterToastRes(this, R.string.not_network);
                }
                break;
        }
    }

}
