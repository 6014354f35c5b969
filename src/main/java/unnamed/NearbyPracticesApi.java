package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.Practices4Map;

import java.util.List;

public class NearbyPracticesApi {

    /**
     * Names in value follow the params order: radius first, then the coordinate string built from
     * latitude and longitude.
     */
    @UrlParamInfo(value = {"radius", "coordinate"}, srv = "2028", isList = true)
    public void listNearbyPractices(int radius, double latitude, double longitude, Callback2<List<Practices4Map>> callback) {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        String[] params = {String.valueOf(radius), LocationHelper.formatCoordinates(latitude, longitude)};
        builder.execute(builder.createService(Practices4MapListApi.class).getPractices4Map(builder.buildDefaultParams(params)), callback);
    }
}
