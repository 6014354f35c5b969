/*
 * Two GETs on the same api.php path with the same parameter list but different result types: one
 * yields a single CityShopInfo, the other a wrapped Shop array. Only the query map can tell the
 * two requests apart.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.CityShopInfo;
import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Response;
import com.zenravio.yizhong.data.bean.Shop;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface CityShopApi {
    @GET("api.php")
    Call<Response<CityShopInfo>> getCityShopInfo(@QueryMap Map<String, String> options);

    @GET("api.php")
    Call<Response<EntityArray<Shop>>> getShopListByCity(@QueryMap Map<String, String> options);
}
