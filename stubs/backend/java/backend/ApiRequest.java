// Stand-in for the app's backend (api.php and the UpYun upload host); not part of the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * One api.php call as a handler sees it: the query and form fields (a form field replaces a query
 * field of the same name), with helpers for the common params, paging and the current user.
 */
public final class ApiRequest {
    public final Map<String, String> params;
    public final Store store;
    public final Backend backend;

    ApiRequest(Map<String, String> params, Backend backend) {
        this.params = params;
        this.backend = backend;
        this.store = backend.store;
    }

    /** The parameter, or null when absent. */
    public String str(String name) {
        return params.get(name);
    }

    /** The parameter; absent or empty gives {@link ApiError#BAD_PARAMETER}. */
    public String required(String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAMETER, "缺少参数 " + name);
        }
        return value;
    }

    /** The parameter as an int; absent or empty gives def, not a number gives BAD_PARAMETER. */
    public int integer(String name, int def) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) return def;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_PARAMETER, "参数错误 " + name);
        }
    }

    public String deviceId() {
        return params.get("device_id");
    }

    public int cityId() {
        return integer("city_id", 0);
    }

    /** The request's {@code coordinate} "lng,lat" as {lng, lat}, or null. */
    public double[] coordinate() {
        return Store.lngLat(params.get("coordinate"));
    }

    /** The user named by {@code uid}, or null when absent or unknown. */
    public JsonObject userOrNull() {
        String uid = params.get("uid");
        return uid == null || uid.isEmpty() ? null : store.find("users", "uid", uid);
    }

    /** The user named by {@code uid}; none gives {@link ApiError#NOT_LOGGED_IN}. */
    public JsonObject user() {
        JsonObject user = userOrNull();
        if (user == null) throw new ApiError(ApiError.NOT_LOGGED_IN, "请先登录");
        return user;
    }

    /** Pages the ordered rows by their "id": see {@link #page(List, String)}. */
    public JsonObject page(List<JsonObject> ordered) {
        return page(ordered, "id");
    }

    /**
     * One page {@code {"count":n,"items":[...]}} of the ordered rows: the {@code page_size} (20)
     * rows after the row whose idKey equals {@code since_id} (the last row the app holds; 0 =
     * first page; an id not in the list gives an empty page). count is the number of items. An
     * empty page has no "items": the app reads a missing list as the end (its "NULL DATA"), which
     * shows the list's empty page or its end line.
     */
    public JsonObject page(List<JsonObject> ordered, String idKey) {
        String since = params.get("since_id");
        int start = 0;
        if (since != null && !since.isEmpty() && !since.equals("0")) {
            start = ordered.size();
            for (int i = 0; i < ordered.size(); i++) {
                if (since.equals(Store.str(ordered.get(i), idKey))) {
                    start = i + 1;
                    break;
                }
            }
        }
        int size = Math.max(1, integer("page_size", 20));
        JsonArray items = new JsonArray();
        for (int i = start; i < ordered.size() && i < start + size; i++) {
            items.add(ordered.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("count", items.size());
        if (items.size() > 0) page.add("items", items);
        return page;
    }
}
