/*
 * Retrofit GET on api.php whose query map is the only request input; the reply wraps a single
 * Article.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Article;
import com.zenravio.yizhong.data.bean.Response;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface ArticleApi {
    @GET("api.php")
    Call<Response<Article>> getArticle(@QueryMap Map<String, String> options);
}
