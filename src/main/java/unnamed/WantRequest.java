/*
 * Posts a wish for a shop's dishes. submitWant builds the default query parameters, sends the shop
 * id, dish ids and text as form fields through WantApi, and runs the call with the callback.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.Response;
import com.zenravio.yizhong.data.bean.Share;

import java.util.Map;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.QueryMap;

/**
 * "I want to eat" these dishes of the shop (srv 2042); the answer is the page to share.
 */
public class WantRequest {

    /**
     * The shop id goes out as decimal text, while dishIds and content are sent as given.
     */
    @UrlParamInfo(srv = "2042")
    public void submitWant(int shopId, String dishIds, String content, ApiCallback<Share> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        Call<Response<Share>> call = builder.createService(WantApi.class)
                .submitWant(builder.buildDefaultParams(), shopId + "", dishIds, content);
        builder.execute(call, callback);
    }

    /**
     * FormUrlEncoded puts the Field values in the POST body, while the default parameters stay in
     * the query string.
     */
    interface WantApi {
        @FormUrlEncoded
        @POST("api.php")
        Call<Response<Share>> submitWant(@QueryMap Map<String, String> options, @Field("shop_id") String shopId,
                                         @Field("ids") String dishIds, @Field("content") String content);
    }
}
