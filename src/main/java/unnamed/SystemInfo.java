/*
 * Gives the device's Android release name as Build.VERSION.RELEASE reports it.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class SystemInfo {
    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }
}
