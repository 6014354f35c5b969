/*
 * Pages through practices near the current location and caches them under PRACTICE_LIST. A
 * first-page load also refreshes the advert list through an AdvertApi, and subclasses supply the
 * callback that receives the adverts.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.Advert;
import com.zenravio.yizhong.data.bean.Practice;

import java.util.List;

public abstract class PracticeListBase implements ListApi<Practice> {
    private AdvertApi advertApi = new AdvertApi();

    public void clearPracticeCache() {
        DataStore.getInstance().remove(RecordDataKey.PRACTICE_LIST);
        this.advertApi.clearAdvertCache();
    }

    @UrlParamInfo(value = {"since_id", "coordinate"}, srv = "2022", isList = true)
    public void loadPracticesSince(int sinceId, ApiCallback<List<Practice>> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        // The coordinate is read from LocationHelper on each call, so each page uses the location
        // known at that moment.
        String[] params = {"" + sinceId, LocationHelper.getInstance().getCoordinateString()};
        builder.execute(builder.createService(PracticeListApi.class).getPractices(
                builder.buildDefaultParams(params)), callback, RecordDataKey.PRACTICE_LIST);
    }

    @Override
    public void loadFirstPage(ApiCallback<List<Practice>> callback) {
        // Clearing the practices and the adverts before the two requests keeps results from an
        // earlier first page out of the cache.
        this.clearPracticeCache();
        this.loadPracticesSince(0, callback);
        this.advertApi.fetchAdverts(this.advertCallback());
    }

    @Override
    public void loadMore(Practice last, int count, ApiCallback<List<Practice>> callback) {
        this.loadPracticesSince(last != null ? last.id : 0, callback);
    }

    public abstract ApiCallback<List<Advert>> advertCallback();
}
