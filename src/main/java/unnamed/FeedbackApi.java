/*
 * Posts feedback as a form-encoded body with content and contact fields, while the query map
 * supplies the URL parameters; the reply is read as an untyped Response.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Response;

import java.util.Map;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.QueryMap;

public interface FeedbackApi {
    @FormUrlEncoded
    @POST("api.php")
    Call<Response> submitFeedback(@QueryMap Map<String, String> options,
                                                 @Field("content") String content,
                                                 @Field("contact") String contact);
}
