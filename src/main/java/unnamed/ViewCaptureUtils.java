/*
 * Turns views into bitmaps and saves bitmaps as PNG files. captureView renders a view through its
 * drawing cache, copies the result with copyBitmap and shrinks it with BitmapUtils.transform.
 * drawViewToBitmap draws a measured view straight onto a new bitmap, and saveBitmap writes a
 * bitmap to a path.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

public class ViewCaptureUtils
{
    /**
     * 复制bitmap
     * @param source
     * @return
     */
    public static Bitmap copyBitmap(Bitmap source)
    {
        Bitmap copyBitmap = null;
        if (source!=null)
        {
            int width = source.getWidth();
            int height = source.getHeight();
            // The copy is ARGB_8888 at the source's size, whatever config the source has.
            copyBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            if(copyBitmap!=null)
            {
                Canvas canvas = new Canvas(copyBitmap);
                Rect rect = new Rect(0, 0, width, height);
                canvas.clipRect(rect);
                // 将原图画到新图上
                canvas.drawBitmap(source, rect, rect, null);
            }
            
        }
        return copyBitmap;
    }
    /**
     * 截取View为bitmap
     * @param view
     * @return
     */
    public static Bitmap captureView(View view)
    {
        if (view == null) 
            return null;
        
        // Turning the cache off and on again discards a stale cache, so the build below renders
        // the view's current state.
        view.setDrawingCacheEnabled(false);
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // The copy is a bitmap of its own rather than the view's cache bitmap. transform then caps
        // the longer side at 1280 px, so 2560x1440 becomes 1280x720.
        Bitmap bitmap = copyBitmap( view.getDrawingCache(true) );
        bitmap = BitmapUtils.transform(bitmap);
        return bitmap;
    }
    /**
     * 
     * @param bitmap
     * @param accurateImgName
     */
    public static void saveBitmap(Bitmap bitmap, String accurateImgName)
    {
        if (null == bitmap || TextUtils.isEmpty(accurateImgName))
        {
            return;
        }
        try 
        {
            File file = new File(accurateImgName);
            if(!file.exists())
            {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);//打开输出流，把bitmap写入文件
            
            if(fos != null)
            {
                try
                {
                    // Quality 80 has no effect for lossless PNG. Failures are only printed, so
                    // callers get no signal.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
                    fos.flush();
                }
                finally
                {
                    fos.close();
                }
            }
        } 
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Draw view to bitmap
     * @param view
     * @return
     */
    public static Bitmap drawViewToBitmap(View view)
    {
        //生成对应宽高的Bitmap
        Bitmap screenShot = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        
        //把View画到Bitmap上
        Canvas canvas = new Canvas(screenShot);
        // The bitmap takes the measured size, so the view must have been measured; a width or
        // height of 0 makes createBitmap throw.
        view.draw(canvas);
        
        return screenShot;
    }
    
    
}
