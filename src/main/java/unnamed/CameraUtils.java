package unnamed;

import android.net.Uri;

import java.io.File;

/**
 * Where the camera writes a new photo: a fresh .jpg file in the app's image folder, as a file:// Uri.
 */
public class CameraUtils {

    public static Uri createCaptureUri() {
        return Uri.fromFile(new File(StoragePaths.getInstance().getDir(StorageDir.IMAGE),
                System.currentTimeMillis() + ".jpg"));
    }

    public static Uri createImageUri() {
        return createCaptureUri();
    }
}
