package unnamed;

/**
 * Hears how far a download has come, on the download's thread; total is -1 when unknown.
 */
public interface ProgressListener {
    void onProgress(ProgressTask task, long uploaded, long total);
}
