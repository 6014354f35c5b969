// Stand-in for the app's backend (api.php and the UpYun upload host); not part of the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's data, in memory. Each top-level array of the seed file is a table of rows (JSON
 * objects with the app's snake_case keys, plus keys the server filters on such as city_id or
 * cate_ids); each top-level object is a single record (update, config, splash). A table that the
 * seed lacks starts empty on first use (users' rows, orders, favourites, feedbacks...). Rows are
 * live: handlers change them in place and answer with {@link JsonObject#deepCopy()} when they
 * add computed keys.
 */
public final class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, JsonObject> records = new HashMap<>();
    /** Captcha code per device_id (srv 1008). */
    final Map<String, String> captchas = new HashMap<>();
    /** Last SMS code per mobile (srv 1007). */
    final Map<String, String> smsCodes = new HashMap<>();

    Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                List<JsonObject> rows = table(entry.getKey());
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            } else if (entry.getValue().isJsonObject()) {
                records.put(entry.getKey(), entry.getValue().getAsJsonObject());
            }
        }
    }

    /** The live rows of the table (created empty when new). */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    List<String> tableNames() {
        return new ArrayList<>(tables.keySet());
    }

    List<String> recordNames() {
        return new ArrayList<>(records.keySet());
    }

    /** The single record of that name (e.g. "update", "config"), or an empty one. */
    public JsonObject record(String name) {
        return records.computeIfAbsent(name, k -> new JsonObject());
    }

    /** The first row whose key has that value (compared as text), or null. */
    public JsonObject find(String table, String key, Object value) {
        for (JsonObject row : table(table)) {
            if (String.valueOf(value).equals(str(row, key))) return row;
        }
        return null;
    }

    /** The rows whose key has that value (compared as text). */
    public List<JsonObject> all(String table, String key, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (String.valueOf(value).equals(str(row, key))) rows.add(row);
        }
        return rows;
    }

    /** Row by "id", or {@link ApiError#NOT_FOUND}. */
    public JsonObject byId(String table, int id) {
        JsonObject row = find(table, "id", id);
        if (row == null) throw new ApiError(ApiError.NOT_FOUND, "删除或者不存在");
        return row;
    }

    /** One more than the largest numeric idKey in the table (1 for an empty table). */
    public int nextId(String table, String idKey) {
        int max = 0;
        for (JsonObject row : table(table)) {
            max = Math.max(max, (int) num(row, idKey));
        }
        return max + 1;
    }

    /** Adds the row, giving it the next "id" when it has none. */
    public JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", nextId(table, "id"));
        table(table).add(row);
        return row;
    }

    /** {@link ApiError#SENSITIVE_WORD} when the text holds a word of the seed's sensitive_words. */
    public void checkClean(String text) {
        if (text == null) return;
        for (JsonObject word : table("sensitive_words")) {
            if (text.contains(str(word, "word"))) {
                throw new ApiError(ApiError.SENSITIVE_WORD, "内容包含敏感词");
            }
        }
    }

    /** The value as text ("" for absent or null). */
    public static String str(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The value as a number (0 for absent, null or not a number). */
    public static double num(JsonObject row, String key) {
        try {
            return Double.parseDouble(str(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True when the row's array under key holds the number. */
    public static boolean contains(JsonObject row, String key, int value) {
        JsonElement e = row.get(key);
        if (e == null || !e.isJsonArray()) return false;
        for (JsonElement item : e.getAsJsonArray()) {
            if (item.getAsInt() == value) return true;
        }
        return false;
    }

    /** "lng,lat" as {lng, lat}, or null when absent or malformed. */
    public static double[] lngLat(String coordinate) {
        if (coordinate == null) return null;
        String[] parts = coordinate.split(",");
        if (parts.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres between two {lng, lat} points. */
    public static double distance(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[1]), lat2 = Math.toRadians(b[1]);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * A copy of the row with "distance" in whole metres from the point to the row's
     * "coordinate", or -1 when either is missing.
     */
    public static JsonObject withDistance(JsonObject row, double[] from) {
        JsonObject copy = row.deepCopy();
        double[] at = lngLat(str(row, "coordinate"));
        copy.addProperty("distance", from == null || at == null ? -1 : Math.round(distance(from, at)));
        return copy;
    }

    /** The rows as a JSON array (the rows themselves, not copies). */
    public static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) array.add(row);
        return array;
    }
}
