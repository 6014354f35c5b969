package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapUtils
{
    
    /**
     * 读取图片Exif中的旋转角度
     * 
     * @param bitmapPath 图片路径
     * @return 旋转角度
     */
    public static int readExifRotation(String bitmapPath) {
        // Returns 0 for a missing tag (read as ORIENTATION_NORMAL), for mirrored or transposed
        // orientations, and for a file that cannot be read, so callers only ever get 0, 90, 180 or
        // 270.
        int rotationDegress = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(bitmapPath);

            switch (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                // 顺时针旋转90
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationDegress = 90;
                    break;
                // 顺时针旋转180
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationDegress = 180;
                    break;
                // 顺时针旋转270
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationDegress = 270;
                    break;
            }

            return rotationDegress;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 旋转bitmap的角度
     * 
     * @param bitmap 图片数据
     * @param rotateDegrees 旋转角度
     * @return
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotateDegrees) {
        // Rotates around the origin; createBitmap with filter true then shifts the result back
        // into view, and 90 or 270 swaps width and height.
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateDegrees);

        Bitmap rotated = null;
        try {
            rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        catch (OutOfMemoryError e) {
            Logger.e("OutOfMemoryError", e);
            return bitmap;
        }
        catch (Exception e) {
            Logger.e("BitmapUtil", (Throwable) e);
            return null;
        }

        // createBitmap can hand back the source itself, for example at 0 degrees, so the source is
        // recycled only when a different bitmap came back. After an OutOfMemoryError the source is
        // returned unrotated before this; other exceptions return null before this and leave the
        // source alone.
        if (bitmap != null && rotated != bitmap) {
            bitmap.recycle();
        }

        return rotated;
    }

    /**
     * 解码图片文件
     * 
     * @param filePath
     * @param options
     * @return
     */
    public static Bitmap decodeFile(String filePath, BitmapFactory.Options options) {
        // Returns null when the file is missing, when decoding runs out of memory, or when
        // decodeStream itself yields null. If opening failed, fis is still null and the empty
        // catch absorbs the failed close.
        FileInputStream fis = null;
        Bitmap bitmap = null;
        try {
            File file = new File(filePath);
            fis = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(fis, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return bitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return bitmap;
        } finally {
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return bitmap;
    }

    /**
     * Turns the bitmap upright as the file's Exif says.
     */
    public static Bitmap correctOrientation(Bitmap bitmap, String path) {
        return rotateBitmap(bitmap, readExifRotation(path));
    }

    /**
     * Scales a captured bitmap down so that its longer side is at most 1280 px.
     */
    public static Bitmap transform(Bitmap bitmap) {
        int longer = bitmap == null ? 0 : Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= 1280) {
            return bitmap;
        }
        float scale = 1280f / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * The drawable's bitmap, or the drawable drawn at its intrinsic size.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * null when the bytes are missing or no image.
     */
    public static Bitmap decode(byte[] bytes) {
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
