// Stand-in for the app's backend (api.php and the UpYun upload host); not part of the app.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Records (the note screens).
 * <ul>
 * <li>2003 background images: the table "record_images" {url, width, height}, one page.</li>
 * <li>2005 text templates: cate_id (1 handpicked, 2 shared), paged by since_id over the table
 * "records" {id, cate_id, title, content} in id order. Besides the usual signature it takes the
 * legacy signed url (see {@link #legacySigned}).</li>
 * <li>2006 poster categories: the table "record_categories" {id, guide_image}, one page; the ids
 * are the template types the app bundles (0 and 1).</li>
 * </ul>
 */
final class RecordService implements Service {

    /** The device the app signs with before it has registered one (srv 1002). */
    private static final int DEFAULT_CID = 10002;
    private static final String DEFAULT_KEY = "YOUR_AUTH_KEY";

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("2003", request -> request.page(request.store.table("record_images")));
        routes.put("2006", request -> request.page(request.store.table("record_categories")));
        routes.put("2005", request -> request.page(request.store.all("records", "cate_id", request.integer("cate_id", 0))));
    }

    /**
     * The legacy url of srv 2005 carries cid, tms, sig and wssig and no device_id: sig is the
     * second half of the lowercase hex MD5 of the key of the device cid (from srv 1002, or the
     * built-in default device) followed by tms; wssig the same of the user's wskey ("null"
     * without one) followed by tms.
     */
    static boolean legacySigned(Map<String, String> params, String sig, Store store) {
        String cid = params.get("cid"), tms = String.valueOf(params.get("tms"));
        JsonObject device = store.find("devices", "cid", cid);
        String key = device != null ? Store.str(device, "key") : String.valueOf(DEFAULT_CID).equals(cid) ? DEFAULT_KEY : null;
        JsonObject user = store.find("users", "uid", params.get("uid"));
        String wskey = user == null ? null : Store.str(user, "wskey");
        return key != null && half(key + tms).equals(sig) && half(wskey + tms).equals(params.get("wssig"));
    }

    private static String half(String text) {
        return ApiHandler.md5(text).substring(16);
    }
}
