/*
 * Receives Baidu location results for LocationHelper and sorts them by location type. GPS, network
 * and offline fixes update the owner's city, coordinates and time and go to onLocationReceived
 * with a matching success text. Null results, server errors, network timeouts, criteria errors and
 * any other type go to onLocationError with a message. With no callback set, both paths only log.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationListenerImpl implements BDLocationListener {

    final LocationHelper owner;

    LocationListenerImpl(LocationHelper owner) {
        this.owner = owner;
    }

    private LocationCallback callback;

    private void logMissingListener() {
        Logger.log(LocationHelper.TAG, "LocationListener can not be null!");
    }

    /**
     * Owner fields are written before the callback check, so LocationHelper's getters show the
     * newest fix even after stopLocation has cleared the callback.
     */
    private void handleLocation(BDLocation location, String des) {
        owner.city = location.getCity();
        owner.longitude = location.getLongitude();
        owner.latitude = location.getLatitude();
        owner.time = TimeUtil.currentTime();
        if(callback == null){
            logMissingListener();
        }else {
            callback.onLocationReceived(location, des);
        }
    }

    private void handleError(String error) {
        if(callback == null){
            logMissingListener();
        }else {
            callback.onLocationError(error);
        }
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A null result is reported as a failure rather than dereferenced.
        if (bdLocation == null) {
            handleError("定位失败，请稍后重试");
        } else {
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {

                handleLocation(bdLocation, "GPS定位成功");

            } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {

                handleLocation(bdLocation, "网络定位成功");

            } else if (bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {

                handleLocation(bdLocation, "离线定位成功");

            } else if (bdLocation.getLocType() == BDLocation.TypeServerError) {

                handleError("百度地图定位，服务器端失败，请稍后重试");

            } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {

                handleError("网络定位超时，请稍后重试");

            } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {

                handleError("定位失败，请开启网络或GPS定位，并授权");

            } else {

                handleError("定位失败，请稍后重试");

            }
        }
    }
}
