/*
 * Set the listener and the request, then call execute: it runs synchronously on the calling thread
 * through the shared OkHttp client and holds the whole body in memory; getBytes returns null until
 * execute completes.
 */
package unnamed;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * One download into memory, telling its listener the bytes read so far.
 */
public class ProgressTask {
    private ProgressListener listener;
    private Request request;
    private byte[] bytes;

    public void setInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public ProgressTask execute() throws IOException {
        Response response = OkHttpClientProvider.getClient().newCall(request).execute();
        // On a status that isn't successful, the body is closed before throwing, and the message
        // names the code and URL.
        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException("HTTP " + response.code() + " " + request.urlString());
        }
        // A missing length comes back as -1 and is passed on as total.
        long total = response.body().contentLength();
        InputStream in = response.body().byteStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                if (listener != null) {
                    // Reports the running byte count after each read of up to 8192 bytes.
                    listener.onProgress(this, out.size(), total);
                }
            }
        } finally {
            in.close();
        }
        bytes = out.toByteArray();
        return this;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
