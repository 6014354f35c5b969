/*
 * Sends address saves and deletes through ApiClient; each call makes its own request builder,
 * wraps the parameters with the srv code and hands the answer to the caller's callback.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves (srv 2202: add_id 0 adds) and deletes (srv 2203) receive addresses.
 */
public class AddressRequest {

    public void submit(ApiCallback callback, Map<String, String> params) {
        // submit passes a copy of params, so later changes to the caller's map don't reach the
        // request.
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        builder.execute(builder.createService(PracticeApi.class).saveAddress(
                builder.buildCustomParams(new HashMap<>(params), "2202", false)), callback);
    }

    public void delete(ApiCallback callback, int type, int id) {
        Map<String, String> params = new HashMap<>();
        // type and id go as decimal strings, e.g. type 1 and id 42 become "1" and "42".
        params.put("type", "" + type);
        params.put("id", "" + id);
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        builder.execute(builder.createService(PlainApi.class).getPlainResponse(
                builder.buildCustomParams(params, "2203", false)), callback);
    }
}
