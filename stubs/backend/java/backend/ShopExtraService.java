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
        if (items.size() == 0) page.remove("items");
        else page.add("items", items);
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
