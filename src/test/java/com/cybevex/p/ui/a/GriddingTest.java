package com.cybevex.p.ui.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybevex.db.greendao.model.Facility;
import com.cybevex.p.BaseAppTest;
import com.cybevex.p.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GriddingTest extends BaseAppTest {

    private GriddingActivity openAt(double lon, double lat) {
        GriddingActivity grid = open(GriddingActivity.class, new Intent(app, GriddingActivity.class));
        fix(lon, lat, 10);
        return grid;
    }

    private static void waitForPlan(GriddingActivity grid, String location) {
        TextView title = grid.findViewById(R.id.title_text);
        waitUntil("the floor plan of " + location, () -> location.equals(title.getText().toString())
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Touches the plan at a point given in the plan's own units (the server's 360 wide image). */
    private void touch(GriddingActivity grid, int action, float x, float y) {
        float scale = app.getScreenWidth() / 360f;
        long now = SystemClock.uptimeMillis();
        grid.findViewById(R.id.sf_gridding).dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * scale, y * scale, 0));
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void pointDraggedAndSaved() throws Exception {
        loginDecliningUpdate();
        GriddingActivity grid = openAt(119.6521, 29.0832);
        waitForPlan(grid, "人民路与八一街交叉口");

        // equipment 3001 stands at (60, 50) on the ground level of location 501
        touch(grid, MotionEvent.ACTION_DOWN, 62, 52);
        touch(grid, MotionEvent.ACTION_MOVE, 152, 92);
        touch(grid, MotionEvent.ACTION_UP, 152, 92);
        grid.findViewById(R.id.tv_gridding_save).performClick();
        confirm();
        waitUntil("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject cell = serverAnswer("get-grid-info", "{\"locationId\":501}").getAsJsonArray("levels").get(0).getAsJsonObject()
                .getAsJsonArray("cells").get(0).getAsJsonObject();
        assertEquals(3001, cell.get("id").getAsLong());
        assertEquals(150, cell.get("x").getAsDouble(), 1.5);
        assertEquals(90, cell.get("y").getAsDouble(), 1.5);
    }

    @Test
    public void otherLocationChosenAndPointOpensItsDetail() {
        loginDecliningUpdate();
        GriddingActivity grid = openAt(119.6521, 29.0832);
        waitForPlan(grid, "人民路与八一街交叉口");

        grid.findViewById(R.id.title_text).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView places = (ListView) popup.getContentView();
        shadowOf(places).populateItems();
        places.getChildAt(1).findViewById(R.id.tv_name).performClick();
        waitForPlan(grid, "婺江大桥北桥头");

        // location 502 has no plan of its own: its equipment 3003 and facility 4002 stand in a row
        touch(grid, MotionEvent.ACTION_DOWN, 112, 42);
        touch(grid, MotionEvent.ACTION_UP, 112, 42);
        confirm();
        waitUntil("the detail screen", () -> shadowOf(grid).peekNextStartedActivity() != null);
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(EquipmentDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("intent_option", 0));
        Facility facility = intent.getParcelableExtra("intent_object");
        assertNotNull(facility);
        assertEquals(4002L, (long) facility.getFacilityId());
        assertEquals(119.6521, intent.getDoubleExtra(InspectionAct.gpsLonKey, 0), 1e-6);
        assertEquals(29.0832, intent.getDoubleExtra(InspectionAct.gpsLatKey, 0), 1e-6);
    }

    @Test
    public void floorsAndSaveRefusedWithoutPlanOrMoves() {
        loginDecliningUpdate();
        GriddingActivity grid = open(GriddingActivity.class, new Intent(app, GriddingActivity.class));
        grid.findViewById(R.id.tv_gridding_floor).performClick();
        assertEquals("当前位置无分层！", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // the next click gets through
        grid.findViewById(R.id.tv_gridding_save).performClick();
        confirm();
        waitUntil("no moves refused", () -> "当前位置无设备数据！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
