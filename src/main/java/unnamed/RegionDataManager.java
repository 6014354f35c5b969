/*
 * Keeps one shared copy of the region tree and hands it to a waiting RegionPicker. loadRegions
 * asks the server where the region file is, and onSuccess downloads and parses that file in a
 * background task. It then stores the list and fills the picker registered through setPicker. The
 * loading flag and the stored list keep repeated calls from starting a second request.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.ProvincesCities;

import java.util.List;

/**
 * Provinces with their cities and districts for the address form: srv 2231 names the region file
 * (ProvincesCities.url), which is read once and kept in memory.
 */
public class RegionDataManager implements ApiCallback<ProvincesCities> {
    private static final RegionDataManager instance = new RegionDataManager();
    private List<Province> provinces;
    private boolean loading;
    private RegionPicker picker;

    public static RegionDataManager getInstance() {
        return instance;
    }

    @UrlParamInfo(srv = "2231")
    public void loadRegions() {
        // Skipped once a list is stored or while a request is out; after any failure loading is
        // false again, so the next call retries.
        if (provinces != null || loading) {
            return;
        }
        loading = true;
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        builder.execute(builder.createService(PracticeApi.class).getRegions(builder.buildDefaultParams()), this);
    }

    List<Province> getProvinces() {
        return provinces;
    }

    /**
     * The picker to fill once the regions arrive.
     */
    void setPicker(RegionPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onSuccess(final ProvincesCities result) {
        TaskExecutor.INSTANCE.execute(new BackgroundTask() {
            @Override
            protected Object doInBackground() {
                // Runs as a background task because it fetches the file over the network; Gson
                // maps the JSON array onto Province and City by field name.
                return new Gson().fromJson(new UrlFetcher(result.url).fetch(), new TypeToken<List<Province>>() {
                }.getType());
            }
        }, new TaskListener() {
            @Override
            public void onSuccess(Object regions) {
                loading = false;
                provinces = (List<Province>) regions;
                // A picker shown before the data arrived is filled now; a null parse result leaves
                // provinces null, so a later loadRegions call tries again.
                if (picker != null && provinces != null) {
                    picker.fill();
                }
            }

            @Override
            public void onFailure(TaskError error) {
                loading = false;
            }

            @Override
            public void onProgress(Object... args) {
            }
        });
    }

    @Override
    public void onError(String error) {
        loading = false;
    }

    static class Province {
        String name;
        List<City> cities;
    }

    static class City {
        String name;
        List<String> districts;
    }
}
