// Stand-in for the app's backend (api.php and the UpYun upload host); not part of the app.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * {@code api.php}: reads the query and form fields, checks {@code sig}, dispatches on
 * {@code srv} and answers {@code {"code":"1000","msg":"...","data":...}}.
 *
 * <p>Signature (as the app's SignatureInterceptor and SignatureUtil make it): a map from each
 * query name (percent-decoded, {@code sig} left out) to the text "name=value" (decoded value;
 * "name=null" for a name without "="; the first value of a repeated name); for a POST, the whole
 * body is URL-decoded, split on "&amp;", each piece keyed by its text before the first "=" and
 * mapped to the whole piece, replacing a query entry of the same key. The values sorted by key,
 * joined with "&amp;", followed by the device_id, give the lowercase hex MD5 to compare.
 */
final class ApiHandler implements HttpHandler {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Backend backend;

    ApiHandler(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonObject envelope = new JsonObject();
        String srv = null;
        try {
            List<String[]> query = pairs(exchange.getRequestURI().getRawQuery());
            String sig = null;
            for (String[] pair : query) {
                if (pair[0].equals("sig")) sig = pair[1];
            }
            Map<String, String> signed = new TreeMap<>();
            Map<String, String> params = new HashMap<>();
            boolean sigSeen = false;
            for (int i = query.size() - 1; i >= 0; i--) {
                String[] pair = query.get(i);
                // The interceptor's sig is the last one; an earlier sig was part of what it signed.
                if (pair[0].equals("sig") && !sigSeen) {
                    sigSeen = true;
                    continue;
                }
                signed.put(pair[0], pair[0] + "=" + pair[1]);
                if (pair[1] != null) params.put(pair[0], pair[1]);
            }
            if (exchange.getRequestMethod().equals("POST")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                for (String kv : decode(body).split("&")) {
                    String[] args = kv.split("=");
                    signed.put(args.length == 0 ? "" : args[0], kv);
                }
                for (String[] pair : pairs(body)) {
                    if (pair[1] != null) params.put(pair[0], pair[1]);
                }
            }
            srv = params.get("srv");
            String deviceId = params.containsKey("device_id") ? params.get("device_id") : "null";
            // The legacy text-template url (srv 2005) is signed with the device key instead.
            boolean legacy = "2005".equals(srv) && params.containsKey("cid") && !params.containsKey("device_id");
            if (legacy ? !RecordService.legacySigned(params, sig, backend.store)
                    : sig == null || !sig.equals(md5(String.join("&", signed.values()) + deviceId))) {
                throw new ApiError(ApiError.BAD_SIGNATURE, "签名错误");
            }
            Service.Handler handler = backend.routes.get(srv);
            if (handler == null) throw new ApiError(ApiError.UNKNOWN_SERVICE, "未知服务 " + srv);
            Object data;
            synchronized (backend.store) {
                data = handler.handle(new ApiRequest(params, backend));
            }
            envelope.addProperty("code", "1000");
            envelope.addProperty("msg", "成功");
            if (data != null) envelope.add("data", GSON.toJsonTree(data));
        } catch (ApiError e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.addProperty("code", ApiError.SERVER_ERROR);
            envelope.addProperty("msg", "服务器错误");
        }
        Backend.log("srv " + srv + " -> " + envelope.get("code").getAsString());
        byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** name/value pairs of a query or form text, decoded; value null for a name without "=". */
    private static List<String[]> pairs(String text) {
        List<String[]> pairs = new ArrayList<>();
        if (text == null || text.isEmpty()) return pairs;
        for (String part : text.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            pairs.add(eq < 0 ? new String[]{decode(part), null}
                    : new String[]{decode(part.substring(0, eq)), decode(part.substring(eq + 1))});
        }
        return pairs;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return text;
        }
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
