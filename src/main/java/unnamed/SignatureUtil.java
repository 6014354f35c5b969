package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a request: the "name=value" texts sorted by name, joined with "&", then the device id,
 * as lowercase hex MD5. The server checks the same.
 */
public class SignatureUtil {
    public static String sign(Map<String, String> params, String deviceId) {
        List<String> values = new ArrayList<>(new TreeMap<>(params).values());
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            builder.append(i == 0 ? "" : "&").append(values.get(i));
        }
        return UpYunClient.md5Hex(builder.append(deviceId).toString());
    }
}
