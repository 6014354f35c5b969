/*
 * Retrofit GET on the fixed api.php path, with the query map as the only varying part, returning a
 * wrapped Article array.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Article;
import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Response;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface ArticleListService {

    @GET("api.php")
    Call<Response<EntityArray<Article>>> getArticles(@QueryMap Map<String, String> options);

}
