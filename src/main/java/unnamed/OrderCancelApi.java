/*
 * Posts an order cancellation as a form body with order_sn, a numeric reason_id and a free-text
 * reason, while the query map supplies the URL parameters. Retrofit sends reasonId as its decimal
 * text.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Response;

import java.util.Map;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.QueryMap;

public interface OrderCancelApi {

    @FormUrlEncoded
    @POST("api.php")
    Call<Response> cancelOrder(@QueryMap Map<String, String> options,
                                                       @Field("order_sn") String orderSn,
                                                       @Field("reason_id") int reasonId,
                                                       @Field("reason") String reason);
}
