/*
 * Handles a tap on an article's buy button: it reads the current article from
 * ArticleDetailActivity and starts WebActivity with the article's buyUrl under the "web_url"
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenravio.yizhong.data.bean.Article;
import com.zenravio.yizhong.view.module.life.ArticleDetailActivity;
import com.zenravio.yizhong.view.module.web.WebActivity;

/**
 * The article's buy button: opens the article's buy page in the app's web page.
 */
public class BuyClickListener implements View.OnClickListener {
    final ArticleDetailActivity activity;

    public BuyClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Article article = ArticleDetailActivity.getArticle(activity);
        // When getArticle returns null, the tap does nothing.
        if (article != null) {
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("web_url", article.buyUrl);
            activity.startActivity(intent);
        }
    }
}
