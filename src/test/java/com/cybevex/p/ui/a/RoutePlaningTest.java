package com.cybevex.p.ui.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.cybevex.net.util.DateUtil;
import com.cybevex.p.BaseAppTest;
import com.cybevex.p.R;
import com.cybevex.p.model.ImgData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RoutePlaningTest extends BaseAppTest {

    private static final long DAY = 24 * 3600 * 1000L;

    private static List<String> markers(BaiduMap map) {
        List<String> positions = new ArrayList<>();
        for (Overlay overlay : map.getOverlays())
            if (overlay instanceof Marker)
                positions.add(((Marker) overlay).getPosition().latitude + "," + ((Marker) overlay).getPosition().longitude);
        return positions;
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String day(long time) {
        return DateUtil.formatDate(time, "yyyy-MM-dd");
    }

    @Test
    public void daysStepChosenAndMarkerOpensPhotos() throws Exception {
        login();
        RoutePlaningActivity route = open(RoutePlaningActivity.class, new Intent(app, RoutePlaningActivity.class));
        TextView title = route.findViewById(R.id.title_text);
        MapView mapView = route.findViewById(R.id.bmapView);
        BaiduMap map = mapView.getMap();
        long now = System.currentTimeMillis();
        assertEquals(day(now), title.getText().toString());

        // today is the last day: next stays on it
        route.findViewById(R.id.ib_after).performClick();
        assertEquals(day(now), title.getText().toString());

        route.findViewById(R.id.ib_before).performClick();
        assertEquals(day(now - DAY), title.getText().toString());
        Thread.sleep(350); // the arrows let one click through every 300 ms
        route.findViewById(R.id.ib_before).performClick();
        assertEquals(day(now - 2 * DAY), title.getText().toString());
        // defect 8003 was found two days ago
        waitUntil("two days ago", () -> markers(map).contains("29.0794,119.6581"));
        Thread.sleep(350);
        route.findViewById(R.id.ib_after).performClick();
        assertEquals(day(now - DAY), title.getText().toString());

        // a week ago, picked on the calendar: defect 8004 alone
        title.performClick();
        CalendarView calendar = (CalendarView) shadowOf(app).getLatestPopupWindow().getContentView();
        calendar.setDate(now - 7 * DAY);
        shadowOf(Looper.getMainLooper()).idle();
        Rect bounds = new Rect();
        assertTrue(calendar.getBoundsForDate(now - 7 * DAY, bounds));
        tap(calendar, bounds.centerX(), bounds.centerY());
        assertEquals(day(now - 7 * DAY), title.getText().toString());
        waitUntil("a week ago", () -> markers(map).equals(List.of("29.0832,119.6523")));

        Point point = map.getProjection().toScreenLocation(new LatLng(29.0832, 119.6523));
        tap(mapView, point.x, point.y);
        mapView.findViewById(R.id.iv_qx_pic).performClick();
        Intent photos = shadowOf(route).getNextStartedActivity();
        assertEquals(PhotoViewerActivity.class.getName(), photos.getComponent().getClassName());
        ArrayList<ImgData> list = photos.getParcelableArrayListExtra("intent_photo_list");
        assertEquals(1, list.size());
        assertTrue(list.get(0).getImgUrl(), list.get(0).getImgUrl().endsWith("/images/9005"));

        // six days ago has no defects: the map shows none
        Thread.sleep(350);
        route.findViewById(R.id.ib_after).performClick();
        assertEquals(day(now - 6 * DAY), title.getText().toString());
        waitUntil("no markers", () -> markers(map).isEmpty());
    }
}
