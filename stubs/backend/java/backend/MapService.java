// Stand-in for the app's backend (api.php and the UpYun upload host); not part of the app.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Map groups around the map centre: the rows (of any city) whose "coordinate" lies within
 * {@code radius} metres of {@code coordinate} "lng,lat", in seed order, grouped: a row joins the
 * first group whose first row is within a quarter of the radius, else it starts a group. A group is
 * {total, center_coordinate: the mean "lng,lat" of its rows, list key: its rows}; the groups come as
 * a list page.
 * <ul>
 * <li>2027 shops: table "shops", list key "shops".</li>
 * <li>2028 experiences: table "experiences", list key "practice".</li>
 * </ul>
 * A missing radius or coordinate gives 9003.
 */
final class MapService implements Service {

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("2027", request -> groups(request, "shops", "shops"));
        routes.put("2028", request -> groups(request, "experiences", "practice"));
    }

    private Object groups(ApiRequest request, String table, String key) {
        int radius = request.integer("radius", 0);
        double[] centre = request.coordinate();
        if (radius <= 0 || centre == null) {
            throw new ApiError(ApiError.BAD_PARAMETER, "参数错误 radius/coordinate");
        }
        List<List<JsonObject>> groups = new ArrayList<>();
        for (JsonObject row : request.store.table(table)) {
            double[] at = Store.lngLat(Store.str(row, "coordinate"));
            if (at == null || Store.distance(centre, at) > radius) continue;
            List<JsonObject> group = null;
            for (List<JsonObject> g : groups) {
                if (Store.distance(Store.lngLat(Store.str(g.get(0), "coordinate")), at) <= radius / 4.0) {
                    group = g;
                    break;
                }
            }
            if (group == null) groups.add(group = new ArrayList<>());
            group.add(row);
        }
        List<JsonObject> items = new ArrayList<>();
        for (List<JsonObject> g : groups) {
            double lng = 0, lat = 0;
            for (JsonObject row : g) {
                double[] at = Store.lngLat(Store.str(row, "coordinate"));
                lng += at[0] / g.size();
                lat += at[1] / g.size();
            }
            JsonObject item = new JsonObject();
            item.addProperty("total", g.size());
            item.addProperty("center_coordinate", String.format(Locale.ROOT, "%.6f,%.6f", lng, lat));
            item.add(key, Store.array(g));
            items.add(item);
        }
        JsonObject page = new JsonObject();
        page.addProperty("count", items.size());
        page.add("items", Store.array(items));
        return page;
    }
}
