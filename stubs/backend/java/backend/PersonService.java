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
 * The signed-in user's own things (all need {@code uid}; lists page by {@code since_id}, newest
 * first).
 * <ul>
 * <li>2019 my comments: rows of "shop_comments" by uid, with shop_name and author.</li>
 * <li>2020 my favourite shops: table "favourites" {uid, shop_id}, answered as shops with
 * "cates" (from shop_cates and their sub_cates, by the shop's cate_ids) and is_collected 1.</li>
 * <li>2104 my experience orders; 2105 refund form: order_sn, answers {order_info, reasons} (table
 * refund_reasons); 2106 refund request: form order_sn, reason_id, reason (a known reason or a
 * text is needed; only a paid, unused order of a refundable kind), sets the order's refund state
 * to 3 (under review).</li>
 * <li>2107 counters: {order_count, reserve_count, eat_count, want_count, message_count,
 * feedback_count}.</li>
 * <li>1017 messages (table "messages", for everyone); 1018 my feedback (table "feedbacks" by uid);
 * 1019 recommended apps (table "app_commends"); 1020 my footsteps (table "footsteps" by uid:
 * {type 1 want / 2 eat, want {id (shop), name}, eat {id (comment)}}).</li>
 * </ul>
 * Table "orders" (also read by the order services): {id, order_sn, uid, experience_id, kind_id,
 * num, add_time (s), paid, pay_time (s), refund (0 none, else the status it shows: 3 under
 * review, 4 refunding, 5 refunded, 7 refused), auth_codes [{code, status 0/1}]}; {@link #order}
 * answers one as the app's Order.
 */
final class PersonService implements Service {

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("2019", this::comments);
        routes.put("2020", this::favourites);
        routes.put("2104", request -> request.page(newestFirst(orders(request)), "id"));
        routes.put("2105", this::refundForm);
        routes.put("2106", this::refund);
        routes.put("2107", this::counters);
        routes.put("1017", request -> request.page(newestFirst(request.store.table("messages"))));
        routes.put("1018", request -> request.page(newestFirst(mine(request, "feedbacks"))));
        routes.put("1019", request -> request.page(request.store.table("app_commends")));
        routes.put("1020", request -> request.page(newestFirst(mine(request, "footsteps"))));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingDouble((JsonObject row) -> Store.num(row, "id")).reversed());
        return sorted;
    }

    private static List<JsonObject> mine(ApiRequest request, String table) {
        return request.store.all(table, "uid", Store.str(request.user(), "uid"));
    }

    private Object comments(ApiRequest request) {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject author = AccountService.view(request.user());
        for (JsonObject comment : newestFirst(mine(request, "shop_comments"))) {
            JsonObject row = comment.deepCopy();
            JsonObject shop = request.store.find("shops", "id", Store.str(comment, "shop_id"));
            row.addProperty("shop_name", shop == null ? "" : Store.str(shop, "name"));
            row.add("author", author);
            rows.add(row);
        }
        return request.page(rows);
    }

    private Object favourites(ApiRequest request) {
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject favourite : newestFirst(mine(request, "favourites"))) {
            JsonObject shop = request.store.find("shops", "id", Store.str(favourite, "shop_id"));
            if (shop == null) continue;
            JsonObject row = shop.deepCopy();
            JsonArray cates = new JsonArray();
            for (JsonElement id : shop.getAsJsonArray("cate_ids")) {
                JsonObject cate = cate(request.store.table("shop_cates"), id.getAsInt());
                if (cate != null) cates.add(cate);
            }
            row.add("cates", cates);
            row.addProperty("is_collected", 1);
            shops.add(row);
        }
        return request.page(shops);
    }

    private static JsonObject cate(List<JsonObject> cates, int id) {
        for (JsonObject cate : cates) {
            if (Store.num(cate, "id") == id) return cate;
            List<JsonObject> subs = new ArrayList<>();
            if (cate.has("sub_cates")) {
                for (JsonElement sub : cate.getAsJsonArray("sub_cates")) subs.add(sub.getAsJsonObject());
            }
            JsonObject found = cate(subs, id);
            if (found != null) return found;
        }
        return null;
    }

    /** The user's orders as the app reads them. */
    private static List<JsonObject> orders(ApiRequest request) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject row : mine(request, "orders")) orders.add(order(request.store, row));
        return orders;
    }

    /** Status of an order row: the refund state, else used/paid, else closed once the pay time is over, else unpaid. */
    static int status(Store store, JsonObject row) {
        if (Store.num(row, "refund") > 0) return (int) Store.num(row, "refund");
        if (row.has("paid") && row.get("paid").getAsBoolean()) {
            for (JsonElement code : row.getAsJsonArray("auth_codes")) {
                if (Store.num(code.getAsJsonObject(), "status") == 0) return 1;
            }
            return 2;
        }
        return payTimeLeft(store, row) > 0 ? 0 : 6;
    }

    /** Seconds left to pay: the config's pay_time_limit (minutes) after add_time. */
    static long payTimeLeft(Store store, JsonObject row) {
        long end = (long) Store.num(row, "add_time") + (long) Store.num(store.record("config"), "pay_time_limit") * 60;
        return Math.max(0, end - System.currentTimeMillis() / 1000);
    }

    /** The order row as the app's Order: {id, order_sn, order_info {...}, experience}. */
    static JsonObject order(Store store, JsonObject row) {
        JsonObject experience = store.byId("experiences", (int) Store.num(row, "experience_id"));
        JsonObject kind = null;
        for (JsonElement k : experience.getAsJsonArray("kinds")) {
            if (Store.num(k.getAsJsonObject(), "id") == Store.num(row, "kind_id")) kind = k.getAsJsonObject();
        }
        if (kind == null) throw new ApiError(ApiError.NOT_FOUND, "删除或者不存在");
        double price = Store.num(kind.getAsJsonObject("price"), "current");
        int status = status(store, row);
        JsonObject info = new JsonObject();
        info.addProperty("status", status);
        info.add("pay_time", row.get("pay_time"));
        info.add("add_time", row.get("add_time"));
        info.add("image", experience.get("image"));
        info.add("kind", kind);
        info.add("num", row.get("num"));
        info.addProperty("price", price);
        info.addProperty("sum_price", price * Store.num(row, "num"));
        info.addProperty("pay_time_limit", status == 0 ? payTimeLeft(store, row) : 0);
        info.add("auth_codes", row.has("auth_codes") ? row.get("auth_codes") : new JsonArray());
        JsonObject order = new JsonObject();
        order.add("id", row.get("id"));
        order.add("order_sn", row.get("order_sn"));
        order.add("order_info", info);
        order.add("experience", experience);
        return order;
    }

    private static JsonObject myOrder(ApiRequest request) {
        JsonObject row = request.store.find("orders", "order_sn", request.required("order_sn"));
        if (row == null || !Store.str(row, "uid").equals(Store.str(request.user(), "uid"))) {
            throw new ApiError(ApiError.NOT_FOUND, "删除或者不存在");
        }
        return row;
    }

    private Object refundForm(ApiRequest request) {
        JsonObject form = new JsonObject();
        form.add("order_info", order(request.store, myOrder(request)).get("order_info"));
        form.add("reasons", Store.array(request.store.table("refund_reasons")));
        return form;
    }

    private Object refund(ApiRequest request) {
        JsonObject row = myOrder(request);
        JsonObject info = order(request.store, row).getAsJsonObject("order_info");
        if (status(request.store, row) != 1 || Store.num(info.getAsJsonObject("kind"), "is_refund") != 1) {
            throw new ApiError(ApiError.BAD_PARAMETER, "该订单不能退款");
        }
        String reason = request.str("reason");
        int reasonId = request.integer("reason_id", 0);
        if (request.store.find("refund_reasons", "id", reasonId) == null && (reason == null || reason.trim().isEmpty())) {
            throw new ApiError(ApiError.BAD_PARAMETER, "请选择或输入退款原因");
        }
        row.addProperty("refund", 3);
        row.addProperty("refund_reason_id", reasonId);
        row.addProperty("refund_reason", reason == null ? "" : reason.trim());
        return null;
    }

    private Object counters(ApiRequest request) {
        int eat = 0, want = 0;
        for (JsonObject step : mine(request, "footsteps")) {
            if (Store.num(step, "type") == 1) want++;
            else eat++;
        }
        JsonObject counters = new JsonObject();
        counters.addProperty("order_count", mine(request, "orders").size());
        counters.addProperty("reserve_count", mine(request, "reserves").size());
        counters.addProperty("eat_count", eat);
        counters.addProperty("want_count", want);
        counters.addProperty("message_count", request.store.table("messages").size());
        counters.addProperty("feedback_count", mine(request, "feedbacks").size());
        return counters;
    }
}
