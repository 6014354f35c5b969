/*
 * Retrofit GET on api.php returning a wrapped Shop array, the same shape as ShopsApi and
 * CityShopApi's shop list.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Response;
import com.zenravio.yizhong.data.bean.Shop;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface ShopListService {
    @GET("api.php")
    Call<Response<EntityArray<Shop>>> getShopList(@QueryMap Map<String, String> options);
}
