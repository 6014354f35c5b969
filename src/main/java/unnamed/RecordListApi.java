/*
 * Pages through the records of one category and caches them under TEMPLATE_SHARED. setCateId must
 * run before loading, because both loads read cateId, which stays 0 until it is set.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.Record;

import java.util.List;

public class RecordListApi implements ListApi<Record> {
    private int cateId;

    @UrlParamInfo(value = {"cate_id", "since_id"}, srv = "2005", isList = true)
    private void loadRecordsSince(int sinceId, ApiCallback<List<Record>> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        builder.execute(builder.createService(RecordListService.class).getRecords(
                builder.buildDefaultParams("" + this.cateId, "" + sinceId)), callback, RecordDataKey.TEMPLATE_SHARED);
    }

    public void clearCache() {
        DataStore.getInstance().remove(RecordDataKey.TEMPLATE_SHARED);
    }

    public void setCateId(int categoryId) {
        this.cateId = categoryId;
    }

    @Override
    public void loadFirstPage(ApiCallback<List<Record>> callback) {
        // Clearing first keeps the cached list from carrying records of the previous category or
        // of an earlier first page.
        this.clearCache();
        this.loadRecordsSince(0, callback);
    }

    @Override
    public void loadMore(Record last, int count, ApiCallback<List<Record>> callback) {
        this.loadRecordsSince(last != null ? last.id : 0, callback);
    }
}
