/*
 * Saves the splash image to preferences once its download task succeeds, and logs its time range
 * and path. Failure and progress are ignored, so a failed download leaves the saved splash image
 * as it was.
 */
package unnamed;

import android.util.Log;

import com.zenravio.yizhong.data.bean.SplashImage;

class SplashLaunchCallback implements TaskListener {
    final LauncherManager owner;
    final SplashImage splashImage;

    SplashLaunchCallback(LauncherManager launcherManager, SplashImage image) {
        this.owner = launcherManager;
        splashImage = image;
    }

    @Override
    public void onFailure(TaskError error) {
    }

    @Override
    public void onProgress(Object... args) {
    }

    @Override
    public void onSuccess(Object result) {
        Log.i("LauncherManager", "startTime:" + splashImage.startTime + "    endTime:" + splashImage.endTime + "  path:" + splashImage.path);
        GpsPrefs.saveSplashImage(NetworkUtil.getContext(), splashImage);
    }
}
