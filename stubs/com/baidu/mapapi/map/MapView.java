package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Stand-in for the Baidu map SDK's map view (no registry serves the SDK, a map renderer). It draws
 * nothing: its BaiduMap keeps what the code puts on the map, the view shows the info window as a
 * child view and hands a tap near a marker to the marker click listener.
 */
public class MapView extends FrameLayout {

    private static final int TOUCH_SLOP_PX = 48;

    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
