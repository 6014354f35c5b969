/*
 * Fetches a JSON response for one URL in the background, or reads the cached copy when offline,
 * and parses it with Gson into a Response. A code of "1000" counts as success, and then the list
 * items, or else the data, become the result. An empty list or missing data sets the NULL DATA
 * error. Any other code sets an error message built from the URL, code and message when both are
 * present. Successful online responses are saved to DataStore when caching is on.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Response;

public class ResponseRequest<T> extends BackgroundTask {

    private final String tag = ResponseRequest.class.getSimpleName();
    private String url;
    private TypeToken<Response<T>> typeRef;
    private boolean cacheable;

    public ResponseRequest(String url, TypeToken<Response<T>> typeRef, boolean shouldCache) {
        this.url = url;
        this.typeRef = typeRef;
        this.cacheable = shouldCache;
    }

    // Offline: reads the cached json; online: fetches it and optionally caches it
    @Override
    protected Object doInBackground() {
        Object result;

        if (TextUtils.isEmpty(this.url)) {
            result = null;
        } else {
            String str = null;
            // If the cache holds no usable data, the method stops with the network error.
            // Otherwise the cached text goes through the same parsing below.
            if (isOffline()) {
                str = DataStore.getInstance().getCachedJson(this.url);
                Response response = (Response) new Gson().fromJson(str, this.typeRef.getType());
                if ((response == null) || (response.data == null)) {
                    setErrorMessage(CommonConstants.NETWORK_ERROR);
                    return null;
                }

            } else {
                str = new UrlFetcher(this.url).fetch();
                Logger.debug(tag, TextUtils.isEmpty(str) ? "json:null" : str);
                // Only a non-empty body whose parsed code means success is cached, so error
                // replies never replace a cached answer.
                if (shouldCache() && !TextUtils.isEmpty(str)
                        && isSuccess((Response<T>) new Gson().fromJson(str, typeRef.getType()))) {
                    DataStore.getInstance().saveCachedJson(str, this.url);
                }
            }

            // The text is parsed again here, for both the offline and the online path.
            Response response = (Response) new Gson().fromJson(str, typeRef.getType());
            if (response == null) {
                result = null;
            } else if (isSuccess(response)) {
                if ((response.data instanceof EntityArray)) {
                    EntityArray array = (EntityArray) response.data;
                    // An EntityArray counts as empty only when count is 0 and items is null or
                    // empty. For example, count 0 with two items still returns the items.
                    if ((array.count == 0) && ((array.items == null) || (array.items.size() == 0))) {
                        setErrorMessage("NULL DATA");
                        result = null;
                    } else {
                        result = array.items;
                    }
                } else if (response.data == null) {
                    setErrorMessage("NULL DATA");
                    result = null;
                } else {
                    result = response.data;
                }
            } else {

                // When code or msg is empty, no error message is set here.
                if (!TextUtils.isEmpty(response.code) && !TextUtils.isEmpty(response.msg)) {
                    setErrorMessage(CommonConstants.buildErrorMessage(url, response.code, response.msg));
                }
                result = null;
            }
        }
        return result;
    }

    protected boolean isSuccess(Response<T> response) {
        return (response != null) && ("1000".equals(response.code));
    }

    public boolean isOffline() {
        return !NetworkUtil.isNetworkAvailable();
    }

    public boolean shouldCache() {
        // Offline runs never write the cache, even when caching was requested.
        return (this.cacheable) && (!isOffline());
    }


}
