package unnamed;

import android.app.Application;
import android.os.Build;

import com.zenravio.yizhong.data.bean.AuthDevice;

/**
 * The application: sets up the context and settings that the app reaches statically, and the
 * device registration.
 */
public class AppContext extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        NetworkUtil.init(this);
        NetworkUtil.getInstance().setAuthDevice(DeviceAuthApi.createDevice());
        if (NetworkUtil.getInstance().getAuthDevice() == null) {
            try {
                new DeviceAuthApi().registerDevice(Build.MODEL, new DeviceAuthCallback());
            } catch (Exception e) {
                Logger.e("AppContext", e);
            }
        }
    }

    /**
     * Keeps the registered device (srv 1002) for this run and later ones.
     */
    static class DeviceAuthCallback implements ApiCallback<AuthDevice> {
        @Override
        public void onSuccess(AuthDevice device) {
            if (device != null && device.cid != 0) {
                GpsPrefs.saveAuthDevice(NetworkUtil.getContext(), device);
                NetworkUtil.getInstance().setAuthDevice(device);
            }
        }

        @Override
        public void onError(String error) {
            Logger.error("AppContext", error);
        }
    }
}
