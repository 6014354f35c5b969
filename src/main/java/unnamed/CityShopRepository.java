/*
 * Loads the city's shop category data and keeps it available: execute stores a successful result
 * under RecordDataKey.CITY_SHOP_CATEGORY, and getCityShopInfo reads it back from DataStore.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.CityShopInfo;
import com.zenravio.yizhong.data.bean.Response;

import retrofit.Call;

/**
 * 获取城市分类数据
 */
public class CityShopRepository {
    private static CityShopRepository instance = new CityShopRepository();

    private CityShopRepository() {
    }

    public static CityShopRepository getInstance() {
        return instance;
    }

    @UrlParamInfo(srv = "2008")
    public void loadCityShopInfo(ApiCallback<CityShopInfo> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        Call<Response<CityShopInfo>> call = builder.createService(CityShopApi.class).getCityShopInfo(
                builder.buildDefaultParams());
        builder.execute(call, callback, RecordDataKey.CITY_SHOP_CATEGORY);
    }

    public CityShopInfo getCityShopInfo() {
        // Reflects the last successful loadCityShopInfo; calling this does not start a load.
        return (CityShopInfo) DataStore.getInstance().get(RecordDataKey.CITY_SHOP_CATEGORY);
    }
}
