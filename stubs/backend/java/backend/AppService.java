// Stand-in for the app's backend (api.php and the UpYun upload host); not part of the app.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * App-wide services.
 * <ul>
 * <li>1001 update check: type ("0" launch, "1" manual); answers the seed's "update" record
 * {title, desc, url} when its version is newer than the request's {@code version}, else 9301.</li>
 * <li>1002 device registration: device_id, model, os_version; answers {cid, key}, the same for
 * a device already registered (table "devices").</li>
 * <li>1013 push client id: pushcode, kept per device_id with the uid (table "push_tokens");
 * answers {}.</li>
 * <li>1014 main config: the seed's "config" record plus "popups" (the popups table).</li>
 * <li>1016 feedback: form content, contact; stored in table "feedbacks" and answered.</li>
 * </ul>
 */
final class AppService implements Service {

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("1001", this::update);
        routes.put("1002", this::device);
        routes.put("1013", this::pushToken);
        routes.put("1014", this::config);
        routes.put("1016", this::feedback);
    }

    /** Compares dotted version texts by their numbers, e.g. "1.10" is newer than "1.9". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private Object update(ApiRequest request) {
        JsonObject update = request.store.record("update");
        String version = request.str("version");
        if (!update.has("version")
                || compareVersions(Store.str(update, "version"), version == null ? "0" : version) <= 0) {
            throw new ApiError(ApiError.NO_NEW_VERSION, "已是最新版本");
        }
        JsonObject info = new JsonObject();
        for (String key : new String[]{"title", "desc", "url"}) info.add(key, update.get(key));
        return info;
    }

    private Object device(ApiRequest request) {
        String deviceId = request.required("device_id");
        JsonObject device = request.store.find("devices", "device_id", deviceId);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("cid", 10002 + request.store.nextId("devices", "id"));
            device.addProperty("key", ApiHandler.md5(deviceId + System.nanoTime()));
            device.addProperty("device_id", deviceId);
            device.addProperty("model", request.str("model"));
            device.addProperty("os_version", request.str("os_version"));
            request.store.insert("devices", device);
        }
        JsonObject answer = new JsonObject();
        answer.add("cid", device.get("cid"));
        answer.add("key", device.get("key"));
        return answer;
    }

    private Object pushToken(ApiRequest request) {
        String code = request.required("pushcode");
        String deviceId = String.valueOf(request.deviceId());
        JsonObject token = request.store.find("push_tokens", "device_id", deviceId);
        if (token == null) token = request.store.insert("push_tokens", new JsonObject());
        token.addProperty("device_id", deviceId);
        token.addProperty("uid", request.str("uid"));
        token.addProperty("pushcode", code);
        return new JsonObject();
    }

    private Object config(ApiRequest request) {
        JsonObject config = request.store.record("config").deepCopy();
        config.add("popups", Store.array(request.store.table("popups")));
        return config;
    }

    private Object feedback(ApiRequest request) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", request.str("uid"));
        row.addProperty("device_id", request.deviceId());
        row.addProperty("content", request.required("content").trim());
        row.addProperty("contact", request.str("contact"));
        row.addProperty("create_time", System.currentTimeMillis() / 1000);
        return request.store.insert("feedbacks", row);
    }
}
