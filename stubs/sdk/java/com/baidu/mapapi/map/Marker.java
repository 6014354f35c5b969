// Stand-in for the Baidu Map SDK (not served): an icon at a coordinate, anchored at its bottom centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private final LatLng position;
    private BitmapDescriptor icon;
    private String title;

    Marker(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        invalidate();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Screen area of the icon. */
    RectF bounds(Projection projection, Context context) {
        Point p = projection.toScreenLocation(position);
        Bitmap bitmap = icon.getBitmap(context);
        float w = bitmap != null ? bitmap.getWidth() : dot(context) * 2;
        float h = bitmap != null ? bitmap.getHeight() : dot(context) * 2;
        return new RectF(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
    }

    private static float dot(Context context) {
        return 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    void draw(Canvas canvas, Projection projection, Context context) {
        RectF r = bounds(projection, context);
        Bitmap bitmap = icon.getBitmap(context);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, r.left, r.top, null);
        } else {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.rgb(229, 57, 53));
            canvas.drawCircle(r.centerX(), r.centerY(), dot(context), paint);
        }
    }
}
