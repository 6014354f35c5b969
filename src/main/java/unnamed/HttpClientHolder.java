/*
 * Hands out the client from OkHttpClientProvider and adds interceptors to it; ApiClient uses both,
 * building Retrofit with the client and then adding its signing interceptor.
 */
package unnamed;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;

public class HttpClientHolder {
    private static final String TAG = HttpClientHolder.class.getSimpleName();

    public static OkHttpClient createClient() {
        OkHttpClient client = OkHttpClientProvider.getClient();
        return client;
    }

    public static void addInterceptor(Interceptor interceptor) {
        OkHttpClient client = OkHttpClientProvider.getClient();
        client.interceptors().add(interceptor);
    }
}
