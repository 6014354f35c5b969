// Stand-in for the app's backend (api.php and the UpYun upload host); not part of the app.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executor;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The UpYun upload host as the app's UpYunClient uses it, on HTTPS with a self-signed
 * certificate for localhost (made with the JDK's keytool at first start in the server's
 * directory; the app's JVM trusts it through {@code javax.net.ssl.trustStore} = {@link #trustStore},
 * type PKCS12, password {@link #STORE_PASSWORD}).
 *
 * <p>An upload is {@code POST} (or PUT) {@code /<bucket>/<path>} with headers Date (RFC 1123,
 * GMT), Content-MD5 (checked when given) and {@code Authorization: UpYun <operator>:<sig>} where
 * sig = md5("METHOD&amp;/<bucket>/<path>&amp;<date>&amp;<body length>&amp;md5(password)"), the date being the
 * Date header or one second later (the client formats the date twice), or the retry's
 * {@code Authorization: Basic base64(<operator>:md5(password))}. Anything else gets 401. The file
 * is stored at {@code <path>} and served at {@code <base URL>files/<path>}; the answer carries
 * x-upyun-width, -height, -frames, -file-type, -file-size and -file-date for an image.
 * Bucket, operator and password come from the system properties {@code yizhong.upyun.bucket},
 * {@code yizhong.upyun.operator}, {@code yizhong.upyun.password} (defaults yizhong, yizhong,
 * yizhong-upyun), as on the app side.
 */
final class UpYunServer implements HttpHandler {
    static final String STORE_PASSWORD = "yizhong-backend";
    private static final String DATE_FORMAT = "EEE, d MMM yyyy HH:mm:ss 'GMT'";

    final File trustStore;
    private final Backend backend;
    private final HttpsServer server;

    UpYunServer(Backend backend, int port, File dir, Executor executor) throws IOException {
        this.backend = backend;
        this.trustStore = new File(dir, "upyun-trust.p12");
        try {
            KeyStore keys = keyStore(new File(dir, "upyun-key.p12"));
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(keys, STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(kmf.getKeyManagers(), null, null);
            warmUp(context);
            server = HttpsServer.create(new InetSocketAddress(port), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(context));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        server.createContext("/", this);
        server.setExecutor(executor);
        server.start();
    }

    /**
     * Initializes the JDK's TLS classes while Conscrypt is out of the provider list: under
     * Robolectric Conscrypt stands first, and the JDK's TLS classes fail to initialize when their
     * EC parameters come from Conscrypt. Once initialized, they serve with Conscrypt back in place.
     */
    private static void warmUp(SSLContext context) {
        Provider[] providers = Security.getProviders();
        int position = 0;
        while (position < providers.length && !providers[position].getName().equals("Conscrypt")) position++;
        if (position < providers.length) Security.removeProvider("Conscrypt");
        try {
            context.createSSLEngine().getSupportedCipherSuites();
        } finally {
            if (position < providers.length) Security.insertProviderAt(providers[position], position + 1);
        }
    }

    int port() {
        return server.getAddress().getPort();
    }

    void stop() {
        server.stop(0);
    }

    /** Loads the key store, first making it with keytool, and writes the trust store beside it. */
    private KeyStore keyStore(File file) throws IOException, GeneralSecurityException {
        if (!file.exists()) {
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                    "-genkeypair", "-alias", "upyun", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
                    "-keystore", file.getAbsolutePath(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD)
                    .redirectErrorStream(true).start();
            String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            try {
                if (keytool.waitFor() != 0) throw new IOException("keytool failed: " + output);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        KeyStore keys = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream(file)) {
            keys.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyStore trust = KeyStore.getInstance("PKCS12", "SUN");
        trust.load(null, null);
        trust.setCertificateEntry("upyun", keys.getCertificate("upyun"));
        try (OutputStream out = new FileOutputStream(trustStore)) {
            trust.store(out, STORE_PASSWORD.toCharArray());
        }
        return keys;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String uri = exchange.getRequestURI().getRawPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String bucket = System.getProperty("yizhong.upyun.bucket", "yizhong");
        String operator = System.getProperty("yizhong.upyun.operator", "yizhong");
        String passwordMd5 = ApiHandler.md5(System.getProperty("yizhong.upyun.password", "yizhong-upyun"));
        String contentMd5 = exchange.getRequestHeaders().getFirst("Content-MD5");
        int status;
        String message;
        if (!method.equals("POST") && !method.equals("PUT")) {
            status = 405;
            message = "method not allowed";
        } else if (!uri.startsWith("/" + bucket + "/") || uri.length() == bucket.length() + 2) {
            status = 404;
            message = "bucket or file name not found";
        } else if (!authorized(exchange, method, uri, body.length, operator, passwordMd5)) {
            status = 401;
            message = "sign error";
        } else if (contentMd5 != null && !contentMd5.isEmpty() && !contentMd5.equalsIgnoreCase(ApiHandler.md5(body))) {
            status = 400;
            message = "Content-MD5 not match";
        } else {
            String path = URLDecoder.decode(uri.substring(bucket.length() + 2), "UTF-8");
            String url = backend.files.save(path, body);
            imageHeaders(exchange, body);
            Backend.log("upload " + url);
            status = 200;
            message = "";
        }
        if (status == 401) exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"upyun\"");
        byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static boolean authorized(HttpExchange exchange, String method, String uri, int length,
                                      String operator, String passwordMd5) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null) return false;
        if (auth.startsWith("Basic ")) {
            String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            return pair.equals(operator + ":" + passwordMd5);
        }
        String date = exchange.getRequestHeaders().getFirst("Date");
        if (!auth.startsWith("UpYun " + operator + ":") || date == null) return false;
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date sent;
        try {
            sent = format.parse(date);
        } catch (ParseException e) {
            return false;
        }
        if (Math.abs(sent.getTime() - System.currentTimeMillis()) > 30 * 60 * 1000L) return false;
        String sig = auth.substring(("UpYun " + operator + ":").length());
        for (String signedDate : new String[]{date, format.format(new Date(sent.getTime() + 1000))}) {
            if (sig.equals(ApiHandler.md5(method + "&" + uri + "&" + signedDate + "&" + length + "&" + passwordMd5))) {
                return true;
            }
        }
        return false;
    }

    private static void imageHeaders(HttpExchange exchange, byte[] body) throws IOException {
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(body))) {
            Iterator<ImageReader> readers = in == null ? null : ImageIO.getImageReaders(in);
            if (readers == null || !readers.hasNext()) return;
            ImageReader reader = readers.next();
            reader.setInput(in);
            exchange.getResponseHeaders().set("x-upyun-width", String.valueOf(reader.getWidth(0)));
            exchange.getResponseHeaders().set("x-upyun-height", String.valueOf(reader.getHeight(0)));
            exchange.getResponseHeaders().set("x-upyun-frames", String.valueOf(Math.max(1, reader.getNumImages(true))));
            exchange.getResponseHeaders().set("x-upyun-file-type", reader.getFormatName().toUpperCase(Locale.US));
            exchange.getResponseHeaders().set("x-upyun-file-size", String.valueOf(body.length));
            exchange.getResponseHeaders().set("x-upyun-file-date", String.valueOf(System.currentTimeMillis() / 1000));
            reader.dispose();
        } catch (IOException e) {
            // not an image: no image headers
        }
    }
}
