package unnamed;

class ApkDownloadCallback implements DownloadListener {
    final AppUpdater owner;
    final Callback2 callback;
    final FileDownloadTask apkTask;

    ApkDownloadCallback(AppUpdater owner, Callback2 callback, FileDownloadTask apkTask) {
        this.owner = owner;
        this.callback = callback;
        this.apkTask = apkTask;
    }

    @Override
    public void onComplete(DownloadResult result) {
        // The caller gets the task's own result, not the DownloadResult passed in.
        callback.onSuccess(apkTask.getResult());
    }

    @Override
    public void onSuccess(Object obj) {
        callback.onSuccess(obj);
    }

    @Override
    public void onEvent(Object... objects) {

    }
}
