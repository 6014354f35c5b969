// Stand-in for the app's backend (api.php and the UpYun upload host); not part of the app.
package backend;

import com.google.gson.JsonArray;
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
 * <li>2020 my favourite shops: table "favourites" {uid, shop_id}, answered as ShopService answers
 * shops.</li>
 * <li>2104 my experience orders; 2105 refund form: order_sn, answers {order_info, reasons} (table
 * refund_reasons); 2106 refund request: form order_sn, reason_id, reason (a known reason or a
 * text is needed; only a paid, unused order of a refundable kind), sets the order's refund state
 * to 3 (under review).</li>
 * <li>2107 counters: {order_count, reserve_count, eat_count, want_count, message_count,
 * feedback_count}.</li>
 * <li>1017 messages (table "messages", for everyone); 1018 my feedback (table "feedbacks" by uid);
 * 1019 recommended apps (table "app_commends"); 1020 my footsteps (table "footsteps" by uid:
 * {type 1 want / 2 eat, want {id (shop), name}, eat {id (comment)}}, paged by page_num).</li>
 * </ul>
 * Orders are the rows of table "orders" that {@link OrderService} writes and answers; this class
 * adds their refund state, "refund": 0 none, else the status it shows (3 under review, 4
 * refunding, 5 refunded, 7 refused).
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
        routes.put("1020", PersonService::footsteps);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingDouble((JsonObject row) -> Store.num(row, "id")).reversed());
        return sorted;
    }

    private static List<JsonObject> mine(ApiRequest request, String table) {
        return request.store.all(table, "uid", Store.str(request.user(), "uid"));
    }

    /** Footsteps have no id of their own: page_num pages them, page_size (20) each; an empty page has no "items". */
    private static Object footsteps(ApiRequest request) {
        List<JsonObject> rows = newestFirst(mine(request, "footsteps"));
        int size = request.integer("page_size", 20), from = (request.integer("page_num", 1) - 1) * size;
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, from); i < rows.size() && i < from + size; i++) items.add(rows.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("count", items.size());
        if (items.size() > 0) page.add("items", items);
        return page;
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
            if (shop != null) shops.add(ShopService.item(request, shop));
        }
        return request.page(shops);
    }

    /** The user's orders as the app reads them. */
    private static List<JsonObject> orders(ApiRequest request) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject row : mine(request, "orders")) orders.add(OrderService.view(request.store, row));
        return orders;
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
        form.add("order_info", OrderService.view(request.store, myOrder(request)).get("order_info"));
        form.add("reasons", Store.array(request.store.table("refund_reasons")));
        return form;
    }

    private Object refund(ApiRequest request) {
        JsonObject row = myOrder(request);
        JsonObject info = OrderService.view(request.store, row).getAsJsonObject("order_info");
        if (Store.num(info, "status") != 1 || Store.num(info.getAsJsonObject("kind"), "is_refund") != 1) {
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
