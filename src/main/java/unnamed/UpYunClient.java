/*
 * Uploads files to a storage service over HTTPS with OkHttp and keeps the image metadata returned
 * by the last successful upload. The constructor stores the password only as its MD5 hex, which
 * writeFile combines with the path, date and file length into a signed Authorization header. A
 * CredentialAuthenticator is set to answer challenges with Basic credentials. Static helpers
 * produce MD5 hex strings for files and text. The metadata fields are shared across calls, so the
 * getters reflect whichever upload succeeded most recently.
 */
package unnamed;

import android.util.Log;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

//又拍云的二次封装
public class UpYunClient {

    private final String apiVersion = "2.0";
    private final String pathSeparator = "/";
    private final String authorizationHeader = "Authorization";
    private final String dateHeader = "Date";
    private final String contentLengthHeader = "Content-Length";
    private final String contentMd5Header = "Content-MD5";
    private final String contentSecretHeader = "Content-Secret";
    private final String mkdirValue = "mkdir";
    private final String widthHeader = "x-upyun-width";
    private final String heightHeader = "x-upyun-height";
    private final String framesHeader = "x-upyun-frames";
    private final String fileTypeHeader = "x-upyun-file-type";
    private final String fileSizeHeader = "x-upyun-file-size";
    private final String fileDateHeader = "x-upyun-file-date";
    private final String methodHead = "HEAD";
    private final String methodGet = "GET";
    private final String methodPut = "PUT";
    private final String methodDelete = "DELETE";

    public boolean debug = false;
    private int timeoutMillis = 30000;

    /**
     * The host comes from a system property read when the instance is built, with a local default.
     */
    private String host = System.getProperty("yizhong.upyun.host", "localhost:8766");
    private String secretKey = null;
    private String contentSecret = null;

    protected String bucket = null;
    protected String username = null;
    protected String passwordMd5 = null;
    protected String width = null;
    protected String height = null;
    protected String frames = null;
    protected String fileType = null;
    protected String fileTypeDup = null;
    protected String fileSize = null;
    protected String fileDate = null;

    private boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 获取文件MD5值
     */
    public static String fileMd5(File file) throws IOException {
        java.security.MessageDigest messagedigest = null;
        FileInputStream inputStream = new FileInputStream(file);
        byte[] buffer = new byte[1024];
        String hexArr = "0123456789abcdef";

        try {
            messagedigest = MessageDigest.getInstance("MD5");
            int r;
            while ((r = inputStream.read(buffer)) != -1) {
                if (r > 0) {
                    messagedigest.update(buffer, 0, r);
                }
            }
            inputStream.skip(0l);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        } finally {
            inputStream.close();
        }

        byte[] srcBytes = messagedigest.digest();
        char[] hexChars = new char[srcBytes.length * 2];
        int pos = 0;
        for (byte aInput : srcBytes) {
            // Masking after the shift drops sign extension. Byte 0xAB shifts to -6, and -6 & 0xf
            // is 10, giving 'a'; then 0xAB & 0xf gives 11, so 'b'.
            hexChars[pos++] = hexArr.charAt((aInput >> 4) & 0xf);
            hexChars[pos++] = hexArr.charAt(aInput & 0xf);
        }
        return new String(hexChars);
    }

    /**
     * Hashes the UTF-8 bytes of the text and hex-encodes the 16-byte digest the same way as
     * fileMd5. Both checked exceptions become RuntimeException.
     */
    public static String md5Hex(String in) {
        java.security.MessageDigest messagedigest = null;
        String hexArr = "0123456789abcdef";

        try {
            messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.update(in.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }

        byte[] srcBytes = messagedigest.digest();
        char[] hexChars = new char[srcBytes.length * 2];
        int pos = 0;
        for (byte aInput : srcBytes) {
            hexChars[pos++] = hexArr.charAt((aInput >> 4) & 0xf);
            hexChars[pos++] = hexArr.charAt(aInput & 0xf);
        }
        return new String(hexChars);
    }


    public UpYunClient(String bucket, String username, String password) {
        this.bucket = bucket;
        this.username = username;
        // Only the hex MD5 of the password is kept. It signs uploads and serves as the Basic
        // password in CredentialAuthenticator.
        this.passwordMd5 = md5Hex(password);
    }


    private String buildPath(String path) {
        // Paths are trimmed and prefixed with the bucket. With bucket b, img/a.png and /img/a.png
        // both become /b/img/a.png, and an empty path gives /b.
        if (!isEmpty(path)) {
            path = path.trim();
            if (!path.startsWith("/")) {
                return "/" + bucket + "/" + path;
            }
        }
        return "/" + bucket + path;
    }


    private String buildDateHeader() {
        // Locale.US keeps day and month names in English whatever the device locale, and the GMT
        // zone matches the literal suffix in the pattern.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return dateFormat.format(new Date());
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getFrames() {
        return frames;
    }



    public String getFileType() {
        return fileType;
    }




    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }




    /**
     * Posts the file to the bucket path and returns true on a 2xx response. A failed response, or
     * an IOException during the call, gives false. On success, the metadata fields are replaced.
     * Caller headers are added after the fixed ones.
     */
    public boolean writeFile(String path, File file, boolean auto_mkdir, Map<String, String> headers, String content_md5) throws IOException {
        boolean result;
        String uri = buildPath(path);
        try {
            URL obj = new URL("https://" + this.host + uri);
            MediaType mediaType = MediaType.parse("image/*; charset=utf-8");
            OkHttpClient client = OkHttpClientProvider.getClient();
            Request.Builder builder = new Request.Builder().url(obj);
            String date = buildDateHeader();
            builder.header(dateHeader, date);
            // The Content-MD5 value is sent as given; fileMd5 can produce it from the file.
            builder.addHeader(contentMd5Header, content_md5);

            if (!isEmpty(contentSecret)) {
                builder.addHeader(contentSecretHeader, contentSecret);
                // Clearing it makes a content secret apply to one upload only.
                contentSecret = null;
            }
            if (auto_mkdir) {
                builder.addHeader(mkdirValue, "true");
            }
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    // addHeader appends, so a key already set above is sent twice rather than
                    // replaced.
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
            String filelength = String.valueOf(file.length());

            // The signature covers method, URI, date, byte length and password hash joined by &.
            // For a 2048-byte file this gives POST&/b/img/a.png&<date>&2048&<password md5>, so the
            // Date header must be the same string signed here.
            String signature = md5Hex("POST&" + uri + "&" + date + "&" + filelength + "&" + passwordMd5);
            builder.addHeader(authorizationHeader, "UpYun " + username + ":" + signature);
            // OkHttp calls the authenticator on a 401 response, which retries with Basic
            // credentials in place of this signed header.
            client.setAuthenticator(new CredentialAuthenticator(this));
            Request request = builder.post(RequestBody.create(mediaType, file)).build();
            Response response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                // Reading the body as a string also closes it; the text is only logged.
                String errorMessage = response.body().string();
                Log.d("okWriteFile", "请求返回失败,错误信息:" + errorMessage);
                result = false;
            } else {
                // Each header absent from the response stores null, overwriting the previous
                // upload's value.
                width = response.header(widthHeader);
                height = response.header(heightHeader);
                frames = response.header(framesHeader);
                fileType = response.header(fileTypeHeader);
                fileTypeDup = response.header(fileTypeHeader);
                fileSize = response.header(fileSizeHeader);
                fileDate = response.header(fileDateHeader);
                Log.d("okWriteFile", "请求success :" + response.body());
                response.body().close();
                result = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
