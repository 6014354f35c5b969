/*
 * Turns Retrofit results from single-object endpoints into ApiCallback<T> calls by unwrapping
 * Response<T>. Code "1000" passes data on and, when a cache key was given, saves it to DataStore
 * under that key; a missing body, any other code and transport failures each become an error
 * string.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Response;

import retrofit.Callback;
import retrofit.Retrofit;

/**
 * Api 回调处理
 */
public class ResponseCallback<T> implements Callback<Response<T>> {
    private static final String TAG = ResponseCallback.class.getSimpleName();
    private ApiCallback<T> callback;
    private RecordDataKey cacheKey;

    public ResponseCallback() {
    }

    public ResponseCallback(RecordDataKey cacheKey, ApiCallback<T> callback) {
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable t) {
        String message = t.getMessage() == null ? t.toString() : t.getMessage();
        Logger.error(TAG, message);
        callback.onError("未知网络错误，请检查网络");
    }

    @Override
    public void onResponse(retrofit.Response<Response<T>> response, Retrofit retrofit) {
        if (callback != null) {
            Response<T> responseContainer = response.body();
            if (responseContainer == null) {
                callback.onError("NULL DATA");
            } else if (responseContainer.code != null && responseContainer.code.equals("1000")) {
                if (cacheKey != null) {
                    // Unlike the list callback, this saves the new data alone instead of appending
                    // it to what was cached.
                    DataStore.getInstance().save(new DataEvent(cacheKey, responseContainer.data));
                }
                callback.onSuccess(responseContainer.data);
            } else {
                callback.onError(CommonConstants.getErrorMessage(responseContainer.code));
            }
        }
    }
}
