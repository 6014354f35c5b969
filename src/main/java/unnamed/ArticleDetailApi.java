/*
 * Requests one article by id. The id is passed as text to the request builder's default
 * parameters, and the outcome goes to the given callback.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;

public class ArticleDetailApi {

    @UrlParamInfo(
            srv = "2002",
            value = {"article_id"}
    )
    public void getArticleDetail(int id, ApiCallback callback) {
        ApiRequestBuilder apiRequestBuilder = ApiClient.newRequestBuilder(this);
        apiRequestBuilder.execute(apiRequestBuilder.createService(ArticleApi.class).getArticle(apiRequestBuilder.buildDefaultParams(id + "")), callback);
    }

}
