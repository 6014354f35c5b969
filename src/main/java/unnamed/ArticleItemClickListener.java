/*
 * Turns the list's generic item click into ArticleListFragment.callOnArticleClick, casting the
 * item data to Article.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.data.bean.Article;
import com.zenravio.yizhong.view.module.life.ArticleListFragment;

public final class ArticleItemClickListener implements ItemClickListener {
    private final ArticleListFragment fragment;

    private ArticleItemClickListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemClickListener create(ArticleListFragment fragment) {
        return new ArticleItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // The cast throws ClassCastException if a non-Article item ever arrives; the view and
        // position pass through unchanged.
        ArticleListFragment.callOnArticleClick(fragment, view, ((Article) data), position);
    }
}
