/*
 * Runs cached, paged requests and tracks paging for each key in requests. fetch creates a
 * RequestState the first time a key is used. Once a key has no more pages, fetch skips the call.
 * Otherwise it runs the subclass's BackgroundTask with a CacheRequestTask, which saves results and
 * advances the page. markRequested resets a key to page 1 with more pages available.
 */
package unnamed;

import android.content.Context;

import com.zenravio.yizhong.R;

import java.util.HashMap;
import java.util.Map;

public abstract class RequestCacheManager {

    private Context context;
    public Map<RecordDataKey, RequestState> requests = new HashMap<>();


    public RequestCacheManager() {
        this.context = NetworkUtil.getContext();
    }

    public <T> ResultCallback createCallback(ApiCallback callback) {
        return new CallbackWrapper(this, callback);
    }

    protected abstract BackgroundTask createRequest(String url, boolean cacheable);

    public void markRequested(RecordDataKey key) {
        RequestState requestState = this.requests.get(key);
        if (requestState != null) {
            requestState.page = 1;
            requestState.hasMore = true;
        } else {
            requestState = new RequestState(this, key);
            this.requests.put(key, requestState);
        }
    }

    public void fetch(boolean refresh, String url, boolean cacheable, ResultCallback resultCallback, RecordDataKey key) {
        if (this.context != null) {
            // The no-network notice is shown, but the request still goes ahead.
            if (!NetworkUtil.isNetworkAvailable())
                MessageUtils.showCenterText(this.context, this.context.getResources().getString(R.string.not_network));
            if (this.requests.get(key) == null) {
                this.requests.put(key, new RequestState(this, key));
            } else if (!this.requests.get(key).hasMore) {
                return;
            }

            // Without a callback, no request is created or run.
            if (resultCallback != null) {
                BackgroundTask request = createRequest(url, cacheable);
                CacheRequestTask requestTask = new CacheRequestTask(this, refresh, key, resultCallback, request);
                TaskExecutor.INSTANCE.execute(request, requestTask);
            }
        }

    }

    /**
     * Keys with no recorded state count as having more pages.
     */
    public boolean hasMore(RecordDataKey key) {
        boolean bool = true;
        if (this.requests.get(key) != null) {
            bool = this.requests.get(key).hasMore;
        }
        return bool;
    }

}
