package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters of the analytics event "shop_detail_click": where the shop was opened from and its id.
 */
public class EventUtils {

    public static Map<String, String> buildParams(String source, int shopId) {
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("shop_id", String.valueOf(shopId));
        return params;
    }
}
