package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders, under yizhong/ on external storage; each is made when first asked for.
 */
public class StoragePaths {
    private static final StoragePaths instance = new StoragePaths();

    public static StoragePaths getInstance() {
        return instance;
    }

    public File getDir(StorageDir dir) {
        File file = new File(Environment.getExternalStorageDirectory(), "yizhong" + File.separator + dir.folder);
        file.mkdirs();
        return file;
    }
}
