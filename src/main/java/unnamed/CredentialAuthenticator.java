/*
 * OkHttp authenticator that answers a server authentication challenge by retrying the request with
 * a Basic Authorization header built from the client's username and password MD5.
 */
package unnamed;

import com.squareup.okhttp.Authenticator;
import com.squareup.okhttp.Credentials;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.Proxy;

/**
 * 授权类
 */
class CredentialAuthenticator implements Authenticator {
    final UpYunClient client;

    CredentialAuthenticator(UpYunClient c) {
        this.client = c;
    }

    @Override
    public Request authenticate(Proxy proxy, Response response) throws IOException {
        String credential = Credentials.basic(this.client.username, this.client.passwordMd5);
        Request priorRequest = response.request();
        Headers headers = priorRequest.headers();
        Request.Builder builder = priorRequest.newBuilder();
        // header() replaces any existing Authorization value, so the retried request carries only
        // the Basic credential.
        Request request = builder.headers(headers).header("Authorization", credential).build();
        return request;
    }

    @Override
    public Request authenticateProxy(Proxy proxy, Response response) throws IOException {
        // Returning null tells OkHttp not to retry proxy challenges.
        return null;
    }

}
