/*
 * Receives events from the web view that shows an article's content. Image URLs arrive through
 * onInitImages and are kept for onImageClick, which opens ViewPagerActivity at the tapped image.
 * onPageFinished schedules ArticleBuyButtonRunnable, which reads the article and activity held
 * here.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.zenravio.yizhong.data.bean.Article;
import com.zenravio.yizhong.data.bean.Image;
import com.zenravio.yizhong.manager.article.WebViewManager;
import com.zenravio.yizhong.view.module.life.ArticleDetailActivity;
import com.zenravio.yizhong.view.module.photo.ViewPagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class ArticleWebViewListener implements WebViewManager.WebViewListener {
    final ArticleLoadCallback listener;

    final Article article;
    /**
     * Null until onInitImages runs, and replaced on each call.
     */
    private String[] imageUrls;

    ArticleWebViewListener(ArticleLoadCallback listener, Article article) {
        this.listener = listener;
        this.article = article;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Posted with a delay of 2000 rather than run at once, so the article binding and buy
        // button come after the page finish.
        ArticleDetailActivity.postOnUiThreadDelayed(listener.activity, new ArticleBuyButtonRunnable(this), 2000);
    }

    @Override
    public void onImageClick(int position) {
        // Taps before onInitImages, or with no images, do nothing; position is passed on without a
        // range check.
        if (imageUrls == null || imageUrls.length < 1) return;
        List<Image> imageList = new ArrayList<Image>();
        for (String url : imageUrls) {
            Image image = new Image();
            image.url = url;
            imageList.add(image);
        }
        Intent intent = new Intent(listener.activity, ViewPagerActivity.class);
        // These extra keys must match the ones ViewPagerActivity reads. ArrayList is Serializable,
        // which lets the list go through putExtra.
        intent.putExtra("image_list_key", (Serializable) imageList);
        intent.putExtra("image_cur_position_key", position);
        listener.activity.startActivity(intent);
    }

    @Override
    public void onInitImages(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }
}
