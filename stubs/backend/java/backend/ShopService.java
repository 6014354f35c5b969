// Stand-in for the app's backend (api.php and the UpYun upload host); not part of the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Shops of a city (table "shops": cate_ids, tag_ids, scene_ids, subject_ids, star_levels...),
 * subjects ("shop_subjects") and favourites ("favourites": uid, shop_id). A shop in a list or a
 * detail carries "cates" ({id, title} of its cate_ids), "distance" in metres from the request's
 * coordinate (-1 without one) and "is_collected" (1 when the uid's favourites hold it).
 * <ul>
 * <li>2009 the city's shops, paged by since_id.</li>
 * <li>2013 shop detail of shop_id, with its comments (newest first) and comment_count; 9005
 * "删除或者不存在" when there is none.</li>
 * <li>2015 the city's shops filtered by cate_id, scene_id and tag_id (0 = any), sorted by
 * sort_type (1 newest first, 2 best rated = highest mean star level, 3 nearest to coordinate),
 * paged by since_id.</li>
 * <li>2016 shops of subject_id, paged by since_id.</li>
 * <li>2018 favourites of the uid: ids (shop ids, comma separated), type 1 adds, 2 removes; 9004
 * without a user.</li>
 * <li>2024 subject_id with its sub_subjects.</li>
 * <li>2029 the city's subjects below its root subject, paged by since_id.</li>
 * </ul>
 */
final class ShopService implements Service {

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("2009", request -> request.page(cityShops(request)));
        routes.put("2013", this::detail);
        routes.put("2015", this::filtered);
        routes.put("2016", this::subjectShops);
        routes.put("2018", this::collect);
        routes.put("2024", request -> CityService.withChildren(request.store,
                request.store.byId("shop_subjects", request.integer("subject_id", 0))));
        routes.put("2029", this::subjects);
    }

    private Object detail(ApiRequest request) {
        JsonObject shop = item(request, request.store.byId("shops", request.integer("shop_id", 0)));
        List<JsonObject> comments = request.store.all("shop_comments", "shop_id", Store.str(shop, "id"));
        comments.sort(Comparator.comparingDouble((JsonObject c) -> -Store.num(c, "create_time")));
        JsonArray array = new JsonArray();
        for (JsonObject comment : comments) {
            JsonObject copy = comment.deepCopy();
            copy.addProperty("shop_name", Store.str(shop, "name"));
            JsonObject author = request.store.find("users", "uid", Store.str(comment, "uid"));
            if (author != null) {
                JsonObject user = new JsonObject();
                user.addProperty("nickname", Store.str(author, "nickname"));
                user.addProperty("avatar", Store.str(author, "avatar"));
                copy.add("author", user);
            }
            array.add(copy);
        }
        shop.add("comments", array);
        shop.addProperty("comment_count", array.size());
        return shop;
    }

    private Object filtered(ApiRequest request) {
        int cateId = request.integer("cate_id", 0);
        int sceneId = request.integer("scene_id", 0);
        int tagId = request.integer("tag_id", 0);
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject shop : cityShops(request)) {
            if ((cateId == 0 || Store.contains(shop, "cate_ids", cateId))
                    && (sceneId == 0 || Store.contains(shop, "scene_ids", sceneId))
                    && (tagId == 0 || Store.contains(shop, "tag_ids", tagId))) {
                shops.add(shop);
            }
        }
        int sort = request.integer("sort_type", 1);
        if (sort == 2) {
            shops.sort(Comparator.comparingDouble(ShopService::rating).reversed());
        } else if (sort == 3 && request.coordinate() != null) {
            shops.sort(Comparator.comparingDouble(s -> Store.num(s, "distance")));
        } else {
            shops.sort(Comparator.comparingDouble((JsonObject s) -> -Store.num(s, "id")));
        }
        return request.page(shops);
    }

    private Object subjectShops(ApiRequest request) {
        int subjectId = request.integer("subject_id", 0);
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject shop : request.store.table("shops")) {
            if (Store.contains(shop, "subject_ids", subjectId)) shops.add(item(request, shop));
        }
        return request.page(shops);
    }

    private Object collect(ApiRequest request) {
        String uid = Store.str(request.user(), "uid");
        int type = request.integer("type", 1);
        for (String id : request.required("ids").split(",")) {
            JsonObject shop = request.store.byId("shops", Integer.parseInt(id.trim()));
            String shopId = Store.str(shop, "id");
            List<JsonObject> favourites = request.store.table("favourites");
            favourites.removeIf(f -> Store.str(f, "uid").equals(uid) && Store.str(f, "shop_id").equals(shopId));
            if (type == 1) {
                JsonObject favourite = new JsonObject();
                favourite.addProperty("uid", uid);
                favourite.addProperty("shop_id", shop.get("id").getAsInt());
                favourite.addProperty("create_time", System.currentTimeMillis() / 1000);
                favourites.add(favourite);
            }
        }
        return null;
    }

    private Object subjects(ApiRequest request) {
        List<JsonObject> subjects = new ArrayList<>();
        for (JsonObject root : request.store.all("shop_subjects", "city_id", request.cityId())) {
            if (Store.num(root, "parent_id") == 0) {
                subjects.addAll(request.store.all("shop_subjects", "parent_id", Store.str(root, "id")));
            }
        }
        return request.page(subjects);
    }

    /** The request city's shops as list items, by id. */
    private static List<JsonObject> cityShops(ApiRequest request) {
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject shop : request.store.all("shops", "city_id", request.cityId())) {
            shops.add(item(request, shop));
        }
        return shops;
    }

    /**
     * A copy of the shop with cates, distance and is_collected, and its hours and phones under the
     * keys this API's Shop reads (open_time, phone_number).
     */
    static JsonObject item(ApiRequest request, JsonObject shop) {
        JsonObject item = Store.withDistance(shop, request.coordinate());
        item.add("open_time", shop.get("shop_hours"));
        item.add("phone_number", shop.get("phone"));
        JsonArray cates = new JsonArray();
        for (JsonElement id : shop.getAsJsonArray("cate_ids")) {
            JsonObject cate = findCate(request.store.table("shop_cates"), id.getAsInt());
            if (cate != null) {
                JsonObject brief = new JsonObject();
                brief.add("id", cate.get("id"));
                brief.add("title", cate.get("title"));
                cates.add(brief);
            }
        }
        item.add("cates", cates);
        JsonObject user = request.userOrNull();
        boolean collected = false;
        for (JsonObject f : request.store.table("favourites")) {
            collected |= user != null && Store.str(f, "uid").equals(Store.str(user, "uid"))
                    && Store.str(f, "shop_id").equals(Store.str(shop, "id"));
        }
        item.addProperty("is_collected", collected ? 1 : 0);
        return item;
    }

    private static JsonObject findCate(List<JsonObject> cates, int id) {
        for (JsonObject cate : cates) {
            if (Store.num(cate, "id") == id) return cate;
            List<JsonObject> subs = new ArrayList<>();
            for (JsonElement sub : cate.getAsJsonArray("sub_cates")) subs.add(sub.getAsJsonObject());
            JsonObject found = findCate(subs, id);
            if (found != null) return found;
        }
        return null;
    }

    /** Mean of the shop's star levels (0 without any). */
    private static double rating(JsonObject shop) {
        JsonElement levels = shop.get("star_levels");
        if (levels == null || !levels.isJsonArray() || levels.getAsJsonArray().size() == 0) return 0;
        double sum = 0;
        for (JsonElement level : levels.getAsJsonArray()) sum += Store.num(level.getAsJsonObject(), "level");
        return sum / levels.getAsJsonArray().size();
    }

}
