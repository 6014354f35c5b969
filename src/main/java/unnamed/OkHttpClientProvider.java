package unnamed;

import com.squareup.okhttp.OkHttpClient;

/**
 * The one OkHttp client of the app: Retrofit, downloads and uploads share it.
 */
public class OkHttpClientProvider {
    private static final OkHttpClient client = new OkHttpClient();

    public static OkHttpClient getClient() {
        return client;
    }
}
