/*
 * Turns Retrofit results from list endpoints into ApiCallback<List<T>> calls by unwrapping
 * Response<EntityArray<T>>. On code "1000" it appends the items to any list already cached under
 * cacheKey, saves the combined list, and passes only the new items on; other codes become error
 * messages, and transport failures become a fixed network message.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.EntityArray;
import com.zenravio.yizhong.data.bean.Response;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Retrofit;

/**
 * List类型的回调
 *
 */
public class ListResponseCallback<T> implements Callback<Response<EntityArray<T>>> {
    private static final String TAG = ListResponseCallback.class.getSimpleName();
    private RecordDataKey cacheKey;
    ApiCallback<List<T>> callback;

    /**
     * With this constructor callback is null, so onResponse does nothing.
     */
    public ListResponseCallback() {
    }

    public ListResponseCallback(RecordDataKey cacheKey, ApiCallback<List<T>> callback) {
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable t) {
        // Uses toString when the throwable has no message, so the log never receives null.
        String message = t.getMessage() == null ? t.toString() : t.getMessage();
        Logger.error(TAG, message);
        callback.onError("未知网络错误，请检查网络");
    }

    @Override
    public void onResponse(retrofit.Response<Response<EntityArray<T>>> response, Retrofit retrofit) {
        if (callback != null) {
            Response<EntityArray<T>> responseContainer = response.body();
            if (responseContainer == null) {
                callback.onError("NULL DATA");
            } else if (responseContainer.code.equals("1000")) {
                // Appending instead of replacing lets pages build up under one key: e.g. 20 cached
                // items plus a page of 20 saves 40, while the callback still gets only the 20 new
                // ones.
                if (cacheKey != null && responseContainer.data.items != null) {
                    List<T> olds = (List<T>) DataStore.getInstance().get(cacheKey);
                    if (olds == null) olds = new ArrayList<T>();
                    olds.addAll(responseContainer.data.items);
                    DataStore.getInstance().save(new DataEvent(cacheKey, olds));
                }
                callback.onSuccess(responseContainer.data.items);
            } else {
                callback.onError(CommonConstants.getErrorMessage(responseContainer.code));
            }
        }
    }
}
