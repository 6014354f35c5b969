/*
 * Declares the account requests, all on the fixed api.php path, with the query map as the only
 * varying part of the URL. The GET calls fetch an image code and the current or refreshed user.
 * The form-encoded POSTs send mobile numbers, passwords, codes and profile fields in the request
 * body, so they stay out of the URL. Registration, login, password reset, profile update and
 * password change each return the resulting User.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.ImgCodeImage;
import com.zenravio.yizhong.data.bean.Response;
import com.zenravio.yizhong.data.bean.User;

import java.util.Map;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.QueryMap;

public interface UserApi {

    @GET("api.php")
    Call<Response<ImgCodeImage>> getImgCode(@QueryMap Map<String, String> options);

    @FormUrlEncoded
    @POST("api.php")
    Call<Response<Object>> sendValidateCode(@QueryMap Map<String, String> options,
                                                               @Field("mobile") String mobile,
                                                               @Field("img_code") String imgCode);

    @FormUrlEncoded
    @POST("api.php")
    Call<Response<User>> registerUser(@QueryMap Map<String, String> options,
                                                     @Field("mobile") String mobile,
                                                     @Field("password") String password,
                                                     @Field("validate_code") String validateCode);

    /**
     * Takes no body fields; the query map alone identifies the user request.
     */
    @GET("api.php")
    Call<Response<User>> getCurrentUser(@QueryMap Map<String, String> options);

    @FormUrlEncoded
    @POST("api.php")
    Call<Response<User>> loginByPassword(@QueryMap Map<String, String> options,
                                                        @Field("mobile") String mobile,
                                                        @Field("password") String password);

    @FormUrlEncoded
    @POST("api.php")
    Call<Response<User>> resetPassword(@QueryMap Map<String, String> options,
                                                      @Field("mobile") String mobile,
                                                      @Field("password") String password,
                                                      @Field("validate_code") String validateCode);

    /**
     * Same shape as getCurrentUser, so only the query map tells the two requests apart.
     */
    @GET("api.php")
    Call<Response<User>> refreshUser(@QueryMap Map<String, String> options);

    @FormUrlEncoded
    @POST("api.php")
    Call<Response<User>> updateProfile(@QueryMap Map<String, String> options,
                                                      @Field("icon") String iconUrl,
                                                      @Field("nickname") String nickname);

    @FormUrlEncoded
    @POST("api.php")
    Call<Response<User>> changePassword(@QueryMap Map<String, String> options,
                                                       @Field("mobile") String mobile,
                                                       @Field("password") String newPassword,
                                                       @Field("validate_code") String validateCode);
}
