package unnamed;

import java.util.Collections;

/**
 * Uploads an avatar to UpYun under avatar/ as ImageUploader uploads a batch of one, on a background
 * thread. The listener hears onUploadSuccess(public url, local path, width, height) or
 * onUploadFailed, on that thread.
 */
public class AvatarUploader {
    private final ImageUploader uploader = new ImageUploader("avatar/");

    public void setUploadListener(UploadCallback listener) {
        uploader.setCallback(listener);
    }

    public void upload(String path) {
        uploader.upload(Collections.singletonList(path));
    }
}
