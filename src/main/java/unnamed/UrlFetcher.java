package unnamed;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.IOException;

/**
 * Reads a url as text with a client of its own, so the url is sent as built (it carries its own
 * signature). null when the request fails.
 */
public class UrlFetcher {
    private static final OkHttpClient client = new OkHttpClient();
    private final String url;

    public UrlFetcher(String url) {
        this.url = url;
    }

    public String fetch() {
        try {
            return client.newCall(new Request.Builder().url(url).build()).execute().body().string();
        } catch (IOException e) {
            Logger.e("UrlFetcher", e);
            return null;
        }
    }
}
