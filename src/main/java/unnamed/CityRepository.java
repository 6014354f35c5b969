/*
 * Keeps the chosen city in memory and in preferences, and loads the list of cities from the
 * server. The singleton reads the saved city when first created, saveCity updates memory and
 * preferences together, and getCity is what ApiClient reads for the city_id field of each request.
 */
package unnamed;

import android.content.Context;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.City;
import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Response;

import java.util.List;

import retrofit.Call;

public class CityRepository implements ListApi<City> {
    private City city;
    private static CityRepository instance;

    private CityRepository() {
        // The city saved last time, or an empty one before the first choice.
        this.city = GpsPrefs.getCity(NetworkUtil.getContext());
    }

    public static CityRepository getInstance() {
        // Created on first use, so the saved city is read from preferences only then.
        if (instance == null){
            instance = new CityRepository();
        }
        return instance;
    }

    /**
     * isList makes execute use the list callback; there are no value names and no values, so only
     * the common fields are sent.
     */
    @UrlParamInfo(srv = "2021", isList = true)
    @Override
    public void loadFirstPage(ApiCallback<List<City>> callback) {
        ApiRequestBuilder requestBuilder = ApiClient.newRequestBuilder(this);
        Call<Response<EntityArray<City>>> call =
                requestBuilder.createService(CityListApi.class).getCities(requestBuilder.buildDefaultParams());
        // No cache key is passed, so the city list is not stored in DataStore.
        requestBuilder.execute(call, callback);
    }

    @Override
    public void loadMore(City last, int totalSize, ApiCallback<List<City>> callback) {

    }

    public void saveCity(Context context, City city){
        this.city = city;
        GpsPrefs.saveCity(context, city);
    }

    public City getCity() {
        return city;
    }
}
