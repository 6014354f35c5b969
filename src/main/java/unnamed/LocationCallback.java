package unnamed;

import com.baidu.location.BDLocation;

/**
 * Receives either a location fix with a status text, or an error message.
 */
public interface LocationCallback {

    void onLocationReceived(BDLocation location, String des);

    void onLocationError(String error);

}
