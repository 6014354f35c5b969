/*
 * Registers this device with the server, and rebuilds a stored device from preferences.
 */
package unnamed;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.AuthDevice;

public class DeviceAuthApi {

    @UrlParamInfo(
            srv = "1002",
            value = {"device_id", "model", "os_version"}
    )
    public void registerDevice(String modelName, ApiCallback callback) throws Exception {
        String deviceId = DeviceUtils.getDeviceId(NetworkUtil.getContext());
        ApiRequestBuilder apiRequestBuilder = ApiClient.newRequestBuilder(this);
        // Device id, model name and OS version fill the three annotated parameters in the
        // annotation's order. They are sent with a new AuthDevice(true) rather than with the
        // stored device.
        apiRequestBuilder.execute(apiRequestBuilder.createService(AuthDeviceApi.class).getAuthDevice(apiRequestBuilder.buildParams(new AuthDevice(true), deviceId, modelName, SystemInfo.getOsVersion(NetworkUtil.getContext()))), callback);
    }

    public static AuthDevice createDevice() {
        AuthDevice authDevice = new AuthDevice();
        int i = GpsPrefs.getCid(NetworkUtil.getContext());
        String key = GpsPrefs.getKey(NetworkUtil.getContext());
        authDevice.cid = i;
        authDevice.key = key;
        // A stored cid of 0 makes this return null, even when a key is stored.
        return i == 0 ? null : authDevice;
    }

}
