package unnamed;

/**
 * Hears how an image upload to UpYun ended.
 */
public interface UploadCallback {
    void onUploadSuccess(String key, String url, int width, int height);

    void onUploadFailed(String key, String error);
}
