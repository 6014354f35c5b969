/*
 * A RequestCacheManager for record pages whose requests parse each response as
 * Response<EntityArray<Record>> through a RecordPageLoader.
 */
package unnamed;

class RecordPagingCache extends RequestCacheManager {
    final RecordCache owner;

    RecordPagingCache(RecordCache recordCache) {
        this.owner = recordCache;
    }

    @Override
    protected BackgroundTask createRequest(String url, boolean flag) {
        RecordPageLoader loader = new RecordPageLoader(this);
        return new ResponseRequest<>(url, loader, true);
    }
}
