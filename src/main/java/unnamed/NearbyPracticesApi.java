/*
 * Requests map entries for practices around a point. The radius and the formatted coordinate
 * become the two URL params after the common params, and the list goes to the callback without a
 * cache key.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.Practices4Map;

import java.util.List;

public class NearbyPracticesApi {

    /**
     * Names in value follow the params order: radius first, then the coordinate string "lng,lat".
     */
    @UrlParamInfo(value = {"radius", "coordinate"}, srv = "2028", isList = true)
    public void listNearbyPractices(int radius, double longitude, double latitude, ApiCallback<List<Practices4Map>> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        // A radius of 500 becomes the string "500".
        String[] params = {String.valueOf(radius), LocationHelper.formatCoordinates(longitude, latitude)};
        builder.execute(builder.createService(Practices4MapListApi.class).getPractices4Map(builder.buildDefaultParams(params)), callback);
    }
}
