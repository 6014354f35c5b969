package unnamed;

import java.io.File;

public class FileDownloadTask extends BackgroundTask {
    private NetInterceptor interceptor;
    private String url;
    private String directory;
    private String fileName;

    public FileDownloadTask(String url, String directory, String fileName) {
        this.url = url;
        this.directory = directory;
        this.fileName = fileName;
    }

    /**
     * The file is written only when createFile reports true. Any exception is printed and
     * swallowed, and null is returned in every case.
     */
    @Override
    protected Object doInBackground() {
        try {
            NetRequest request = new NetRequestBuilder(NetMethod.GET, this.url).build();
            NetCall builder = new NetCall();
            if (interceptor != null) {
                builder.setInterceptor(this.interceptor);
            }
            builder.setRequest(request);
            byte[] bytes = builder.execute().getBytes();
            File file = new File(directory, fileName);
            if (FileHelper.createFile(file))
                FileSaver.write(file, bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Must be set before the task runs to take effect.
     */
    public void setInterceptor(NetInterceptor interceptor) {
        this.interceptor = interceptor;
    }
}
