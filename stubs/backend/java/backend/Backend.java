// Stand-in for the app's backend (api.php and the UpYun upload host); not part of the app.
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend server, written from the app's callers: the endpoint
 * {@code api.php} (GET, or POST form bodies with the common params in the query) dispatching on
 * {@code srv}, the files it serves under {@code /files/}, and the UpYun upload host (HTTPS, see
 * {@link UpYunServer}). Data lives in memory, loaded at start from {@code backend/seed.json}.
 *
 * <p>Start it alone with {@link #main}; tests start it in-process with {@link #startForTests()}
 * (through {@link WithBackend}), which also points the app's settings at it.
 *
 * <h3>Adding service codes</h3>
 * Write one class per area implementing {@link Service} (e.g. {@code ShopService}); in its
 * {@code register(routes)} put one {@link Service.Handler} per srv code. Then add one line
 * {@code new ShopService(),} at your area's slot in {@link #services()} below (each slot stands
 * between blank lines so that helpers' lines merge cleanly). A handler reads its parameters from
 * {@link ApiRequest}, its data from {@link Store} (tables of the seed file; new tables appear on
 * first use), throws {@link ApiError} for a non-1000 code (codes listed there), and returns the
 * {@code data} of the envelope: any object Gson writes, or {@link ApiRequest#page} for lists.
 */
public final class Backend {

    /** The one place where service classes are registered: one line each. */
    private static Service[] services() {
        return new Service[]{
                new AppService(),

                new AccountService(),

                new CityService(),

                new ArticleService(),

                new LaunchService(),

                new ShopService(),

                new ShopExtraService(),

                new MapService(),

                new PracticeService(),

                new OrderService(),

                new PersonService(),

                new RecordService(),
        };
    }

    /** System property holding the running instance, shared by all class loaders of one JVM. */
    private static final String INSTANCE = "yizhong.backend.instance";

    final Store store;
    final FileStore files;
    final String baseUrl;
    final Map<String, Service.Handler> routes = new HashMap<>();
    private final HttpServer http;
    private final UpYunServer upyun;

    private Backend(int port, int upyunPort, File dir) throws IOException {
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(port), 0);
        baseUrl = "http://localhost:" + http.getAddress().getPort() + "/";
        store = new Store(readSeed(baseUrl));
        files = new FileStore(new File(dir, "files"), baseUrl + "files/");
        files.materialize(store);
        for (Service service : services()) {
            service.register(routes);
        }
        http.createContext("/api.php", new ApiHandler(this));
        http.createContext("/files/", files);
        http.setExecutor(executor);
        http.start();
        upyun = new UpYunServer(this, upyunPort, dir, executor);
        log("api " + baseUrl + "api.php, files " + files.url + ", upload https://" + upyunHost());
    }

    /** Starts the server on the given ports (0 = any free port), keeping files under dir. */
    public static Backend start(int port, int upyunPort, File dir) throws IOException {
        return new Backend(port, upyunPort, dir);
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** host:port of the UpYun upload stand-in. */
    public String upyunHost() {
        return "localhost:" + upyun.port();
    }

    public File trustStore() {
        return upyun.trustStore;
    }

    public void stop() {
        http.stop(0);
        upyun.stop();
    }

    /** Code of the last SMS "sent" to the mobile (srv 1007), or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    /** Code drawn in the last captcha image (srv 1008) for the device, or null. */
    public String captcha(String deviceId) {
        synchronized (store) {
            return store.captchas.get(deviceId);
        }
    }

    /**
     * Marks the order paid: sets {@code "paid": true} and {@code "pay_time"} (seconds) on the
     * order row of table {@code orders} with that {@code order_sn}. Nothing else pays an order.
     */
    public Boolean payOrder(String orderSn) {
        synchronized (store) {
            com.google.gson.JsonObject order = store.find("orders", "order_sn", orderSn);
            if (order == null) return false;
            order.addProperty("paid", true);
            order.addProperty("pay_time", System.currentTimeMillis() / 1000);
            return true;
        }
    }

    // ---- in-process API for tests ----

    /**
     * Starts the JVM's one server on free ports unless it runs already, and points the app at it:
     * sets {@code yizhong.server}, {@code yizhong.upyun.host} and the
     * {@code javax.net.ssl.trustStore} properties. Returns the base URL. Call it before any app
     * class loads ({@link WithBackend} does).
     */
    public static synchronized String startForTests() {
        Object running = System.getProperties().get(INSTANCE);
        if (running == null) {
            try {
                Backend backend = start(0, 0, Files.createTempDirectory("yizhong-backend").toFile());
                backend.setProperties();
                System.getProperties().put(INSTANCE, backend);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        return System.getProperty("yizhong.server");
    }

    void setProperties() {
        System.setProperty("yizhong.server", baseUrl);
        System.setProperty("yizhong.upyun.host", upyunHost());
        System.setProperty("javax.net.ssl.trustStore", trustStore().getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", UpYunServer.STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** The SMS code last sent to the mobile by the server started for tests. */
    public static String lastSmsCode(String mobile) {
        return (String) call("smsCode", mobile);
    }

    /** The captcha code last drawn for the device by the server started for tests. */
    public static String captchaCode(String deviceId) {
        return (String) call("captcha", deviceId);
    }

    /** Marks an order paid on the server started for tests; false if there is no such order. */
    public static boolean markOrderPaid(String orderSn) {
        return (Boolean) call("payOrder", orderSn);
    }

    /** Calls the running instance, which may come from another class loader (Robolectric). */
    private static Object call(String method, String arg) {
        startForTests();
        Object running = System.getProperties().get(INSTANCE);
        try {
            Method m = running.getClass().getMethod(method, String.class);
            return m.invoke(running, arg);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- start alone ----

    /**
     * Starts the server alone. Ports come from {@code yizhong.server} (default 8765) and
     * {@code yizhong.upyun.host} (default 8766); files go to {@code yizhong.backend.dir} (default
     * a new temporary directory). Prints the trust-store settings the app's JVM needs.
     */
    public static void main(String[] args) throws Exception {
        int port = URI.create(System.getProperty("yizhong.server", "http://localhost:8765/")).getPort();
        String host = System.getProperty("yizhong.upyun.host", "localhost:8766");
        int upyunPort = Integer.parseInt(host.substring(host.lastIndexOf(':') + 1));
        String dir = System.getProperty("yizhong.backend.dir");
        Backend backend = start(port < 0 ? 80 : port, upyunPort,
                dir != null ? new File(dir) : Files.createTempDirectory("yizhong-backend").toFile());
        log("app JVM settings: -Dyizhong.server=" + backend.baseUrl + " -Dyizhong.upyun.host=" + backend.upyunHost()
                + " -Djavax.net.ssl.trustStore=" + backend.trustStore().getAbsolutePath()
                + " -Djavax.net.ssl.trustStorePassword=" + UpYunServer.STORE_PASSWORD
                + " -Djavax.net.ssl.trustStoreType=PKCS12");
        log("SMS codes and captcha codes are printed here; Ctrl-C stops the server");
        new CountDownLatch(1).await();
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private static com.google.gson.JsonObject readSeed(String baseUrl) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IOException("backend/seed.json not on the class path");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{server}", baseUrl);
            try (Reader reader = new java.io.StringReader(text)) {
                return new com.google.gson.JsonParser().parse(reader).getAsJsonObject();
            }
        }
    }
}
