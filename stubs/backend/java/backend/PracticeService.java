// Stand-in for the app's backend (api.php and the UpYun upload host); not part of the app.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Experiences and what their purchase needs (tables "experiences" with kinds, "adverts",
 * "practice_comments"; the user's "addresses" and "identifications"; the "regions" record).
 * <ul>
 * <li>2022 experiences of city_id (all cities when 0), nearest to coordinate first (by id without
 * one), each with "distance" in metres (-1 unknown), paged by since_id.</li>
 * <li>2023 adverts of city_id, one page.</li>
 * <li>2221 comments of practice_id (activity_id of the rows), paged by since_id.</li>
 * <li>2231 regions: the "regions" record {version, url} naming the province/city/district file.</li>
 * <li>2201 addresses of uid; 2202 save (form add_id: 0 adds, else updates that address; name,
 * phone, province, city, proper, full_add, type); 2203 delete (type, id).</li>
 * <li>2211 identifications of uid; 2212 save (form id: 0 adds; name, type 0 ID card / 1
 * passport, number, is_default; an ID card number must be 17 digits and a digit or X); 2213
 * delete (type, id).</li>
 * </ul>
 * An empty page has no "items". The address and identification codes need uid (9004 without); an id of another user gives 9005.
 */
final class PracticeService implements Service {

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("2022", this::experiences);
        routes.put("2023", request -> request.page(ofCity(request, "adverts")));
        routes.put("2221", request -> request.page(
                request.store.all("practice_comments", "activity_id", request.integer("practice_id", 0))));
        routes.put("2231", request -> request.store.record("regions"));
        routes.put("2201", request -> request.page(mine(request, "addresses")));
        routes.put("2202", request -> save(request, "addresses", "add_id",
                "name", "phone", "province", "city", "proper", "full_add"));
        routes.put("2203", request -> delete(request, "addresses"));
        routes.put("2211", request -> request.page(mine(request, "identifications")));
        routes.put("2212", this::saveIdentification);
        routes.put("2213", request -> delete(request, "identifications"));
    }

    private static List<JsonObject> ofCity(ApiRequest request, String table) {
        int cityId = request.cityId();
        return cityId == 0 ? new ArrayList<>(request.store.table(table)) : request.store.all(table, "city_id", cityId);
    }

    private Object experiences(ApiRequest request) {
        double[] from = request.coordinate();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : ofCity(request, "experiences")) {
            rows.add(Store.withDistance(row, from));
        }
        if (from != null) {
            rows.sort(Comparator.comparingDouble(row -> Store.num(row, "distance")));
        }
        return request.page(rows);
    }

    private static List<JsonObject> mine(ApiRequest request, String table) {
        return request.store.all(table, "uid", Store.str(request.user(), "uid"));
    }

    private static JsonObject own(ApiRequest request, String table, int id) {
        JsonObject row = request.store.byId(table, id);
        if (!Store.str(row, "uid").equals(Store.str(request.user(), "uid"))) {
            throw new ApiError(ApiError.NOT_FOUND, "删除或者不存在");
        }
        return row;
    }

    /** Adds (id 0) or updates the user's row with the required form fields; answers the row. */
    private static Object save(ApiRequest request, String table, String idName, String... fields) {
        int id = request.integer(idName, 0);
        JsonObject row = id == 0 ? new JsonObject() : own(request, table, id);
        for (String field : fields) {
            row.addProperty(field, request.required(field));
        }
        row.addProperty("type", request.integer("type", 0));
        if (id == 0) {
            row.addProperty("uid", Store.str(request.user(), "uid"));
            request.store.insert(table, row);
        }
        return row;
    }

    private Object saveIdentification(ApiRequest request) {
        if (request.integer("type", 0) == 0 && !request.required("number").matches("[0-9]{17}[0-9Xx]")) {
            throw new ApiError(ApiError.BAD_PARAMETER, "身份证号码格式错误");
        }
        JsonObject row = (JsonObject) save(request, "identifications", "id", "name", "number");
        row.addProperty("is_default", request.integer("is_default", 0));
        return row;
    }

    private static Object delete(ApiRequest request, String table) {
        request.store.table(table).remove(own(request, table, request.integer("id", 0)));
        return null;
    }
}
