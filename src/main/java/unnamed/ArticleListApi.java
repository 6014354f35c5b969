/*
 * Adapts the article list request to ListApi. The first page and every later page use the same
 * request, which is keyed by a since id rather than by a page number.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.Article;

import java.util.List;

public class ArticleListApi implements ListApi<Article> {

    @UrlParamInfo(
            srv = "2001",
            value = {"since_id"},
            isList = true
    )
    private void requestList(int id, ApiCallback callback) {
        ApiRequestBuilder apiRequestBuilder = ApiClient.newRequestBuilder(this);
        apiRequestBuilder.execute(apiRequestBuilder.createService(ArticleListService.class).getArticles(apiRequestBuilder.buildDefaultParams(id + "")), callback);
    }

    @Override
    public void loadMore(Article article, int page, ApiCallback<List<Article>> callback) {
        // The page number is ignored here. The last shown article's id becomes the since id, and a
        // null article falls back to 0, the same as the first page.
        requestList(article == null ? 0 : article.id, callback);
    }

    @Override
    public void loadFirstPage(ApiCallback<List<Article>> callback) {
        requestList(0, callback);
    }
}
