package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenravio.yizhong.data.bean.AuthDevice;
import com.zenravio.yizhong.data.bean.Reserve;

/**
 * The application context and the settings every request carries. AppContext fills it in at
 * start.
 */
public class NetworkUtil {
    /**
     * The backend address, from the system property yizhong.server; it ends with "/".
     */
    public static final String BASE_URL = withSlash(System.getProperty("yizhong.server", "http://localhost:8765/"));
    public static String VERSION = "";
    /**
     * The UMENG_CHANNEL meta-data of the manifest.
     */
    public static String CHANNEL = "";
    /**
     * Switches of the app recommendation and reservation entries (1 shows them) and the
     * reservation page, from the main config (srv 1014).
     */
    public static int appSwitch;
    public static int reserveSwitch;
    public static Reserve reservePage;
    public static boolean cacheCleared;
    public static boolean hasLoadASRideoFromNet;

    private static final NetworkUtil instance = new NetworkUtil();
    private static Context context;
    private static String deviceId;
    private AuthDevice authDevice;

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    static void init(Context appContext) {
        context = appContext;
        deviceId = DeviceUtils.getDeviceId(appContext);
        try {
            VERSION = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
            ApplicationInfo info = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                CHANNEL = String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("NetworkUtil", e);
        }
    }

    public static NetworkUtil getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isWifi() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork() {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    /**
     * The device registered through srv 1002, or null before that.
     */
    public AuthDevice getAuthDevice() {
        return authDevice;
    }

    public void setAuthDevice(AuthDevice authDevice) {
        this.authDevice = authDevice;
    }
}
