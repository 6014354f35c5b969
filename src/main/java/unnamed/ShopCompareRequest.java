/*
 * Builds and sends the srv 2044 GET that compares two shops through ApiClient's request builder.
 * The builder creates the Retrofit CompareApi and fills its default query parameters with the two
 * shop ids. It then executes the call and hands the parsed list of rows to the callback.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Response;
import com.zenravio.yizhong.data.bean.ShopCompare;

import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

/**
 * Two shops side by side (srv 2044): one row per compared field, each with both shops' values.
 */
public class ShopCompareRequest {
    private final int shopIdFirst;
    private final int shopIdSecond;

    public ShopCompareRequest(int shopIdFirst, int shopIdSecond) {
        this.shopIdFirst = shopIdFirst;
        this.shopIdSecond = shopIdSecond;
    }

    @UrlParamInfo(srv = "2044", value = {"shop_id_first", "shop_id_second"}, isList = true)
    public void load(ApiCallback<List<ShopCompare>> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        Call<Response<EntityArray<ShopCompare>>> call = builder.createService(CompareApi.class)
                .compare(builder.buildDefaultParams(shopIdFirst + "", shopIdSecond + ""));
        builder.execute(call, callback);
    }

    interface CompareApi {
        /**
         * Every parameter, the ids included, travels in the query map of a GET to api.php.
         */
        @GET("api.php")
        Call<Response<EntityArray<ShopCompare>>> compare(@QueryMap Map<String, String> options);
    }
}
