/*
 * Paging state for one key: the next page number, which starts at 1, and whether more pages may
 * exist.
 */
package unnamed;

class RequestState {
    boolean hasMore;
    final RequestCacheManager manager;
    int page;
    RecordDataKey key;

    RequestState(RequestCacheManager cacheManager, RecordDataKey key) {
        this.manager = cacheManager;
        this.hasMore = true;
        this.page = 1;
        this.key = key;
    }


}
