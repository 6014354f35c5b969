package unnamed;

/**
 * The app's folders on external storage.
 */
public enum StorageDir {
    IMAGE("image"), DOWNLOAD("download");

    final String folder;

    StorageDir(String folder) {
        this.folder = folder;
    }
}
