package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's map view (no registry serves the SDK, a map renderer). There are
 * no map tiles: the view draws the polylines, the marker icons and the my-location dot that its
 * BaiduMap keeps, shows the info window as a child view, and hands a tap near a marker to the
 * marker click listener.
 */
public class MapView extends FrameLayout {

    private static final int TOUCH_SLOP_PX = 48;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.getInfoWindow();
        if (window != null) {
            Point p = map.getProjection().toScreenLocation(window.position);
            View v = window.view;
            int x = p.x - v.getMeasuredWidth() / 2;
            int y = p.y + window.yOffset - v.getMeasuredHeight();
            v.layout(x, y, x + v.getMeasuredWidth(), y + v.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        List<Overlay> overlays = map.getOverlays();
        Collections.sort(overlays, (a, b) -> a.zIndex - b.zIndex);
        for (Overlay overlay : overlays) {
            if (!overlay.visible) {
                continue;
            }
            if (overlay instanceof Polyline) {
                Polyline line = (Polyline) overlay;
                paint.setColor(line.color);
                paint.setStrokeWidth(line.width);
                for (int i = 1; i < line.points.size(); i++) {
                    Point a = projection.toScreenLocation(line.points.get(i - 1));
                    Point b = projection.toScreenLocation(line.points.get(i));
                    canvas.drawLine(a.x, a.y, b.x, b.y, paint);
                }
            } else if (overlay instanceof Marker && ((Marker) overlay).icon != null) {
                Marker marker = (Marker) overlay;
                Drawable icon = ContextCompat.getDrawable(getContext(), marker.icon.resourceId);
                Point p = projection.toScreenLocation(marker.position);
                int w = icon.getIntrinsicWidth();
                int h = icon.getIntrinsicHeight();
                icon.setBounds(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
                icon.draw(canvas);
            }
        }
        MyLocationData data = map.getLocationData();
        if (map.isMyLocationEnabled() && data != null) {
            Point p = projection.toScreenLocation(new LatLng(data.latitude, data.longitude));
            paint.setColor(0xff1694ff);
            canvas.drawCircle(p.x, p.y, 12, paint);
        }
    }

    /** A tap within 48 pixels of a marker's point goes to the marker click listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && map.markerClickListener != null) {
            List<Overlay> overlays = map.getOverlays();
            for (int i = overlays.size() - 1; i >= 0; i--) {
                if (overlays.get(i) instanceof Marker) {
                    Marker marker = (Marker) overlays.get(i);
                    Point p = map.getProjection().toScreenLocation(marker.position);
                    if (Math.hypot(p.x - event.getX(), p.y - event.getY()) < TOUCH_SLOP_PX) {
                        map.markerClickListener.onMarkerClick(marker);
                        return true;
                    }
                }
            }
        }
        return true;
    }
}
