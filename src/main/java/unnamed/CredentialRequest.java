/*
 * Saves a credential with srv 2212 and deletes one with srv 2213. Each method builds its
 * parameters as a string map before handing them to ApiRequestBuilder.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves (srv 2212: id 0 adds) and deletes (srv 2213) credentials.
 */
public class CredentialRequest {

    public void saveCredential(ApiCallback callback, int id, String name, int type, String number, int isDefault) {
        Map<String, String> params = new HashMap<>();
        // Every value is sent as text, so the numeric fields are turned into strings by
        // concatenation.
        params.put("id", "" + id);
        params.put("name", name);
        params.put("type", "" + type);
        params.put("number", number);
        params.put("is_default", "" + isDefault);
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        builder.execute(builder.createService(PracticeApi.class).saveIdentification(
                builder.buildCustomParams(params, "2212", false)), callback);
    }

    public void deleteCredential(ApiCallback callback, int type, int id) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + type);
        params.put("id", "" + id);
        // Deletion needs only the type and id, and its answer is read as a plain response.
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        builder.execute(builder.createService(PlainApi.class).getPlainResponse(
                builder.buildCustomParams(params, "2213", false)), callback);
    }
}
