// Stand-in for the app's backend (api.php and the UpYun upload host); not part of the app.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Cities and a city's shop categories.
 * <ul>
 * <li>2021 cities: the "cities" table in seed order (Hangzhou first), paged.</li>
 * <li>2008 city shop info for city_id: {shop_cate: the "shop_cates" table (with sub_cates and
 * tags), shop_scene: the "shop_scenes" table, shop_subject: the city's root row of
 * "shop_subjects" (parent_id 0) with its children as sub_subjects};
 * an unknown city gives 9005.</li>
 * </ul>
 */
final class CityService implements Service {

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("2021", request -> request.page(request.store.table("cities")));
        routes.put("2008", this::cityShopInfo);
    }

    private Object cityShopInfo(ApiRequest request) {
        int cityId = request.cityId();
        request.store.byId("cities", cityId);
        JsonObject info = new JsonObject();
        info.add("shop_cate", Store.array(request.store.table("shop_cates")));
        info.add("shop_scene", Store.array(request.store.table("shop_scenes")));
        for (JsonObject subject : request.store.all("shop_subjects", "city_id", cityId)) {
            if (Store.num(subject, "parent_id") == 0) {
                info.add("shop_subject", withChildren(request.store, subject));
                break;
            }
        }
        return info;
    }

    /** A copy of the subject with "sub_subjects": the rows whose parent_id is its id. */
    static JsonObject withChildren(Store store, JsonObject subject) {
        JsonObject copy = subject.deepCopy();
        copy.add("sub_subjects", Store.array(store.all("shop_subjects", "parent_id", Store.str(subject, "id"))));
        return copy;
    }
}
