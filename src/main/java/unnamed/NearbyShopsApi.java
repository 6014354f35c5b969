/*
 * Requests map entries for shops around a point, sending the radius and the formatted coordinate
 * as the two URL params after the common params, with no cache key.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.Shops4Map;

import java.util.List;

public class NearbyShopsApi {

    /**
     * Names in value follow the params order: radius first, then the coordinate string "lng,lat".
     */
    @UrlParamInfo(value = {"radius", "coordinate"}, srv = "2027", isList = true)
    public void listNearbyShops(int radius, double longitude, double latitude, ApiCallback<List<Shops4Map>> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        // Concatenating with an empty string turns a radius of 500 into "500".
        String[] params = {"" + radius, LocationHelper.formatCoordinates(longitude, latitude)};
        builder.execute(builder.createService(Shops4MapApi.class).getShops4Map(
                builder.buildDefaultParams(params)), callback);
    }
}
