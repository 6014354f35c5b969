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
    private void requestList(int id, ApiCallback callback2) {
        ApiRequestBuilder apiRequestBuilder = ApiClient.newRequestBuilder(this);
        apiRequestBuilder.execute(apiRequestBuilder.createService(ArticleListService.class).getArticles(apiRequestBuilder.buildDefaultParams(id + "")), callback2);
    }

    @Override
    public void loadMore(Article article, int sinceId, ApiCallback<List<Article>> callback2) {
        requestList(article == null ? 0 : article.id, callback2);
    }

    @Override
    public void loadFirstPage(ApiCallback<List<Article>> callback2) {
        requestList(0, callback2);
    }
}
