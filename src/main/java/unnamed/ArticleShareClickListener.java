/*
 * On click, builds a ShareBean from the presenter's article: its title, its guide image url, a
 * server article link from ArticleUrlBuilder, and its introduction when present. The bean is then
 * handed to a ShareHelper for the current activity.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.data.bean.Article;
import com.zenravio.yizhong.data.bean.ShareBean;
import com.zenravio.yizhong.view.module.detail.ArticleDetailFragment;

/**
 * Shares the loaded article as the article screen does; nothing happens before it has loaded.
 */
public class ArticleShareClickListener implements View.OnClickListener {
    final ArticleDetailFragment fragment;

    public ArticleShareClickListener(ArticleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Article article = ArticleDetailFragment.getPresenter(fragment).getArticle();
        if (article != null) {
            ShareBean shareBean = new ShareBean();
            shareBean.setTitle(article.title);
            shareBean.setImagePath(article.guideImage.url);
            shareBean.setContentUrl(ArticleUrlBuilder.buildArticleUrl(article.id));
            // Set only when present, so setDesc never receives null.
            if (article.introduction != null) {
                shareBean.setDesc(article.introduction);
            }
            new ShareHelper(fragment.getActivity()).share(shareBean);
        }
    }
}
