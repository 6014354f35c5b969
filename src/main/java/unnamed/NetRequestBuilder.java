/*
 * Builds an OkHttp request for a fixed URL, using the enum constant's name as the method.
 */
package unnamed;

import com.squareup.okhttp.Request;

public class NetRequestBuilder {
    private final NetMethod method;
    private final String url;

    public NetRequestBuilder(NetMethod method, String url) {
        this.method = method;
        this.url = url;
    }

    public Request build() {
        // No body is passed, as a GET request needs.
        return new Request.Builder().url(url).method(method.name(), null).build();
    }
}
