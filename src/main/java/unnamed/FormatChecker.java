package unnamed;

import android.graphics.BitmapFactory;

/**
 * Image formats the editors take: what BitmapFactory decodes, except GIF (only its first frame
 * would show).
 */
public class FormatChecker {

    public static boolean isUnsupported(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outMimeType == null || "image/gif".equals(options.outMimeType);
    }
}
