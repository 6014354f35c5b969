/*
 * Builds signed request URLs from an auth device, the current user and the current city. The
 * device comes from NetworkUtil or, if it has none, from a built-in default. buildAuthParameter
 * then takes a timestamp and signs key plus time, once with the device key and once with the
 * user's wskey. buildParamUrl joins these into a query on BASE_URL. If any step yields no
 * timestamp or no device signature, the URL is null.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zenravio.yizhong.data.bean.AuthDevice;
import com.zenravio.yizhong.data.bean.AuthParameter;

public class AuthUrlBuilder {
    private static AuthDevice getDefaultDevice() {

        AuthDevice device = NetworkUtil.getInstance().getAuthDevice();
        if (device == null) {
            device = createDefaultDevice();
        }
        return device;
    }

    /**
     * Returns null when the device is null, the timestamp is empty or the device signature is
     * empty. An empty wssig does not stop the result from being built.
     */
    private static AuthParameter buildAuthParameter(AuthDevice authDevice) {
        AuthParameter authParameter = null;
        if (authDevice != null) {
            String time = TimeUtil.getTimestamp();
            if (!TextUtils.isEmpty(time)) {
                String sig = signKey(authDevice.key + time);
                String wssig = signKey(UserManager.getInstance().getUser().wskey + time);
                if (!TextUtils.isEmpty(sig)) {
                    authParameter = new AuthParameter();
                    authParameter.setTime(time);
                    authParameter.setSig(sig);
                    authParameter.setWssig(wssig);
                }
            }
        }
        return authParameter;
    }

    public static String buildTemplateUrl(int cateId, int sinceId) {
        StringBuilder builder = new StringBuilder();
        // Appends since_id, a fixed page_size of 20 and cate_id after the signed query for srv
        // 2005.
        builder.append("&since_id=").append(sinceId).append("&page_size=").append(20).append("&cate_id=").append(cateId);
        String url = getPublicParamUrl("2005") + builder.toString();
        Logger.debug("UrlBuilder", "buildTemplateUrl:" + url);
        return url;
    }

    /**
     * Signs again with a fresh timestamp, so the time placed in the URL can differ from the time
     * checked by getPublicParamUrl. The fields are always appended in this fixed order.
     */
    private static String buildParamUrl(AuthDevice authDevice, String srv) {
        AuthParameter authParameter = buildAuthParameter(authDevice);
        String url = null;
        if (authParameter != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(NetworkUtil.BASE_URL).append("api.php?srv=").append(srv).append("&cid=").append(authDevice.cid).append("&uid=").append(UserManager.getInstance().getUser().uid).append("&tms=").append(authParameter.getTime()).append("&sig=").append(authParameter.getSig()).append("&wssig=").append(authParameter.getWssig()).append("&os_type=").append("3").append("&version=").append(NetworkUtil.VERSION).append("&city_id=").append(CityRepository.getInstance().getCity().id).append("&channel=").append(NetworkUtil.CHANNEL);
            url = builder.toString();
        }
        return url;
    }

    // Hashes the input and keeps the lower-case second half
    @SuppressLint({"DefaultLocale"})
    private static String signKey(String value) {
        String hash = UpYunClient.md5Hex(value);
        String result = null;
        if (!TextUtils.isEmpty(hash)) {
            // A null or empty digest yields a null signature, which buildAuthParameter treats as a
            // failure.
            result = hash.toLowerCase().substring(16);
        }
        return result;
    }

    @NonNull
    private static AuthDevice createDefaultDevice() {
        AuthDevice authDevice = new AuthDevice();
        authDevice.cid = 10002;
        authDevice.key = "YOUR_AUTH_KEY";
        return authDevice;
    }

    private static String getPublicParamUrl(String srv) {
        AuthDevice authDevice = getDefaultDevice();
        String url;
        // This call only checks that signing can succeed, and its result is discarded.
        if (buildAuthParameter(authDevice) == null) {
            url = null;
        } else {
            url = buildParamUrl(authDevice, srv);
            Logger.debug("UrlBuilder", "getPublicParamUrl :  " + url);
        }
        return url;
    }
}
