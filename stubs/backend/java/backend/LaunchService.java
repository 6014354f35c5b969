// Stand-in for the app's backend (api.php and the UpYun upload host); not part of the app.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The launch screen's splash.
 * <ul>
 * <li>1012 splash: the seed's "splash" record {image, action, start_time, end_time}; no data when
 * the record is empty (the app then forgets its saved splash).</li>
 * </ul>
 */
final class LaunchService implements Service {

    @Override
    public void register(Map<String, Handler> routes) {
        routes.put("1012", request -> {
            JsonObject splash = request.store.record("splash");
            return splash.size() == 0 ? null : splash;
        });
    }
}
