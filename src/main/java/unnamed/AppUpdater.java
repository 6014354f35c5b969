/*
 * Checks the server for an update, works out where that update's APK is stored, and starts its
 * download. checkUpdate sends the request, and UpdateCheckCallback stores the returned UpdateInfo
 * in updateInfo; isApkDownloaded derives the URL, file name, directory and path from it; download
 * uses those fields. The calls therefore have to run in that order: a successful check, then
 * isApkDownloaded, then download.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenravio.yizhong.annotation.UrlParamInfo;
import com.zenravio.yizhong.data.bean.Response;
import com.zenravio.yizhong.data.bean.UpdateInfo;

import java.io.File;

import retrofit.Call;

public class AppUpdater {
    UpdateInfo updateInfo;
    private String downloadUrl;
    private String apkName;
    private String apkDir;
    /**
     * Static, so the path last computed by any instance is what getApkPath returns.
     */
    private static String apkPath;
    private String versionName = null;

    public String getApkPath() {
        return apkPath;
    }

    public String getVersionName(Context context) {
        // The version name is read from the package manager once per instance and then cached.
        if (versionName == null) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            versionName = packageInfo.versionName;
        }
        return versionName;
    }

    public void download(ApiCallback callback) {
        // 下载地址，文件目录，文件名
        final FileDownloadTask fileDownloadTask = new FileDownloadTask(downloadUrl, apkDir, apkName);
        // The download runs through TaskExecutor, and its result reaches the caller's callback
        // through ApkDownloadCallback.
        TaskExecutor.INSTANCE.execute(fileDownloadTask, new ApkDownloadCallback(this, callback, fileDownloadTask));
    }

    /**
     * true sends type "0", false sends "1". onStart fires before any network check, and a
     * successful result is also stored under RecordDataKey.UPDATE.
     */
    @UrlParamInfo(srv = "1001", value = "type")
    public void checkUpdate(boolean typeFlag, final UpdateListener listener) {
        listener.onStart();
        ApiRequestBuilder requestBuilder = ApiClient.newRequestBuilder(this);
        Call<Response<UpdateInfo>> call = requestBuilder.createService(UpdateInfoApi.class).
                getUpdateInfo(requestBuilder.buildDefaultParams(typeFlag ? "0" : "1"));
        requestBuilder.execute(call, new UpdateCheckCallback(this, listener), RecordDataKey.UPDATE);
    }

    public boolean isApkDownloaded() {
        // The file name depends only on the URL, so the same URL always maps to the same file,
        // which is how an earlier download is found again.
        downloadUrl = updateInfo.url;
        apkName = UpYunClient.md5Hex(downloadUrl) + ".apk";
        // For directory D and hash H the path becomes D/H.apk; download() later reuses these
        // stored fields.
        apkDir = StoragePaths.getInstance().getDir(StorageDir.DOWNLOAD).getAbsolutePath();
        apkPath = apkDir + File.separator + apkName;
        File file = new File(apkDir, apkName);
        return file.exists();
    }
}
