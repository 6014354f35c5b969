package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads comment photos (or, for AvatarUploader, an avatar) to UpYun one after the other on a
 * background thread (bucket, operator and password from the settings yizhong.upyun.bucket,
 * yizhong.upyun.operator and yizhong.upyun.password). For each photo the callback hears
 * onUploadSuccess(public url, local path, width, height) or onUploadFailed(local path, error), on
 * that thread; a failure ends the batch.
 */
public class ImageUploader {
    private final String folder;
    private UploadCallback callback;

    public ImageUploader() {
        this("comment/");
    }

    ImageUploader(String folder) {
        this.folder = folder;
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    public void setUploadListener(UploadCallback callback) {
        setCallback(callback);
    }

    public void upload(List<String> paths) {
        final List<String> batch = new ArrayList<>(paths);
        new Thread(new Runnable() {
            @Override
            public void run() {
                UpYunClient client = new UpYunClient(System.getProperty("yizhong.upyun.bucket", "yizhong"),
                        System.getProperty("yizhong.upyun.operator", "yizhong"),
                        System.getProperty("yizhong.upyun.password", "yizhong-upyun"));
                for (String path : batch) {
                    if (!upload(client, path)) {
                        callback.onUploadFailed(path, "上传失败");
                        return;
                    }
                }
            }
        }).start();
    }

    private boolean upload(UpYunClient client, String path) {
        try {
            File file = new File(path);
            String md5 = UpYunClient.fileMd5(file);
            int dot = path.lastIndexOf('.');
            String key = folder + md5 + (dot > path.lastIndexOf('/') ? path.substring(dot) : "");
            if (client.writeFile(key, file, true, null, md5)) {
                callback.onUploadSuccess(NetworkUtil.BASE_URL + "files/" + key, path,
                        Numbers.toInt(client.getWidth()), Numbers.toInt(client.getHeight()));
                return true;
            }
        } catch (IOException e) {
            Logger.e("ImageUploader", e);
        }
        return false;
    }
}
