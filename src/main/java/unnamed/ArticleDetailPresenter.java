package unnamed;

import com.zenravio.yizhong.data.bean.Article;

/**
 * Loads an article (srv 2002) for the article fragment and keeps the last one loaded, which its
 * share and buy buttons use.
 */
public class ArticleDetailPresenter {
    private Article article;

    public void loadArticle(int articleId, final ApiCallback<Article> callback) {
        new ArticleDetailApi().getArticleDetail(articleId, new ApiCallback<Article>() {
            @Override
            public void onSuccess(Article loaded) {
                article = loaded;
                callback.onSuccess(loaded);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    public Article getArticle() {
        return article;
    }
}
