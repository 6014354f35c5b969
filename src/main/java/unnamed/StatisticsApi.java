package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.Statistics;

/**
 * The user's counters (srv 2107), kept under STATISTICS for the next screen that shows them.
 */
public class StatisticsApi {

    /**
     * The counters of the last load, or null before one.
     */
    public static Statistics getCached() {
        return (Statistics) DataStore.getInstance().get(RecordDataKey.STATISTICS);
    }

    @UrlParamInfo(srv = "2107")
    public void load(ApiCallback<Statistics> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        builder.execute(builder.createService(OrderStatisticsApi.class).getOrderStatistics(builder.buildDefaultParams()),
                callback, RecordDataKey.STATISTICS);
    }

    public void request(ApiCallback<Statistics> callback) {
        load(callback);
    }
}
