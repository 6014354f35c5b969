/*
 * Shows an article's detail page: it inflates the layout, looks up the views, asks a presenter to
 * load the article whose id comes from the fragment arguments, and wires the back, share and buy
 * buttons. Loading reports through a callback object built with this fragment, and populateArticle
 * fills in the header image, the avatar, the title, the author name and the time. Static accessors
 * that take the fragment instance expose its presenter, handler, web view, web view manager, buy
 * button and populateArticle to code outside it. The handler is cleared and set to null in
 * onDestroy, so getHandler returns null after that.
 */
package com.zenravio.yizhong.view.module.detail;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Article;
import com.zenravio.yizhong.manager.article.WebViewManager;
import com.zenravio.yizhong.view.component.BaseFragment;

import unnamed.TimeUtil;
import unnamed.ArticleDetailHandler;
import unnamed.ArticleBackClickListener;
import unnamed.ArticleShareClickListener;
import unnamed.ArticleDetailCallback;
import unnamed.ArticleBuyClickListener;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.ArticleDetailPresenter;

/**
 * @Description 文章详情
 */
public class ArticleDetailFragment extends BaseFragment

{
	private ViewGroup contentView;
	private WebView webView;
	private View backButton, shareButton;
	private ImageView guideImage;
	private ImageView writerAvatar;
	private TextView titleView, nameView, timeView;

	private WebViewManager webViewManager;

	private ArticleDetailPresenter presenter;
	// 从未赋值，日志中始终输出默认值
	private int infoSource;

	private Handler handler = new ArticleDetailHandler(this);

	@Override
	public ViewGroup createContentView(LayoutInflater inflater, Bundle savedInstanceState)

	{
		contentView = (ViewGroup) inflater.inflate(R.layout.fragment_article_detail, null);
		// findViews must run before loadArticle, because loadArticle sets a listener on buyButton
		// and would otherwise find that field still null.
		findViews();

		loadArticle();
		bindClickListeners();
		return contentView;
	}

	@Override
	public void onDestroy()

	{
		super.onDestroy();
		// Passing null as the token removes every pending callback and message queued on this
		// handler.
		handler.removeCallbacksAndMessages(null);
		handler = null;
	}

	// 查找视图
	private void findViews()

	{
		webView = (WebView) contentView.findViewById(R.id.article_detail_content);
		backButton = contentView.findViewById(R.id.article_detail_back);
		shareButton = contentView.findViewById(R.id.article_detail_share);
		guideImage = (ImageView) contentView.findViewById(R.id.article_detail_guide_img);
		writerAvatar = (ImageView) contentView.findViewById(R.id.article_detail_writer);
		titleView = (TextView) contentView.findViewById(R.id.article_detail_title);
		nameView = (TextView) contentView.findViewById(R.id.article_detail_name);
		timeView = (TextView) contentView.findViewById(R.id.article_detail_time);
		buyButton = contentView.findViewById(R.id.article_detail_buy);
		// The buy button starts hidden, although loadArticle still gives it a click listener.
		buyButton.setVisibility(View.GONE);
	}

	private View buyButton;

	// 设置点击事件
	private void bindClickListeners()

	{
		backButton.setOnClickListener(new ArticleBackClickListener(this));
		shareButton.setOnClickListener(new ArticleShareClickListener(this));
	}

	// 加载文章
	private void loadArticle()

	{
		// The presenter is created once and reused if the content view is created again.
		if (presenter == null)
		{
			presenter = new ArticleDetailPresenter();
		}
		// 文章ID
		Bundle args = getArguments();
		Logger.debug("yizhong", "infoSource:" + infoSource);
		// Bundle.getInt returns 0 when the key is absent, and getArguments must not return null at
		// this point.
		int articleId = args.getInt("article_id");

		presenter.loadArticle(articleId, new ArticleDetailCallback(this));

		buyButton.setOnClickListener(new ArticleBuyClickListener(this));

	}

	// 文章加载完毕
	private void populateArticle(Article article)

	{
		// 设置文章信息
		ImageLoader.displayImage(article.guideImage.url, guideImage, R.drawable.bg_default_yizhong_600_400, R
						.drawable.bg_default_yizhong_600_400);
		ImageLoader.displayImage(article.author.avatar, writerAvatar, R.drawable.default_touxiang, R.drawable.default_touxiang);
		titleView.setText(article.title);
		nameView.setText(article.author.nickname);
		// The 1000L literal makes the product a long, so a publishTime of 1500 becomes 1500000.
		timeView.setText(TimeUtil.formatTime(article.publishTime * 1000L));
	}

	@Override
	public void onPause()

	{
		pageName = getResources().getString(R.string.articleDetailFragment);
		super.onPause();
	}

	@Override
	public void onResume()

	{
		pageName = getResources().getString(R.string.articleDetailFragment);
		super.onResume();
	}

	public static ArticleDetailPresenter getPresenter(ArticleDetailFragment instance)

	{
		return instance.presenter;
	}

	public static void populateArticle(ArticleDetailFragment instance, Article article)

	{
		instance.populateArticle(article);
	}

	public static Handler getHandler(ArticleDetailFragment instance)

	{
		return instance.handler;
	}

	public static WebView getWebView(ArticleDetailFragment instance)

	{
		return instance.webView;
	}

	public static WebViewManager getWebViewManager(ArticleDetailFragment instance)

	{
		return instance.webViewManager;
	}

	/**
	 * Returns the manager it stored, so a caller can assign it and use it in one expression.
	 */
	public static WebViewManager setWebViewManager(ArticleDetailFragment instance, WebViewManager webViewManager)

	{
		instance.webViewManager = webViewManager;
		return webViewManager;
	}

	public static View getBuyButton(ArticleDetailFragment instance)

	{
		return instance.buyButton;
	}
}
