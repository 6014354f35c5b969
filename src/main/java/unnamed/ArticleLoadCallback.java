/*
 * Handles the result of fetching one article. On success the article is stored on
 * ArticleDetailActivity. The first time only, a WebViewManager is created, wired to an
 * ArticleWebViewListener holding this article, and given the article's content; errors show as a
 * short toast.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.zenravio.yizhong.data.bean.Article;
import com.zenravio.yizhong.manager.article.WebViewManager;
import com.zenravio.yizhong.view.module.life.ArticleDetailActivity;

/**
 * Stores the fetched article on the activity and renders it; load errors are shown as a short message.
 */
public class ArticleLoadCallback implements ApiCallback<Article> {
    final ArticleDetailActivity activity;

    public ArticleLoadCallback(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Article article) {
        ArticleDetailActivity.setArticle(activity, article);
        loadArticleContent(article);
    }

    @Override
    public void onError(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    private void loadArticleContent(Article article) {
        // The manager is created once per activity. On a later success, such as a retry, the new
        // article is stored, but the web view is neither re-initialised nor reloaded.
        if (ArticleDetailActivity.getWebViewManager(activity) == null) {
            ArticleDetailActivity.setWebViewManager(activity, new WebViewManager());
            ArticleDetailActivity.getWebViewManager(activity).initWebView(ArticleDetailActivity.getContentWebView(activity), new ArticleWebViewListener(this, article));
            // An empty content leaves the web view initialised but with nothing loaded.
            if (!TextUtils.isEmpty(article.content)) {
                ArticleDetailActivity.getWebViewManager(activity).loadContent(article.content);
            }
        }
    }
}
