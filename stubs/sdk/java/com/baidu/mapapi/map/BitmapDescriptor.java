// Stand-in for the Baidu Map SDK (not served): an icon for markers and info windows. Resource and
// asset icons are loaded when the map first draws them; none loaded is drawn as a plain dot.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public final class BitmapDescriptor {

    private final int resId;
    private final String asset;
    private Bitmap bitmap;
    private boolean loaded;

    BitmapDescriptor(Bitmap bitmap, int resId, String asset) {
        this.bitmap = bitmap;
        this.resId = resId;
        this.asset = asset;
        this.loaded = bitmap != null;
    }

    Bitmap getBitmap(Context context) {
        if (!loaded && context != null) {
            loaded = true;
            try {
                if (asset != null) {
                    InputStream in = context.getAssets().open(asset);
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } else {
                    Drawable drawable = context.getResources().getDrawable(resId);
                    int w = Math.max(1, drawable.getIntrinsicWidth());
                    int h = Math.max(1, drawable.getIntrinsicHeight());
                    bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    drawable.setBounds(0, 0, w, h);
                    drawable.draw(new Canvas(bitmap));
                }
            } catch (Exception e) {
                bitmap = null;
            }
        }
        return bitmap;
    }
}
