/*
 * Downloads a URL with a GET request in the background and writes the bytes to a named file in the
 * given directory, with an optional progress listener.
 */
package unnamed;

import com.squareup.okhttp.Request;

import java.io.File;

public class FileDownloadTask extends BackgroundTask {
    private ProgressListener interceptor;
    private String url;
    private String directory;
    private String fileName;

    public FileDownloadTask(String url, String directory, String fileName) {
        this.url = url;
        this.directory = directory;
        this.fileName = fileName;
    }

    @Override
    protected Object doInBackground() {
        try {
            Request request = new NetRequestBuilder(NetMethod.GET, this.url).build();
            ProgressTask builder = new ProgressTask();
            // The listener is read only here, so it must be set before the task runs.
            if (interceptor != null) {
                builder.setInterceptor(this.interceptor);
            }
            builder.setRequest(request);
            byte[] bytes = builder.execute().getBytes();
            File file = new File(directory, fileName);
            // The bytes are written only when createFile succeeds. Any exception is printed, and
            // the task returns null in every case.
            if (FileUtils.createFile(file))
                FileUtils.write(file, bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setInterceptor(ProgressListener interceptor) {
        this.interceptor = interceptor;
    }
}
