// Stand-in for the Baidu Map SDK (not served): the map renderer. A plain view with no map tiles:
// it draws its overlays as plain shapes on a blank ground, shows the info window, pans and
// pinch-zooms under the finger, and reports taps on markers, info windows and the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Overlays are drawn in ascending zIndex order. The my-location point is a fixed blue dot of 6 dp
 * that ignores MyLocationConfiguration, whereas the SDK draws the configured icon. An icon info
 * window is drawn last, and a view info window is a child view placed above its coordinate in
 * onLayout. A tap goes to the icon info window first, then to the topmost marker under it, then to
 * the map click listener, and only the first match is told.
 */
public class MapView extends FrameLayout {

    private final BaiduMap map;
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private View infoView;
    private float downX, downY, lastX, lastY;
    private boolean moving;
    private boolean pointersChanged;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        map = new BaiduMap(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                startMoving();
                float zoom = map.status.zoom + (float) (Math.log(detector.getScaleFactor()) / Math.log(2));
                map.moveTo(new MapStatus(map.status.target, zoom));
                return true;
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in draws no zoom controls. */
    public void showZoomControls(boolean show) {
    }

    /**
     * Empty here, like onPause below: the SDK's MapView resumes and pauses its map rendering in
     * these calls, but this view has no renderer to resume or pause.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
    }

    float density() {
        return getResources().getDisplayMetrics().density;
    }

    Projection projection() {
        return new Projection(map.status, getWidth(), getHeight(), density());
    }

    void showInfoView(View view) {
        if (infoView != null && infoView != view) {
            removeView(infoView);
        }
        infoView = view;
        if (view != null && view.getParent() != this) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
        invalidate();
    }

    void onStatusChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.infoWindow;
        if (infoView != null && window != null && getWidth() > 0) {
            Point p = projection().toScreenLocation(window.position);
            int w = infoView.getMeasuredWidth();
            int h = infoView.getMeasuredHeight();
            int l = p.x - w / 2;
            int t = p.y + window.yOffset - h;
            infoView.layout(l, t, l + w, t + h);
        }
    }

    private List<Overlay> overlaysByZ() {
        List<Overlay> sorted = new ArrayList<Overlay>(map.overlays);
        Collections.sort(sorted, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                return a.zIndex - b.zIndex;
            }
        });
        return sorted;
    }

    private RectF infoBitmapBounds(Projection projection) {
        InfoWindow window = map.infoWindow;
        Bitmap bitmap = window == null || window.bitmap == null ? null : window.bitmap.getBitmap(getContext());
        if (bitmap == null) {
            return null;
        }
        Point p = projection.toScreenLocation(window.position);
        float bottom = p.y + window.yOffset;
        return new RectF(p.x - bitmap.getWidth() / 2f, bottom - bitmap.getHeight(), p.x + bitmap.getWidth() / 2f, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(237, 234, 226));
        Projection projection = projection();
        for (Overlay overlay : overlaysByZ()) {
            overlay.draw(canvas, projection, getContext());
        }
        MyLocationData data = map.myLocationData;
        if (map.myLocationEnabled && data != null) {
            Point p = projection.toScreenLocation(new com.baidu.mapapi.model.LatLng(data.latitude, data.longitude));
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.rgb(30, 136, 229));
            canvas.drawCircle(p.x, p.y, 6 * density(), paint);
        }
        RectF info = infoBitmapBounds(projection);
        if (info != null) {
            canvas.drawBitmap(map.infoWindow.bitmap.getBitmap(getContext()), info.left, info.top, null);
        }
    }

    private void startMoving() {
        if (!moving) {
            moving = true;
            map.statusStarted(map.status);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.getUiSettings().zoomGestures) {
            scaleDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                moving = false;
                pointersChanged = false;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                pointersChanged = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pointersChanged || scaleDetector.isInProgress()) {
                    pointersChanged = false;
                } else if (map.getUiSettings().scrollGestures
                        && (moving || Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop)) {
                    startMoving();
                    Point centre = new Point((int) (getWidth() / 2 - (event.getX() - lastX)), (int) (getHeight() / 2 - (event.getY() - lastY)));
                    map.moveTo(new MapStatus(projection().fromScreenLocation(centre), map.status.zoom));
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (moving) {
                    moving = false;
                    map.statusFinished(map.status);
                } else {
                    tap(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (moving) {
                    moving = false;
                    map.statusFinished(map.status);
                }
                return true;
            default:
                return true;
        }
    }

    private void tap(float x, float y) {
        Projection projection = projection();
        RectF info = infoBitmapBounds(projection);
        if (info != null && info.contains(x, y)) {
            if (map.infoWindow.listener != null) {
                map.infoWindow.listener.onInfoWindowClick();
            }
            return;
        }
        List<Overlay> overlays = overlaysByZ();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof Marker && ((Marker) overlay).bounds(projection, getContext()).contains(x, y)) {
                if (map.markerClickListener != null) {
                    map.markerClickListener.onMarkerClick((Marker) overlay);
                }
                return;
            }
        }
        if (map.mapClickListener != null) {
            map.mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }
}
