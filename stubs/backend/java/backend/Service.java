// Stand-in for the app's backend (api.php and the UpYun upload host); not part of the app.
package backend;

import java.util.Map;

/**
 * One area's service codes. Register the class with one line in {@link Backend#services()}.
 */
public interface Service {

    /** Puts one handler per srv code, e.g. {@code routes.put("2021", this::cities)}. */
    void register(Map<String, Handler> routes);

    interface Handler {
        /**
         * Runs with the store locked. Returns the envelope's {@code data} (null for none); throws
         * {@link ApiError} for a non-1000 code.
         */
        Object handle(ApiRequest request);
    }
}
