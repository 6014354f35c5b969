package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.zenravio.yizhong.data.bean.Article;
import com.zenravio.yizhong.view.module.detail.ArticleDetailFragment;

/**
 * Fills in the article fragment's header from the article a message carries, and shows the buy
 * button when the article has a buy page.
 */
public class ArticleDetailHandler extends Handler {
    final ArticleDetailFragment fragment;

    public ArticleDetailHandler(ArticleDetailFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        Article article = (Article) msg.obj;
        if (article != null) {
            ArticleDetailFragment.populateArticle(fragment, article);
            if (!TextUtils.isEmpty(article.buyUrl)) {
                ArticleDetailFragment.getBuyButton(fragment).setVisibility(View.VISIBLE);
            }
        }
    }
}
