/*
 * Signs each request aimed at the app's base URL by adding a sig query parameter. It gathers every
 * query parameter, plus each decoded form field when there is a body, as "name=value" pairs keyed
 * by name, passes them with the device id to SignatureUtil.sign, and sends the request with sig
 * appended; requests to other URLs pass through unchanged.
 */
package unnamed;

import android.util.Log;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okio.Buffer;

class SignatureInterceptor implements Interceptor {
    final ApiClient owner;

    SignatureInterceptor(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.httpUrl();
        if (!httpUrl.url().toString().startsWith(NetworkUtil.BASE_URL)) {
            return chain.proceed(request);
        }

        Set<String> requires = new HashSet<>();
        requires.addAll(httpUrl.queryParameterNames());

        Map<String, String> oldMap = owner.toQueryMap(httpUrl);
        if (request.body() != null) {
            // 请求体中的参数也参与签名
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            String buffString = buffer.readUtf8();
            buffString = URLDecoder.decode(buffString, "UTF-8");
            for (String kv : buffString.split("&")) {
                String[] args = kv.split("=");
                requires.add(args[0]);
                // A body field replaces a query parameter with the same name in the signed map,
                // e.g. query page=1 and body page=2 sign "page=2".
                oldMap.put(args[0], kv);
            }
        }
        String sig = SignatureUtil.sign(oldMap, NetworkUtil.getDeviceId());
        // sig is added after signing, so it is not among the signed values.
        HttpUrl newHttpUrl = httpUrl.newBuilder().addQueryParameter("sig", sig).build();
        Request newRequest = request.newBuilder().url(newHttpUrl).build();

        Log.i(ApiClient.TAG, newRequest.urlString());

        return chain.proceed(newRequest);
    }
}
