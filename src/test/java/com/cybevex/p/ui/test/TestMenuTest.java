package com.cybevex.p.ui.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.model.Location;
import com.cybevex.db.greendao.model.MapTracks;
import com.cybevex.db.snappydb.cache.DatabaseProvider;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.util.FileUtil;
import com.cybevex.net.util.JsonUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.BaseAppTest;
import com.cybevex.p.R;

import com.snappydb.SnappydbException;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

public class TestMenuTest extends BaseAppTest {

    private static String row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_name)).getText() + " " + ((TextView) holder.itemView.findViewById(R.id.tv_distance)).getText();
    }

    /** The menu runs in a session: the user that a login caches. */
    private TestActivity menu() {
        UserInfo.setCacheUserInfo(app, JsonUtil.fromJson("{\"userId\":101,\"userName\":\"zhangsan\",\"groupId\":20566}", UserInfo.class));
        PrefsUtil.putLong(app, "group_id", 20566L);
        return open(TestActivity.class, new Intent(app, TestActivity.class));
    }

    private static void click(Activity screen, int id) throws InterruptedException {
        Thread.sleep(350); // the buttons let one click through every 200 or 300 ms
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /** The menu opens each of its tries. */
    @Test
    public void menuOpensEachTry() throws Exception {
        TestActivity menu = menu();
        int[] entries = {R.id.id_map_track_list, R.id.id_location_list, R.id.id_refreshlayout, R.id.id_rxjava_retrofit2, R.id.id_snappydb};
        Class<?>[] screens = {TestMapTrackListActivity.class, TestLocationListActivity.class, TestRefreshlayoutActivity.class,
                TestRetrofitActivity.class, TestSnappydbSnippetActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(menu, entries[i]);
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** A pull lists the stored track points. */
    @Test
    public void mapTrackListShowsStoredPointsOnPull() {
        DatabaseHolder.getDaoSession(app).getMapTracksDao().insert(new MapTracks(null, 20566L, 5001L, 1L, 2000L, 119.652, 29.083, 5f, 61, 101L, "imei", 3L));
        TestMapTrackListActivity screen = open(TestMapTrackListActivity.class, new Intent(app, TestMapTrackListActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        screen.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitUntil("tracks listed", () -> list.getAdapter().getItemCount() > 1);
        assertTrue(row(list, 0).startsWith("119.652, 29.083 "));
    }

    /** The group's locations are listed nearest first from the fix. */
    @Test
    public void locationListSortsGroupLocationsByDistanceFromFix() {
        PrefsUtil.putLong(app, "group_id", 20566L);
        Location near = new Location();
        near.setLocationId(503);
        near.setGroupId(20566);
        near.setName("双龙南街公交站");
        near.setLon(119.6465);
        near.setLat(29.0901);
        Location far = new Location();
        far.setLocationId(502);
        far.setGroupId(20566);
        far.setName("婺江大桥北桥头");
        far.setLon(119.6580);
        far.setLat(29.0795);
        DatabaseHolder.getDaoSession(app).getLocationDao().insertInTx(far, near);
        TestLocationListActivity screen = open(TestLocationListActivity.class, new Intent(app, TestLocationListActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        fix(119.6465, 29.0910, 10);
        waitUntil("locations listed", () -> list.getAdapter().getItemCount() > 2);
        assertEquals("双龙南街公交站 100米", row(list, 0));
        assertTrue(row(list, 1).startsWith("婺江大桥北桥头 "));
    }

    /** An employee put under its name is listed by its key, then deleted. */
    @Test
    public void snappydbPutsListsAndDeletesEmployees() throws Exception {
        TestActivity menu = menu();
        click(menu, R.id.id_snappydb);
        TestSnappydbSnippetActivity snippet = next(menu, TestSnappydbSnippetActivity.class);
        ((EditText) snippet.findViewById(R.id.name)).setText("Li");
        ((EditText) snippet.findViewById(R.id.zipCode)).setText("321000");
        snippet.findViewById(R.id.btnPut).performClick();
        waitUntil("put", () -> keys().length == 1);
        snippet.findViewById(R.id.btnGet).performClick();
        ListAdapter listed = listed(next(snippet, TestSnappydbListActivity.class));
        waitUntil("listed", () -> listed.getCount() == 1);
        assertEquals("Employee:Li", listed.getItem(0));

        snippet.findViewById(R.id.btnDel).performClick();
        assertEquals(0, keys().length);
        snippet.findViewById(R.id.btnGet).performClick();
        ListAdapter empty = listed(next(snippet, TestSnappydbListActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, empty.getCount());
    }

    private String[] keys() {
        try {
            return DatabaseProvider.getDatabase(app).findKeys("Employee:");
        } catch (SnappydbException e) {
            throw new AssertionError(e);
        }
    }

    private static ListAdapter listed(Activity screen) {
        return ((HeaderViewListAdapter) ((ListView) screen.findViewById(R.id.xlistview)).getAdapter()).getWrappedAdapter();
    }

    /** A pull shows the spinner, which stops 200 ms later. */
    @Test
    public void refreshLayoutStopsItsSpinner() {
        TestRefreshlayoutActivity screen = open(TestRefreshlayoutActivity.class, new Intent(app, TestRefreshlayoutActivity.class));
        android.support.v4.widget.SwipeRefreshLayout layout = screen.findViewById(R.id.swipeRefreshLayout);
        layout.setRefreshing(true);
        screen.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(layout.isRefreshing());
    }

    /** The tries of outside services and of the portal reach the server replacement that the setting names. */
    @Test
    public void retrofitTriesReachTheServerThatTheSettingNames() throws Exception {
        System.setProperty("cybevex.testHost", System.getProperty("cybevex.baseUrl"));
        TestRetrofitActivity screen = open(TestRetrofitActivity.class, new Intent(app, TestRetrofitActivity.class));

        click(screen, R.id.btn_get);
        waitUntil("movies", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("MovieModel{count=1, start=0, total=3, title='电影榜单'"));
        click(screen, R.id.btn_post);
        waitUntil("ip", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("region='浙江'"));
        click(screen, R.id.btn_get_version);
        waitUntil("version", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("AppVersion{versionCode=2, versionName='1.0.1'"));
        click(screen, R.id.btn_get_demo);
        TextView result = screen.findViewById(R.id.tv_result);
        waitUntil("demo", () -> result.getText().toString().equals("结果：{\"groupId\":\"123456789\"}"));
        click(screen, R.id.btn_get_thumbnail);
        File downloads = new File(FileUtil.getOrCreateFolder(FileUtil.downloadDir));
        waitUntil("images", () -> new File(downloads, "20170320164630113.jpg").length() > 0 && new File(downloads, "sy_04.png").length() > 0);
        click(screen, R.id.btn_get_file_entity);
        waitUntil("the file entry and its document", () -> result.getText().toString().startsWith("结果：FileEntry{")
                && new File(downloads, "locations.zip").length() > 0);
        settle();
    }
}
