/*
 * Reads the article from the fragment's presenter at click time, so a click before loading does
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenravio.yizhong.data.bean.Article;
import com.zenravio.yizhong.view.module.detail.ArticleDetailFragment;
import com.zenravio.yizhong.view.module.web.WebActivity;

/**
 * Opens the loaded article's buy page in the app's web page.
 */
public class ArticleBuyClickListener implements View.OnClickListener {
    final ArticleDetailFragment fragment;

    public ArticleBuyClickListener(ArticleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Article article = ArticleDetailFragment.getPresenter(fragment).getArticle();
        if (article != null) {
            Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
            // ArticleDetailHandler shows the buy button only when buyUrl is not empty, so this
            // normally passes a real address under "web_url".
            intent.putExtra("web_url", article.buyUrl);
            fragment.startActivity(intent);
        }
    }
}
