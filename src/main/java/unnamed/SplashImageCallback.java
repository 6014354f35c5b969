/*
 * Handles the splash image API answer. When there is an image URL, it names a local file and asks
 * the LauncherManager to download it. Otherwise it clears the saved splash image. Errors are
 * ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.zenravio.yizhong.data.bean.SplashImage;

class SplashImageCallback implements ApiCallback<SplashImage> {
    private LauncherManager manager;

    public SplashImageCallback(LauncherManager launcherManager) {
        this.manager = launcherManager;
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onSuccess(SplashImage splashImage) {
        String url = (splashImage != null && splashImage.image != null) ? splashImage.image.url : null;
        if ((splashImage != null) && (splashImage.image != null) && (!TextUtils.isEmpty(url))) {
            // File name is the hash of the url plus its extension
            String str = UpYunClient.md5Hex(splashImage.image.url) + splashImage.image.url.substring(splashImage.image.url.lastIndexOf("."));
            // The file is placed in the IMAGE storage directory.
            splashImage.path = StoragePaths.getInstance().getDir(StorageDir.IMAGE).getPath();
            splashImage.name = str;
            manager.downloadSplash(splashImage);
        }else{
            GpsPrefs.saveSplashImage(NetworkUtil.getContext(), (SplashImage)null);
        }
    }
}
