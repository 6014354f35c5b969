package unnamed;

import android.app.Activity;
import android.content.Context;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.SplashImage;

/**
 * The launch screen's splash: hands out the splash saved by the last refresh while its time window
 * is open, and refreshes it for the next launch (SplashImageCallback downloads the new image and
 * SplashLaunchCallback saves it once the download is done).
 */
public class LauncherManager {
    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * The saved splash when now (seconds) lies within its start and end time, else null. Also
     * starts the refresh for the next launch.
     */
    public SplashImage getSplashImage(Context context) {
        SplashImage splash = GpsPrefs.getSplashImage(context);
        loadSplashImage();
        long now = TimeUtil.currentTime();
        return splash != null && now >= splash.startTime && now <= splash.endTime ? splash : null;
    }

    @UrlParamInfo(srv = "1012")
    public void loadSplashImage() {
        ApiRequestBuilder builder = ApiClient.newRequestBuilder(this);
        builder.execute(builder.createService(SplashImageApi.class).getSplashImage(builder.buildDefaultParams()),
                new SplashImageCallback(this));
    }

    /**
     * Downloads the image into splashImage.path under splashImage.name.
     */
    public void downloadSplash(SplashImage splashImage) {
        FileDownloadTask task = new FileDownloadTask(splashImage.image.url, splashImage.path, splashImage.name);
        TaskExecutor.INSTANCE.execute(task, new SplashLaunchCallback(this, splashImage));
    }
}
