/*
 * Posts a shop comment as a form-encoded body carrying shop_id and content, with URL parameters
 * from the query map; the reply is read as an untyped Response.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Response;

import java.util.Map;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.QueryMap;

public interface ShopCommentSubmitService {

    @FormUrlEncoded
    @POST("api.php")
    Call<Response> submitShopComment(@QueryMap Map<String, String> options,
                                     @Field("shop_id") String shopId,
                                     @Field("content") String content);
}
