// Stand-in for the app's backend (api.php and the UpYun upload host); not part of the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Experience orders (table "orders": id, order_sn, uid, experience_id, kind_id, num, price,
 * sum_price, add_time in seconds, paid, pay_time). No payment service stands behind it: an order
 * stays unpaid until {@link Backend#payOrder} (a test's own call) marks it paid. Each code needs
 * uid (9004 without); an order of another user gives 9005.
 * <ul>
 * <li>2101 create: kind_id, num. The experience holding the kind must be on sale: 9401 "活动已下架！"
 * when there is none or it is not for sale (type other than 1), 9402 "活动已结束！" when it ended
 * (status 2; 0 on sale, 1 sold out); num must be 1 to the kind's limited_purchase (9404) and its
 * surplus_num (9403 "库存不足"), which the order takes.</li>
 * <li>2102 detail: order_sn → {@link #view}.</li>
 * <li>2103 pay result: order_sn → {type: 1 paid / 0 not, real_pay: the sum paid}.</li>
 * </ul>
 * Pay time limit: the config record's pay_time_limit in minutes from add_time; order_info's
 * pay_time_limit is the seconds left (-1 once over), and status is 0 unpaid, 1 paid, 2 used (all
 * the row's auth_codes used), 6 closed (unpaid past the limit), or the row's refund state when set
 * (3 under review, 4 refunding, 5 refunded, 7 refused; see PersonService). A row's own
 * auth_codes [{code, status}] replace the ones made for a paid order. order_info's add_time and
 * pay_time are in milliseconds, as the app formats them (rows keep seconds).
 */
final class OrderService implements Service {
    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("2101", this::create);
        routes.put("2102", request -> view(request.store, own(request)));
        routes.put("2103", this::payResult);
    }

    private Object create(ApiRequest request) {
        String uid = Store.str(request.user(), "uid");
        int kindId = request.integer("kind_id", 0);
        int num = request.integer("num", 0);
        JsonObject experience = null;
        JsonObject kind = null;
        for (JsonObject row : request.store.table("experiences")) {
            for (com.google.gson.JsonElement k : row.getAsJsonArray("kinds")) {
                if (Store.num(k.getAsJsonObject(), "id") == kindId) {
                    experience = row;
                    kind = k.getAsJsonObject();
                }
            }
        }
        if (experience == null || Store.num(experience, "type") != 1) throw new ApiError(ApiError.EXPERIENCE_GONE, "活动已下架！");
        if (Store.num(experience, "status") == 2) throw new ApiError(ApiError.EXPERIENCE_ENDED, "活动已结束！");
        if (num < 1 || num > Store.num(kind, "limited_purchase")) throw new ApiError(ApiError.OVER_LIMIT, "超出限购数量");
        if (num > Store.num(kind, "surplus_num")) throw new ApiError(ApiError.SOLD_OUT, "库存不足");
        kind.addProperty("surplus_num", (int) Store.num(kind, "surplus_num") - num);
        JsonObject order = new JsonObject();
        int id = request.store.nextId("orders", "id");
        long now = System.currentTimeMillis() / 1000;
        order.addProperty("id", id);
        order.addProperty("order_sn", String.format("%d%06d", now, id));
        order.addProperty("uid", uid);
        order.addProperty("experience_id", Store.num(experience, "id"));
        order.addProperty("kind_id", kindId);
        order.addProperty("num", num);
        double price = Store.num(kind.getAsJsonObject("price"), "current");
        order.addProperty("price", price);
        order.addProperty("sum_price", price * num);
        order.addProperty("add_time", now);
        order.addProperty("paid", false);
        request.store.insert("orders", order);
        return view(request.store, order);
    }

    private static JsonObject own(ApiRequest request) {
        JsonObject order = request.store.find("orders", "order_sn", request.required("order_sn"));
        if (order == null || !Store.str(order, "uid").equals(Store.str(request.user(), "uid"))) {
            throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
        }
        return order;
    }

    private Object payResult(ApiRequest request) {
        JsonObject order = own(request);
        boolean paid = Boolean.parseBoolean(Store.str(order, "paid"));
        JsonObject result = new JsonObject();
        result.addProperty("type", paid ? 1 : 0);
        result.addProperty("real_pay", paid ? Store.num(order, "sum_price") : 0);
        return result;
    }

    /**
     * The order as the app reads it: {id, order_sn, order_info {status, pay_time, add_time, image,
     * kind, num, price, sum_price, pay_time_limit, auth_codes (one per unit once paid)},
     * experience, alipay_info (the order text handed to the Alipay SDK), wxpay_info}.
     */
    static JsonObject view(Store store, JsonObject order) {
        JsonObject experience = store.byId("experiences", (int) Store.num(order, "experience_id")).deepCopy();
        JsonObject kind = null;
        for (com.google.gson.JsonElement k : experience.getAsJsonArray("kinds")) {
            if (Store.num(k.getAsJsonObject(), "id") == Store.num(order, "kind_id")) kind = k.getAsJsonObject();
        }
        boolean paid = Boolean.parseBoolean(Store.str(order, "paid"));
        long now = System.currentTimeMillis() / 1000;
        long left = (long) (Store.num(store.record("config"), "pay_time_limit") * 60 - (now - Store.num(order, "add_time")));
        JsonArray codes = new JsonArray();
        for (int i = 0; paid && i < Store.num(order, "num"); i++) {
            JsonObject code = new JsonObject();
            code.addProperty("code", String.format("%08d", (int) Store.num(order, "id") * 100 + i + 1));
            code.addProperty("status", 0);
            codes.add(code);
        }
        if (order.has("auth_codes")) codes = order.getAsJsonArray("auth_codes");
        boolean used = codes.size() > 0;
        for (com.google.gson.JsonElement code : codes) used &= Store.num(code.getAsJsonObject(), "status") == 1;
        JsonObject info = new JsonObject();
        info.addProperty("status", Store.num(order, "refund") > 0 ? (int) Store.num(order, "refund")
                : paid ? (used ? 2 : 1) : left < 0 ? 6 : 0);
        info.addProperty("pay_time", (long) Store.num(order, "pay_time") * 1000);
        info.addProperty("add_time", (long) Store.num(order, "add_time") * 1000);
        info.add("image", experience.get("image"));
        info.add("kind", kind);
        info.addProperty("num", (int) Store.num(order, "num"));
        info.addProperty("price", Store.num(order, "price"));
        info.addProperty("sum_price", Store.num(order, "sum_price"));
        info.addProperty("pay_time_limit", paid ? 0 : Math.max(left, -1));
        info.add("auth_codes", codes);
        String sn = Store.str(order, "order_sn");
        JsonObject view = new JsonObject();
        view.addProperty("id", (int) Store.num(order, "id"));
        view.addProperty("order_sn", sn);
        view.add("order_info", info);
        experience.remove("kinds");
        view.add("experience", experience);
        view.addProperty("alipay_info", "out_trade_no=\"" + sn + "\"&subject=\"" + Store.str(experience, "name")
                + "\"&total_fee=\"" + String.format("%.2f", Store.num(order, "sum_price")) + "\"");
        JsonObject wxpay = new JsonObject();
        wxpay.addProperty("appid", "wx0000000000000000");
        wxpay.addProperty("partnerid", "1000000000");
        wxpay.addProperty("prepayid", "wx" + sn);
        wxpay.addProperty("noncestr", ApiHandler.md5(sn).substring(0, 16));
        wxpay.addProperty("timestamp", String.valueOf(now));
        wxpay.addProperty("package", "Sign=WXPay");
        wxpay.addProperty("sign", ApiHandler.md5(sn + now).toUpperCase());
        view.add("wxpay_info", wxpay);
        return view;
    }
}
