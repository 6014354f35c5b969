/*
 * Holds the single Retrofit setup used for API calls and the helpers that request builders call
 * into. The constructor builds Retrofit with the client from HttpClientHolder and a JSON
 * converter, then adds a SignatureInterceptor through HttpClientHolder that calls back into
 * toQueryMap when signing. ApiRequestBuilder instances get this object from newRequestBuilder, ask
 * it for service proxies and for parameter maps that merge common fields with per-call values, and
 * wrap their callbacks with createCallback or createListCallback.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.zenravio.yizhong.data.bean.AuthDevice;
import com.squareup.okhttp.HttpUrl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Retrofit;

/**
 * 负责管理App内网络请求
 */
public final class ApiClient {
    static final String TAG = ApiClient.class.getSimpleName();

    /**
     * Created eagerly when the class is first used, so the Retrofit setup and interceptor
     * registration run once.
     */
    private static ApiClient instance = new ApiClient();
    private Retrofit retrofit;

    private ApiClient() {
        retrofit = new Retrofit.Builder()
                .baseUrl(NetworkUtil.BASE_URL)
                .addConverterFactory(JsonConverterFactory.createDefault())
                .client(HttpClientHolder.createClient())
                .build();
        HttpClientHolder.addInterceptor(new SignatureInterceptor(this));
    }

    public static ApiRequestBuilder newRequestBuilder(Object obj) {
        return new ApiRequestBuilder(instance, obj);
    }

    /**
     * Maps each query parameter name to its full pair, e.g. ?srv=1001&type=0 gives srv to
     * "srv=1001" and type to "type=0"; the signer works with these pairs rather than bare values.
     */
    Map<String, String> toQueryMap(HttpUrl httpUrl) {
        Map<String, String> oldMap = new ArrayMap<>();
        for (String key : httpUrl.queryParameterNames()) {
            oldMap.put(key, key + "=" + httpUrl.queryParameter(key));
        }
        return oldMap;
    }

    /**
     * page_size is fixed at 20 for every request, and uid and city_id are read from the current
     * user and city each time params are built.
     */
    private Map<String, String> buildCommonParams(String serviceCode, AuthDevice device) {
        Map<String, String> params = new HashMap<>();
        params.put("srv", serviceCode);
        params.put("device_id", NetworkUtil.getDeviceId());
        params.put("os_type", "3");
        params.put("uid", UserManager.getInstance().getUser().uid);
        params.put("version", NetworkUtil.VERSION);
        params.put("city_id", CityRepository.getInstance().getCity().id + "");
        params.put("channel", NetworkUtil.CHANNEL);
        params.put("page_size", "20");
        return params;
    }

    public <T> ResponseCallback<T> createCallback(RecordDataKey key, ApiCallback<T> callback) {
        return new ResponseCallback<T>(key, callback);
    }

    public <T> T createService(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }

    public Map<String, String> buildParams(AuthDevice device, String code, Map<String, String> params) {
        Map<String, String> commParams = buildCommonParams(code, device);
        // Per-call values are added after the common fields, so a key present in both takes the
        // per-call value.
        if (params != null && params.size() > 0) {
            commParams.putAll(params);
        }
        return commParams;
    }

    public <T> ListResponseCallback<T> createListCallback(RecordDataKey key, ApiCallback<List<T>> callback) {
        return new ListResponseCallback<T>(key, callback);
    }

}
