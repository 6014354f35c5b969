/*
 * Receives the article from the request and sets up the fragment's web view manager once, with
 * itself as the page listener. It then relays page and image events: a finished page posts the
 * article to the fragment's handler, and the image urls the manager reports are kept for the
 * pager.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import com.zenravio.yizhong.data.bean.Article;
import com.zenravio.yizhong.data.bean.Image;
import com.zenravio.yizhong.manager.article.WebViewManager;
import com.zenravio.yizhong.view.module.detail.ArticleDetailFragment;
import com.zenravio.yizhong.view.module.photo.ViewPagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The article fragment's loaded article: its HTML goes into the web view; 2 s after the page has
 * loaded, ArticleDetailHandler fills in the header. An image tap opens the image pager.
 */
public class ArticleDetailCallback implements ApiCallback<Article>, WebViewManager.WebViewListener {
    final ArticleDetailFragment fragment;
    /**
     * Kept from onSuccess so the delayed message in onPageFinished can carry it.
     */
    private Article article;
    /**
     * Set by onInitImages; while it is null, image taps are ignored.
     */
    private String[] imageUrls;

    public ArticleDetailCallback(ArticleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Article article) {
        this.article = article;
        // The manager is created only on the first success; a later success updates the field but
        // does not reload the page.
        if (ArticleDetailFragment.getWebViewManager(fragment) == null) {
            ArticleDetailFragment.setWebViewManager(fragment, new WebViewManager())
                    .initWebView(ArticleDetailFragment.getWebView(fragment), this);
            if (!TextUtils.isEmpty(article.content)) {
                ArticleDetailFragment.getWebViewManager(fragment).loadContent(article.content);
            }
        }
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The handler is gone once the fragment is destroyed.
        if (ArticleDetailFragment.getHandler(fragment) != null) {
            ArticleDetailFragment.getHandler(fragment).sendMessageDelayed(
                    ArticleDetailFragment.getHandler(fragment).obtainMessage(0, article), 2000);
        }
    }

    @Override
    public void onImageClick(int position) {
        // Also returns when the fragment is detached, since the intent needs a non-null activity.
        if (imageUrls == null || imageUrls.length < 1 || fragment.getActivity() == null) return;
        List<Image> images = new ArrayList<Image>();
        for (String url : imageUrls) {
            Image image = new Image();
            image.url = url;
            images.add(image);
        }
        Intent intent = new Intent(fragment.getActivity(), ViewPagerActivity.class);
        // The list is cast to Serializable to pick that putExtra overload; the tapped position is
        // passed as given.
        intent.putExtra("image_list_key", (Serializable) images);
        intent.putExtra("image_cur_position_key", position);
        fragment.startActivity(intent);
    }

    @Override
    public void onInitImages(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }
}
