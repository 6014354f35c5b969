/*
 * A process-wide singleton that loads template records by category into DataStore through a
 * RecordPagingCache, paging by the id of the last cached record.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Record;

import java.util.List;

public class RecordCache {
    private static RecordCache instance = null;

    RequestCacheManager cache;

    private RecordCache() {
        this.cache = new RecordPagingCache(this);
    }

    public static RecordCache getInstance() {
        if (instance == null) instance = new RecordCache();
        return instance;
    }

    public List<Record> getCachedRecords(RecordDataKey key) {
        return (List<Record>) DataStore.getInstance().get(key);
    }

    public void loadRecords(boolean refresh, int cateId, ApiCallback callback, RecordDataKey key) {
        int cursor;
        if (refresh) {
            // A refresh marks the key as requested on the paging cache and starts from cursor 0.
            this.cache.markRequested(key);
            cursor = 0;
        } else {
            // Continue after the id of the last cached record
            List<Record> cachedRecords = (List<Record>) DataStore.getInstance().get(key);
            // For example, cached ids 12, 9, 5 give cursor 5, and an absent or empty list gives 0.
            cursor = cachedRecords != null && cachedRecords.size() > 0
                    ? cachedRecords.get(cachedRecords.size() - 1).id : 0;
        }
        String url = AuthUrlBuilder.buildTemplateUrl(cateId, cursor);
        // The paging cache wraps the caller's callback before the request starts.
        this.cache.fetch(refresh, url, true, this.cache.createCallback(callback), key);
    }

    public boolean hasMore(RecordDataKey key) {
        return this.cache.hasMore(key);
    }
}
