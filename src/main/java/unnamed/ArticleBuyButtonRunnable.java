/*
 * Runs after the article page has finished loading. It binds the loaded article into the activity
 * and shows the buy button when the article has a buy link.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.zenravio.yizhong.view.module.life.ArticleDetailActivity;

class ArticleBuyButtonRunnable implements Runnable {
    final ArticleWebViewListener webListener;

    ArticleBuyButtonRunnable(ArticleWebViewListener webListener) {
        this.webListener = webListener;
    }

    @Override
    public void run() {
        if (webListener.article != null) {
            ArticleDetailActivity.callBindArticle(webListener.listener.activity, webListener.article);
            // The button is only ever made visible here, never hidden, so an empty buyUrl leaves
            // it in whatever state it already had.
            if (!TextUtils.isEmpty(webListener.article.buyUrl)) {
                ArticleDetailActivity.getBuyButton(webListener.listener.activity).setVisibility(View.VISIBLE);
            }
        }
    }
}
