package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Uploads an avatar to UpYun (bucket, operator and password from the settings
 * yizhong.upyun.bucket, yizhong.upyun.operator and yizhong.upyun.password) on a background thread.
 * The listener hears onUploadSuccess(public url, local path, width, height) or onUploadFailed,
 * on that thread.
 */
public class AvatarUploader {
    private UploadCallback listener;

    public void setUploadListener(UploadCallback listener) {
        this.listener = listener;
    }

    public void upload(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                UpYunClient client = new UpYunClient(System.getProperty("yizhong.upyun.bucket", "yizhong"),
                        System.getProperty("yizhong.upyun.operator", "yizhong"),
                        System.getProperty("yizhong.upyun.password", "yizhong-upyun"));
                try {
                    File file = new File(path);
                    String md5 = UpYunClient.fileMd5(file);
                    int dot = path.lastIndexOf('.');
                    String key = "avatar/" + md5 + (dot > path.lastIndexOf('/') ? path.substring(dot) : "");
                    if (client.writeFile(key, file, true, null, md5)) {
                        listener.onUploadSuccess(NetworkUtil.BASE_URL + "files/" + key, path,
                                Numbers.toInt(client.getWidth()), Numbers.toInt(client.getHeight()));
                        return;
                    }
                } catch (IOException e) {
                    Logger.e("AvatarUploader", e);
                }
                listener.onUploadFailed(path, "上传失败");
            }
        }).start();
    }
}
