package com.zenravio.yizhong.view.widget.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zenravio.yizhong.data.bean.Template;
import com.zenravio.yizhong.data.bean.TemplateImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.DataStore;
import unnamed.ImageLoadListener;
import unnamed.MessageUtils;
import unnamed.ZipExtractor;

/**
 * Reads a poster template. A template is a zip, bundled in the assets or downloaded to external
 * yizhong/template, holding {@value #TEMPLATE_JSON} (the {@link Template} bean) and the pictures it
 * names (background_pic, foreground_pic, images[].pic). The zip is extracted to external
 * yizhong/template/&lt;zip name without ".zip"&gt; and read on a background thread; the listener hears
 * the start and the end on the main thread. A failed read keeps the previous template.
 */
public class TemplateParser {
    public static final String TEMPLATE_JSON = "template.json";
    private static final String TEMPLATE_DIR = "yizhong" + File.separator + "template";

    public Template mTemplate;
    /** True while the template is only a preview of one not downloaded yet (no texts or slots). */
    public boolean isNull;

    private final Context context;
    private final Map<String, Bitmap> bitmaps = new HashMap<>();
    private final List<String> fileNames = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private DataParserListener listener;

    public TemplateParser(Context context) {
        this.context = context;
    }

    public void setDataParseListener(DataParserListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the template zip: a bundled asset name (fromAssets), or the name of a zip in external
     * yizhong/template. toastError shows a toast when it can't be read.
     */
    public void parseDate(final String zipName, final boolean fromAssets, final boolean toastError) {
        listener.onParseStart();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final String name = zipName.endsWith(".zip") ? zipName.substring(0, zipName.length() - 4) : zipName + "_files";
                final Map<String, Bitmap> pictures = new HashMap<>();
                Template template = null;
                try {
                    template = read(zipName, name, fromAssets, pictures);
                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                }
                final Template result = template;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!fileNames.contains(name)) {
                            fileNames.add(name);
                        }
                        if (result != null) {
                            bitmaps.clear();
                            bitmaps.putAll(pictures);
                            mTemplate = result;
                            isNull = false;
                        } else if (toastError) {
                            MessageUtils.showCenterText(context, "模板读取失败");
                        }
                        if (listener != null) {
                            listener.onParseFinish(result != null);
                        }
                    }
                });
            }
        });
    }

    private Template read(String zipName, String name, boolean fromAssets, Map<String, Bitmap> pictures) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), TEMPLATE_DIR);
        File zip = new File(dir, zipName);
        if (fromAssets) {
            zip = new File(context.getCacheDir(), zipName);
            copy(context.getAssets().open(zipName), zip);
        }
        File out = new File(dir, name);
        out.mkdirs();
        new ZipExtractor().unzip(zip.getPath(), out.getPath());
        if (fromAssets) {
            zip.delete();
        }
        Template template;
        try (Reader reader = new InputStreamReader(new FileInputStream(new File(out, TEMPLATE_JSON)), "UTF-8")) {
            template = new Gson().fromJson(reader, Template.class);
        }
        List<String> names = new ArrayList<>();
        names.add(template.backgroundPic);
        names.add(template.foregroundPic);
        if (template.images != null) {
            for (TemplateImage image : template.images) {
                names.add(image.pic);
            }
        }
        for (String picture : names) {
            File file = picture == null ? null : new File(out, picture);
            if (file != null && file.isFile()) {
                pictures.put(picture, BitmapFactory.decodeFile(file.getPath()));
            }
        }
        return template;
    }

    private static void copy(InputStream in, File file) throws Exception {
        try (InputStream input = in; OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                output.write(buffer, 0, n);
            }
        }
    }

    /**
     * Shows only the preview picture of a template that is not downloaded yet: a template of the
     * picture's size with the picture as its background.
     */
    public void parserNull(final String previewUrl) {
        listener.onParseStart();
        DataStore.getInstance().getImageLoader().loadImage(previewUrl, new ImageLoadListener() {
            @Override
            public void onSuccess(Drawable drawable, boolean isInCache) {
                Bitmap preview = ((BitmapDrawable) drawable).getBitmap();
                Template template = new Template();
                template.picWidth = preview.getWidth();
                template.picHeight = preview.getHeight();
                template.backgroundPic = previewUrl;
                bitmaps.clear();
                bitmaps.put(previewUrl, preview);
                mTemplate = template;
                isNull = true;
                if (listener != null) {
                    listener.onParseFinish(true);
                }
            }

            @Override
            public void onFail() {
                if (listener != null) {
                    listener.onParseFinish(false);
                }
            }
        });
    }

    /** Names of the folders extracted under external yizhong/template, for deleting them. */
    public List<String> getFileNames() {
        return fileNames;
    }

    public Bitmap getBitmap(String picName) {
        return picName == null ? null : bitmaps.get(picName);
    }

    public void setBitmap(String picName, Bitmap bitmap) {
        bitmaps.put(picName, bitmap);
    }

    public void destroy() {
        listener = null;
        executor.shutdownNow();
        bitmaps.clear();
    }

    public interface DataParserListener {
        void onParseStart();

        void onParseFinish(boolean success);
    }
}
