package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okio.BufferedSource;
import okio.Okio;

/**
 * Values kept in memory under a key, and answers kept on disk per url for use offline.
 */
public class DataStore {
    private static final DataStore instance = new DataStore();
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final Map<RecordDataKey, Object> values = new HashMap<>();

    public static DataStore getInstance() {
        return instance;
    }

    private final AppImageLoader imageLoader = new AppImageLoader();

    public AppImageLoader getImageLoader() {
        return imageLoader;
    }

    public synchronized Object get(RecordDataKey key) {
        return values.get(key);
    }

    public synchronized void save(DataEvent event) {
        values.put(event.key, event.data);
    }

    public synchronized void remove(RecordDataKey key) {
        values.remove(key);
    }

    /**
     * The file of a url; the timestamp and signatures, new on each request, are left out.
     */
    private File jsonFile(String url) {
        File dir = new File(NetworkUtil.getContext().getCacheDir(), "json");
        dir.mkdirs();
        return new File(dir, UpYunClient.md5Hex(url.replaceAll("&(tms|sig|wssig)=[^&]*", "")));
    }

    /**
     * The answer last saved for the url, or null.
     */
    public String getCachedJson(String url) {
        File file = jsonFile(url);
        try (BufferedSource source = file.exists() ? Okio.buffer(Okio.source(file)) : null) {
            return source != null ? source.readString(UTF_8) : null;
        } catch (IOException e) {
            Logger.e("DataStore", e);
            return null;
        }
    }

    public void saveCachedJson(String json, String url) {
        if (json == null) {
            return;
        }
        try {
            Okio.buffer(Okio.sink(jsonFile(url))).writeString(json, UTF_8).close();
        } catch (IOException e) {
            Logger.e("DataStore", e);
        }
    }

    /**
     * Forgets the values in memory and deletes the app's cache files.
     */
    public void clearAll() {
        synchronized (this) {
            values.clear();
        }
        delete(NetworkUtil.getContext().getCacheDir());
    }

    /**
     * The size of the cache files, e.g. "1.5M".
     */
    public String getMessageHintTitle() {
        return String.format(Locale.US, "%.1fM", size(NetworkUtil.getContext().getCacheDir()) / 1024f / 1024f);
    }

    private static long size(File file) {
        long size = file.isFile() ? file.length() : 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    private static void delete(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
                child.delete();
            }
        }
    }

    private ImageCache imageCache;

    /** The album pictures' thumbnail cache, made on first use. */
    public synchronized ImageCache getImageCache() {
        if (imageCache == null) {
            imageCache = new ImageCache();
        }
        return imageCache;
    }
}
