/*
 * Displays one article whose id arrives in an "args" bundle, such as the one ArticleListFragment
 * builds. BaseToolbarActivity calls the init hooks: initView finds the views and picks between the
 * share button and a no-network view, and initListener wires the clicks. initData starts an
 * ArticleDetailApi request when the network is available. The request's callback and the other
 * helper objects are handed this activity and reach its private fields and methods through the
 * static accessors at the end. Sharing works only once an Article has been stored with setArticle.
 */
package com.zenravio.yizhong.view.module.life;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Article;
import com.zenravio.yizhong.data.bean.ShareBean;
import com.zenravio.yizhong.manager.article.WebViewManager;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;

import unnamed.ArticleDetailApi;
import unnamed.ArticleLoadCallback;
import unnamed.ArticleRetryClickListener;
import unnamed.ArticleUrlBuilder;
import unnamed.BuyClickListener;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.NetworkUtil;
import unnamed.ShareHelper;
import unnamed.TimeUtil;

public class ArticleDetailActivity extends BaseToolbarActivity {

    private static final String TAG = ArticleDetailActivity.class.getSimpleName();

    private View rootView;
    private WebView contentWebView;
    private View backButton;
    private View shareButton;
    private ImageView guideImageView;
    private ImageView writerAvatarView;
    private TextView titleText;
    private TextView authorNameText;
    private TextView timeText;

    /**
     * Read from the args bundle and only logged here; ArticleListFragment passes 1.
     */
    private int infoSource;

    /**
     * Exposed through getArticleId so helper objects can request the same article again.
     */
    private int articleId;

    /**
     * Stays null until setArticle is called; share does nothing while it is null.
     */
    private Article article; // 文章数据

    //webView管理类
    private WebViewManager webViewManager;

    /**
     * Hidden in initView; its click listener is attached only when loadArticle runs.
     */
    private View buyButton;//购买

    /**
     * Found through the activity's window rather than rootView.
     */
    private View noNetView;

    @Override
    public View initContentView(LayoutInflater inflater) {
        // Inflated with no parent, so the layout parameters on the root of fragment_article_detail
        // are not applied; the view is returned to the base class.
        rootView = inflater.inflate(R.layout.fragment_article_detail,null);
        return rootView;
    }

    @Override
    protected void initData() {
        // The args bundle must be present, because getInt is called on it directly. A missing
        // "article_id" key yields 0.
        Bundle bundle = getIntent().getBundleExtra("args");
        infoSource = bundle.getInt("info_source");
        Logger.debug("yizhong","infoSource:"+infoSource);
        articleId = bundle.getInt("article_id");
        // With no network nothing is requested here; the no-net view set up in initView carries
        // the retry listener.
        if (NetworkUtil.isNetworkAvailable()) {
            loadArticle(articleId);
        }

    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this::onBackClick);
        shareButton.setOnClickListener(this::share);
        noNetView.setOnClickListener(new ArticleRetryClickListener(this));
    }

    @Override
    protected void initToolbar(Toolbar mToolbar) {
        super.initToolbar(mToolbar);
    }

    @Override
    protected void initView() {
        contentWebView = (WebView) rootView.findViewById(R.id.article_detail_content);
        backButton = rootView.findViewById(R.id.article_detail_back);
        shareButton = rootView.findViewById(R.id.article_detail_share);
        guideImageView = (ImageView) rootView.findViewById(R.id.article_detail_guide_img);
        writerAvatarView = (ImageView) rootView.findViewById(R.id.article_detail_writer);
        titleText = (TextView) rootView.findViewById(R.id.article_detail_title);
        authorNameText = (TextView) rootView.findViewById(R.id.article_detail_name);
        timeText = (TextView) rootView.findViewById(R.id.article_detail_time);
        buyButton = rootView.findViewById(R.id.article_detail_buy);
        buyButton.setVisibility(View.GONE);

        hideToolbar();

        noNetView = findViewById(R.id.no_net_error);

        // The same network check as in initData decides visibility, so exactly one of the share
        // button and the no-net view shows.
        if (!NetworkUtil.isNetworkAvailable()) {
            shareButton.setVisibility(View.GONE);
            noNetView.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
            noNetView.setVisibility(View.GONE);
        }

    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 加载指定的文章
     */
    private void loadArticle(int articleId) {
        // A new API object is made for each load; the callback is built with this activity and is
        // the path by which the response comes back.
        ArticleDetailApi api = new ArticleDetailApi();
        api.getArticleDetail(articleId, new ArticleLoadCallback(this));


        // Set again on each load, replacing any earlier listener, while the button stays hidden as
        // initView left it.
        buyButton.setOnClickListener(new BuyClickListener(this));
    }

    /**
     * guideImage and author are dereferenced directly, so both must be non-null. The same drawable
     * is passed for both of ImageLoader's fallback images.
     */
    private void bindArticle(Article article) {
        ImageLoader.displayImage(article.guideImage.url,
                guideImageView,
                R.drawable.bg_default_yizhong_600_400,
                R.drawable.bg_default_yizhong_600_400);
        ImageLoader.displayImage(article.author.avatar,
                writerAvatarView,
                R.drawable.default_touxiang,
                R.drawable.default_touxiang);

        titleText.setText(article.title);
        authorNameText.setText(article.author.nickname);
        // Multiplying by 1000L computes the product as a long. A value of 1,500,000,000 becomes
        // 1,500,000,000,000 before formatting, with no int overflow.
        timeText.setText(TimeUtil.formatTime(article.publishTime * 1000L));
    }

    @Override
    public boolean isNeedSlidingFinishView() {
        return true;
    }

    /**
     * 分享
     */
    private void share(View v) {
        // Taps before an article has been stored do nothing.
        if (article != null) {

            ShareBean shareBean = new ShareBean();
            shareBean.setTitle(article.title);
            shareBean.setImagePath(article.guideImage.url);
            // The shared link is built by ArticleUrlBuilder from article.id.
            shareBean.setContentUrl(ArticleUrlBuilder.buildArticleUrl(article.id));
            // Without an introduction, the description is left as ShareBean has it by default.
            if (article.introduction != null) {
                shareBean.setDesc(article.introduction);
            }
            new ShareHelper(this).share(shareBean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Static accessors for the helper classes built with this activity.
     */
    public static void setArticle(ArticleDetailActivity a, Article article) {
        a.article = article;
    }

    public static Article getArticle(ArticleDetailActivity a) {
        return a.article;
    }

    public static WebViewManager getWebViewManager(ArticleDetailActivity a) {
        return a.webViewManager;
    }

    public static void setWebViewManager(ArticleDetailActivity a, WebViewManager webViewManager) {
        a.webViewManager = webViewManager;
    }

    public static WebView getContentWebView(ArticleDetailActivity a) {
        return a.contentWebView;
    }

    public static View getShareButton(ArticleDetailActivity a) {
        return a.shareButton;
    }

    public static View getNoNetView(ArticleDetailActivity a) {
        return a.noNetView;
    }

    public static View getBuyButton(ArticleDetailActivity a) {
        return a.buyButton;
    }

    public static int getArticleId(ArticleDetailActivity a) {
        return a.articleId;
    }

    public static void callLoadArticle(ArticleDetailActivity a, int articleId) {
        a.loadArticle(articleId);
    }

    public static void callBindArticle(ArticleDetailActivity a, Article article) {
        a.bindArticle(article);
    }

    /**
     * Bridges to the base class's postOnUiThreadDelay so helper objects can schedule work on the
     * UI thread.
     */
    public static void postOnUiThreadDelayed(ArticleDetailActivity a, Runnable task, int delayMillis) {
        a.postOnUiThreadDelay(task, delayMillis);
    }

    public static void handleBackClick(ArticleDetailActivity a, View view) {
        a.onBackClick(view);
    }

    public static void handleShareClick(ArticleDetailActivity a, View view) {
        a.share(view);
    }
}
