/*
 * Fetches the advert list and caches the response under ADVERT_LIST. fetchAdverts empties that
 * entry through clearAdvertCache before sending, so adverts from an earlier request are dropped
 * first.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.Advert;

import java.util.List;

public class AdvertApi {

    public void clearAdvertCache() {
        DataStore.getInstance().remove(RecordDataKey.ADVERT_LIST);
    }

    @UrlParamInfo(srv = "2023", isList = true)
    public void fetchAdverts(ApiCallback<List<Advert>> callback) {
        this.clearAdvertCache();
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        // The third argument names the cache entry that the response is stored under.
        builder.execute(builder.createService(AdvertListApi.class).getAdverts(builder.buildDefaultParams()), callback, RecordDataKey.ADVERT_LIST);
    }
}
