package unnamed;

class ApkDownloadCallback implements TaskListener {
    final AppUpdater owner;
    final ApiCallback callback;
    final FileDownloadTask apkTask;

    ApkDownloadCallback(AppUpdater owner, ApiCallback callback, FileDownloadTask apkTask) {
        this.owner = owner;
        this.callback = callback;
        this.apkTask = apkTask;
    }

    @Override
    public void onFailure(TaskError error) {
        // A failed download also ends in onSuccess: the caller checks for the file on disk.
        callback.onSuccess(apkTask.getResult());
    }

    @Override
    public void onSuccess(Object obj) {
        callback.onSuccess(obj);
    }

    @Override
    public void onProgress(Object... objects) {

    }
}
