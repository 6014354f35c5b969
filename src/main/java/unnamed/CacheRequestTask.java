/*
 * Listens for one BackgroundTask that RequestCacheManager.fetch runs, and turns its result into
 * cached data plus a callback. On success the result is merged into DataStore under the key, and
 * the page count for that key advances. On failure it reports a network error for a timeout, or
 * otherwise the request's own message. The timeout timer starts at construction through
 * TimeoutRequest and is cancelled once an outcome is reported.
 */
package unnamed;

import java.util.List;

class CacheRequestTask extends TimeoutRequest {
    final ResultCallback callback;
    final BackgroundTask request;
    final boolean refresh;
    final RequestCacheManager manager;
    final RecordDataKey key;

    CacheRequestTask(RequestCacheManager cacheManager, boolean refresh, RecordDataKey key, ResultCallback resultCallback, BackgroundTask request) {
        this.manager = cacheManager;
        this.refresh = refresh;
        this.key = key;
        this.callback = resultCallback;
        this.request = request;
    }

    // On load-more the new page is appended to the cached list; on refresh the cache is cleared
    private boolean saveToCache(boolean isRefresh, Object data, RecordDataKey dataKey) {
        List newItems;
        Object cachedItems;
        if (!isRefresh) {
            newItems = (List) data;
            cachedItems = (List) DataStore.getInstance().get(dataKey);
            // A load-more needs both a cached list to extend and new items. Otherwise nothing is
            // saved and onSuccess reports NULL DATA.
            if (((List) cachedItems == null) || (newItems == null)) {
                return false;
            }
            ((List) cachedItems).addAll(newItems);
            data = cachedItems;
        } else
            DataStore.getInstance().remove(dataKey);
        // The page advances on refresh too. After markRequested sets it to 1, a refresh leaves it
        // at 2.
        this.manager.requests.get(dataKey).page = (1 + this.manager.requests.get(dataKey).page);
        DataEvent dataEvent = new DataEvent(dataKey, data);
        DataStore.getInstance().save(dataEvent);
        return true;
    }

    private void finish() {
        cancelTimeout();
    }

    @Override
    public void onFailure(TaskError error) {
        if (this.callback != null) {
            if (this.status == RequestStatus.TIME_OUT) {
                this.callback.onError(CommonConstants.NETWORK_ERROR);
                finish();
            } else {
                // A NULL DATA message marks the key as having no more pages, so later fetch calls
                // for that key return early.
                if ((this.request.getErrorMessage().equals("NULL DATA"))) {
                    this.manager.requests.get(this.key).hasMore = false;
                }
                this.callback.onError(this.request.getErrorMessage());
                finish();
            }
        }
    }

    @Override
    public void onProgress(Object... args) {
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            if (saveToCache(this.refresh, result, this.key)) this.callback.onSuccess(result);
            else this.callback.onError("NULL DATA");
            finish();
        }
    }
}
