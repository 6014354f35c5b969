/*
 * Retrofit service on the fixed path api.php, so every query parameter, srv included, must come
 * from the options map.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.ItemType;
import com.zenravio.yizhong.data.bean.Response;

import java.util.Map;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface ApiService {
    /**
     * Shops or experiences matching a keyword (srv 3201).
     */
    @GET("api.php")
    Call<Response<EntityArray<ItemType>>> searchShops(@QueryMap Map<String, String> options);
}
