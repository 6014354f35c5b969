package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's image loader (DataStore.getImageLoader()): decodes images on one background thread,
 * scaled down by powers of two to about the requested size, and reports on the main thread.
 */
public class AppImageLoader {

    /**
     * One thread means loads and downloads run strictly in submit order, so a slow download delays
     * every later image.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Every listener call goes through this handler, so listeners may touch views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The last argument is the request's priority; loads run one after another in call order.
     */
    public void loadImage(final Uri uri, final ImageLoadListener listener, final int width, final int height, int priority) {
        final Context context = NetworkUtil.getContext();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // decode returns null on any failure, which becomes onFail.
                final Bitmap bitmap = decode(context, uri, width, height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null) {
                            listener.onFail();
                        } else {
                            listener.onSuccess(new BitmapDrawable(context.getResources(), bitmap), false);
                        }
                    }
                });
            }
        });
    }

    /**
     * An image by url (http, or a local file path), decoded at full size.
     */
    public void loadImage(final String url, final ImageLoadListener listener) {
        final Context context = NetworkUtil.getContext();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Stays null when opening or decoding fails or the data is not an image, since
                // decodeStream returns null for undecodable data.
                Bitmap bitmap = null;
                try {
                    InputStream in = open(url);
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        // Closing in finally releases the HTTP body or file even when decoding
                        // throws.
                        in.close();
                    }
                } catch (Exception | OutOfMemoryError e) {
                    // OutOfMemoryError is caught too, so a too-large image fails this load instead
                    // of throwing out of the worker thread.
                    Logger.e("AppImageLoader", e);
                }
                // A final copy is needed for the inner Runnable because bitmap is reassigned.
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            listener.onFail();
                        } else {
                            listener.onSuccess(new BitmapDrawable(context.getResources(), result), false);
                        }
                    }
                });
            }
        });
    }

    /**
     * Saves the image at url to the file destPath as it is; the listener hears the file's name and
     * path, or the failure.
     */
    public void downloadImage(final String destPath, final String url, final SaveListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Built before the try so the success message can report the file's name and path.
                final File file = new File(destPath);
                boolean saved = false;
                try {
                    // The result of mkdirs is not checked; a folder that can't be made shows up as
                    // the FileOutputStream open failing with an IOException.
                    file.getParentFile().mkdirs();
                    InputStream in = open(url);
                    try {
                        FileOutputStream out = new FileOutputStream(file);
                        try {
                            byte[] buffer = new byte[8192];
                            // Copies in 8 KB chunks until read returns -1 at the end of the
                            // stream.
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        } finally {
                            out.close();
                        }
                    } finally {
                        in.close();
                    }
                    // Set only after both streams have closed without error, so a failed close
                    // also counts as a failure.
                    saved = true;
                } catch (IOException e) {
                    // Only IOException is caught here.
                    Logger.e("AppImageLoader", e);
                }
                final boolean ok = saved;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            listener.onSaved(file.getName(), file.getAbsolutePath());
                        } else {
                            listener.onFail();
                        }
                    }
                });
            }
        });
    }

    /**
     * A non-2xx answer closes its body and throws, e.g. a 404 becomes IOException "HTTP 404
     * <url>"; closing the returned stream releases the response.
     */
    private static InputStream open(String url) throws IOException {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            Response response = OkHttpClientProvider.getClient()
                    .newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                response.body().close();
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            return response.body().byteStream();
        }
        // A missing file throws FileNotFoundException, which the callers handle as an IOException.
        return new FileInputStream(url);
    }

    private static Bitmap decode(Context context, Uri uri, int width, int height) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size into outWidth and outHeight, without allocating
            // pixels.
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = 1;
            // Doubles the sample size while the image, halved once more, still meets both
            // requested sides. For 4000x3000 and a request of 1000x700: 2000x1500 passes, giving
            // 2; 1000x750 passes, giving 4; 500x375 fails, so 4 is kept and the bitmap is
            // 1000x750. A width or height of 0 or less keeps full size.
            while (width > 0 && height > 0 && options.outWidth / (options.inSampleSize * 2) >= width
                    && options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            // The bounds pass used up the stream, so a fresh one is opened for the real decode.
            options.inJustDecodeBounds = false;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception | OutOfMemoryError e) {
            // Any exception or out-of-memory here returns null, which the caller reports as
            // onFail.
            Logger.e("AppImageLoader", e);
            return null;
        }
    }
}
