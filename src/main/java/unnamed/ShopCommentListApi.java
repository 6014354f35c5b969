/*
 * Retrofit GET on the fixed api.php path returning a wrapped array of ShopComment; the query map
 * carries every request parameter.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Response;
import com.zenravio.yizhong.data.bean.ShopComment;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface ShopCommentListApi {
    @GET("api.php")
    Call<Response<EntityArray<ShopComment>>> getShopComments(@QueryMap Map<String, String> options);
}
