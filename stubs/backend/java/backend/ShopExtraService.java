// Stand-in for the app's backend (api.php and the UpYun upload host); not part of the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The shop screens beyond lists and the detail: comments, search, want/eaten, compare and the
 * newer shop detail.
 * <ul>
 * <li>2012 publish a comment on shop_id: content is JSON {content, images}; 9004 without a user,
 * 9201 when the text holds a sensitive word; the row goes to "shop_comments".</li>
 * <li>2222 publish a comment on the experience activity_id of the user's order order_sn (9005 when
 * the user has no such order), same content and checks; the row goes to "practice_comments".</li>
 * <li>2041 the newer shop detail of shop_id: image_head, consumption_per_person, images, story,
 * star_levels, phone, dishes (image_ids = the dish picture's url), shop_comment (all, newest
 * first, with author and shop_name), comment_count, similar_shops ({id, name, cover} of up to 4
 * shops of its city sharing a category), reserve, is_collected; 9005 when there is none.</li>
 * <li>2042 the user wants to eat dishes ids (comma separated) of shop_id, content (checked for
 * sensitive words): a "footsteps" row {type 1, want {id, name, create_time, images}}; answers
 * {share_url} of the shop.</li>
 * <li>2043 the user has eaten at shop_id: mood, tags and content as for 2012 make a
 * "shop_comments" row and a "footsteps" row {type 2, eat {id}}; answers {share_url}.</li>
 * <li>2044 shop_id_first against shop_id_second: rows {title, type (1 number, 2 text, 3 list as
 * "a,b"), data [first, second]} of name, price, address, hours, each star level and dishes.</li>
 * <li>2045 the shop comment comment_id, with author and shop_name; 9005 when there is none.</li>
 * <li>3201 search: type 1 the city's shops, 2 its experiences, whose name, slogan, summary,
 * desc or address holds keyword, by id, paged by since_id (the last shop's or experience's id),
 * as {type, shop} or {type, experience} (with distance from coordinate and the tags as
 * practice_tags); a page with no rows has no "items".</li>
 * <li>3202 the hot search words (table "hotwords" with is_hot 1), most searched first.</li>
 * </ul>
 */
final class ShopExtraService implements Service {

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("2012", this::publishComment);
        routes.put("2222", this::publishOrderComment);
        routes.put("2041", this::detail);
        routes.put("2042", this::want);
        routes.put("2043", this::eaten);
        routes.put("2044", this::compare);
        routes.put("2045", request -> comment(request, request.store.byId("shop_comments", request.integer("comment_id", 0))));
        routes.put("3201", this::search);
        routes.put("3202", request -> {
            List<JsonObject> words = new ArrayList<>(request.store.all("hotwords", "is_hot", 1));
            words.sort(Comparator.comparingDouble(w -> -Store.num(w, "count")));
            return request.page(words);
        });
    }

    private Object publishComment(ApiRequest request) {
        JsonObject user = request.user();
        JsonObject shop = request.store.byId("shops", request.integer("shop_id", 0));
        JsonObject comment = comment(request);
        comment.add("shop_id", shop.get("id"));
        comment.addProperty("uid", Store.str(user, "uid"));
        request.store.insert("shop_comments", comment);
        return null;
    }

    private Object publishOrderComment(ApiRequest request) {
        JsonObject user = request.user();
        JsonObject order = request.store.find("orders", "order_sn", request.required("order_sn"));
        if (order == null || !Store.str(order, "uid").equals(Store.str(user, "uid"))
                || Store.num(order, "experience_id") != request.integer("activity_id", 0)) {
            throw new ApiError(ApiError.NOT_FOUND, "删除或者不存在");
        }
        JsonObject comment = comment(request);
        comment.add("activity_id", order.get("experience_id"));
        comment.add("order_sn", order.get("order_sn"));
        JsonObject author = new JsonObject();
        for (String key : new String[]{"uid", "nickname", "avatar"}) author.add(key, user.get(key));
        comment.add("author", author);
        request.store.insert("practice_comments", comment);
        return null;
    }

    private Object detail(ApiRequest request) {
        JsonObject shop = request.store.byId("shops", request.integer("shop_id", 0));
        JsonObject detail = ShopService.item(request, shop);
        detail.add("image_head", shop.get("cover"));
        detail.addProperty("consumption_per_person", Store.str(shop, "consumption"));
        JsonArray dishes = new JsonArray();
        for (JsonElement element : list(shop, "dishes")) {
            JsonObject dish = element.getAsJsonObject().deepCopy();
            if (Store.str(dish, "image_ids").isEmpty() && dish.has("image")) {
                dish.add("image_ids", dish.getAsJsonObject("image").get("url"));
            }
            dishes.add(dish);
        }
        detail.add("dishes", dishes);
        List<JsonObject> rows = request.store.all("shop_comments", "shop_id", Store.str(shop, "id"));
        rows.sort(Comparator.comparingDouble((JsonObject c) -> -Store.num(c, "create_time")));
        JsonArray comments = new JsonArray();
        for (JsonObject row : rows) comments.add(comment(request, row));
        detail.add("shop_comment", comments);
        detail.addProperty("comment_count", comments.size());
        JsonArray similar = new JsonArray();
        for (JsonObject other : request.store.all("shops", "city_id", Store.str(shop, "city_id"))) {
            if (similar.size() == 4 || other == shop || !sharesCate(shop, other)) continue;
            JsonObject brief = new JsonObject();
            for (String key : new String[]{"id", "name", "cover"}) brief.add(key, other.get(key));
            similar.add(brief);
        }
        detail.add("similar_shops", similar);
        return detail;
    }

    private Object want(ApiRequest request) {
        JsonObject user = request.user();
        JsonObject shop = request.store.byId("shops", request.integer("shop_id", 0));
        request.store.checkClean(request.str("content"));
        JsonArray images = new JsonArray();
        for (String id : request.required("ids").split(",")) {
            for (JsonElement dish : list(shop, "dishes")) {
                if (Store.str(dish.getAsJsonObject(), "id").equals(id.trim()) && dish.getAsJsonObject().has("image")) {
                    images.add(dish.getAsJsonObject().get("image"));
                }
            }
        }
        JsonObject want = new JsonObject();
        want.add("id", shop.get("id"));
        want.add("name", shop.get("name"));
        want.addProperty("create_time", System.currentTimeMillis() / 1000);
        want.add("images", images);
        footstep(user, 1, "want", want, request);
        return share(shop);
    }

    private Object eaten(ApiRequest request) {
        JsonObject user = request.user();
        JsonObject shop = request.store.byId("shops", request.integer("shop_id", 0));
        JsonObject comment = comment(request);
        comment.add("shop_id", shop.get("id"));
        comment.addProperty("uid", Store.str(user, "uid"));
        comment.addProperty("mood", request.integer("mood", -1));
        comment.addProperty("tags", request.str("tags") == null ? "" : request.str("tags"));
        request.store.insert("shop_comments", comment);
        JsonObject eat = new JsonObject();
        eat.add("id", comment.get("id"));
        footstep(user, 2, "eat", eat, request);
        return share(shop);
    }

    private Object compare(ApiRequest request) {
        JsonObject[] shops = {request.store.byId("shops", request.integer("shop_id_first", 0)),
                request.store.byId("shops", request.integer("shop_id_second", 0))};
        JsonArray rows = new JsonArray();
        rows.add(compareRow("店名", 2, Store.str(shops[0], "name"), Store.str(shops[1], "name")));
        rows.add(compareRow("人均", 1, Store.str(shops[0], "consumption"), Store.str(shops[1], "consumption")));
        rows.add(compareRow("地址", 2, Store.str(shops[0], "address"), Store.str(shops[1], "address")));
        rows.add(compareRow("营业时间", 2, Store.str(shops[0], "shop_hours"), Store.str(shops[1], "shop_hours")));
        for (JsonElement level : list(shops[0], "star_levels")) {
            String name = Store.str(level.getAsJsonObject(), "name");
            rows.add(compareRow(name, 1, Store.str(level.getAsJsonObject(), "level"), starLevel(shops[1], name)));
        }
        rows.add(compareRow("推荐菜", 3, dishNames(shops[0]), dishNames(shops[1])));
        JsonObject page = new JsonObject();
        page.addProperty("count", rows.size());
        page.add("items", rows);
        return page;
    }

    private static JsonObject compareRow(String title, int type, String first, String second) {
        JsonObject row = new JsonObject();
        row.addProperty("title", title);
        row.addProperty("type", type);
        JsonArray data = new JsonArray();
        data.add(first);
        data.add(second);
        row.add("data", data);
        return row;
    }

    private static String starLevel(JsonObject shop, String name) {
        for (JsonElement level : list(shop, "star_levels")) {
            if (Store.str(level.getAsJsonObject(), "name").equals(name)) return Store.str(level.getAsJsonObject(), "level");
        }
        return "";
    }

    private static String dishNames(JsonObject shop) {
        List<String> names = new ArrayList<>();
        for (JsonElement dish : list(shop, "dishes")) names.add(Store.str(dish.getAsJsonObject(), "name"));
        return String.join(",", names);
    }

    private static boolean sharesCate(JsonObject shop, JsonObject other) {
        for (JsonElement id : list(shop, "cate_ids")) {
            if (Store.contains(other, "cate_ids", id.getAsInt())) return true;
        }
        return false;
    }

    /** The row's array under key, or an empty one. */
    private static JsonArray list(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static void footstep(JsonObject user, int type, String key, JsonObject value, ApiRequest request) {
        JsonObject step = new JsonObject();
        step.addProperty("uid", Store.str(user, "uid"));
        step.addProperty("type", type);
        step.add(key, value);
        request.store.insert("footsteps", step);
    }

    private static JsonObject share(JsonObject shop) {
        JsonObject share = new JsonObject();
        share.add("share_url", shop.get("share_url"));
        return share;
    }

    /** A copy of the shop comment with its author and shop_name. */
    private static JsonObject comment(ApiRequest request, JsonObject row) {
        JsonObject comment = row.deepCopy();
        JsonObject shop = request.store.find("shops", "id", Store.str(row, "shop_id"));
        comment.addProperty("shop_name", shop == null ? "" : Store.str(shop, "name"));
        JsonObject author = request.store.find("users", "uid", Store.str(row, "uid"));
        if (author != null) {
            JsonObject user = new JsonObject();
            user.add("nickname", author.get("nickname"));
            user.add("avatar", author.get("avatar"));
            comment.add("author", user);
        }
        return comment;
    }

    private Object search(ApiRequest request) {
        int type = request.integer("type", 1);
        String keyword = request.str("keyword") == null ? "" : request.str("keyword").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : request.store.all(type == 1 ? "shops" : "experiences", "city_id", request.cityId())) {
            for (String key : new String[]{"name", "slogan", "summary", "desc", "address"}) {
                if (!keyword.isEmpty() && Store.str(row, key).contains(keyword)) {
                    rows.add(row);
                    break;
                }
            }
        }
        rows.sort(Comparator.comparingDouble(row -> Store.num(row, "id")));
        JsonObject page = request.page(rows);
        if (!page.has("items")) return page;
        JsonArray items = new JsonArray();
        for (JsonElement row : page.getAsJsonArray("items")) {
            JsonObject item = new JsonObject();
            item.addProperty("type", type);
            if (type == 1) {
                item.add("shop", ShopService.item(request, row.getAsJsonObject()));
            } else {
                JsonObject experience = Store.withDistance(row.getAsJsonObject(), request.coordinate());
                JsonArray tags = new JsonArray();
                if (experience.has("tags")) {
                    for (JsonElement tag : experience.getAsJsonArray("tags")) {
                        JsonObject practiceTag = new JsonObject();
                        practiceTag.add("tag_name", tag.getAsJsonObject().get("name"));
                        tags.add(practiceTag);
                    }
                }
                experience.add("practice_tags", tags);
                item.add("experience", experience);
            }
            items.add(item);
        }
        page.add("items", items);
        return page;
    }

    /** A new comment row from the content JSON {content, images}, checked for sensitive words. */
    private static JsonObject comment(ApiRequest request) {
        JsonObject body = new JsonParser().parse(request.required("content")).getAsJsonObject();
        request.store.checkClean(Store.str(body, "content"));
        JsonObject comment = new JsonObject();
        comment.addProperty("content", Store.str(body, "content"));
        comment.add("images", body.has("images") && !body.get("images").isJsonNull() ? body.get("images") : new JsonArray());
        comment.addProperty("create_time", System.currentTimeMillis() / 1000);
        return comment;
    }
}
