package unnamed;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Where the camera writes a new photo: external yizhong/pictures/&lt;millis&gt;.jpg, or null when
 * external storage isn't mounted.
 */
public class CaptureUriProvider {

    public static Uri getCaptureUri() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "yizhong/pictures");
        dir.mkdirs();
        return Uri.fromFile(new File(dir, System.currentTimeMillis() + ".jpg"));
    }
}
