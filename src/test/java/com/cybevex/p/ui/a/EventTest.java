package com.cybevex.p.ui.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevex.p.BaseAppTest;
import com.cybevex.p.R;
import com.cybevex.p.model.AppEventDetail;
import com.cybevex.p.model.AppEventModel;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

public class EventTest extends BaseAppTest {

    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void idle() {
        waitUntil("the main looper", () -> true);
    }

    /** Opens the home page's first recent event, as a tap on its row does. */
    private EventDetailActivity openHomeEvent() {
        MainActivity main = login();
        ListView events = main.findViewById(R.id.lv_sjls);
        waitUntil("recent events", () -> events.getAdapter().getCount() > 0);
        assertEquals("SJ-1202", text(row(events, 0), R.id.tv_title));
        events.performItemClick(row(events, 0), 0, 0);
        EventDetailActivity detail = next(main, EventDetailActivity.class);
        ListView timeline = detail.findViewById(R.id.lv);
        waitUntil("the timeline", () -> timeline.getAdapter().getCount() > 0);
        return detail;
    }

    @Test
    public void recentEventOpensItsTimeline() {
        EventDetailActivity detail = openHomeEvent();
        assertEquals("婺江大桥桥面积水", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        ListView timeline = detail.findViewById(R.id.lv);
        assertEquals(1, timeline.getAdapter().getCount());
        View note = row(timeline, 0);
        assertEquals("李四", text(note, R.id.tv_name));
        assertEquals("路灯维护一班", text(note, R.id.tv_where));
        assertEquals("已疏通排水口，积水排除", text(note, R.id.tv_content));
    }

    @Test
    public void handlingNoteWithPhotosAndPeopleIsAddedToTheEvent() throws Exception {
        EventDetailActivity detail = openHomeEvent();
        detail.findViewById(R.id.btn_add).performClick();
        AddDisposalActivity add = next(detail, AddDisposalActivity.class);
        String shownTime = ((TextView) add.findViewById(R.id.tv_disposal_start_time)).getText().toString();

        // People to notify: one who works on the event, and one found by name.
        add.findViewById(R.id.rl_select_remind_people).performClick();
        Intent pick = shadowOf(add).peekNextStartedActivityForResult().intent;
        SelectRemindPeopleActivity people = next(add, SelectRemindPeopleActivity.class);
        ListView join = people.findViewById(R.id.lv_join_people);
        waitUntil("the event's people", () -> join.getAdapter().getCount() == 2);
        ((EditText) people.findViewById(R.id.et_search_remind_people)).setText("赵");
        people.findViewById(R.id.btn_search).performClick();
        ListView sys = people.findViewById(R.id.lv_sys_people);
        waitUntil("the name search", () -> sys.getAdapter().getCount() == 1);
        assertEquals("赵六", text(row(sys, 0), R.id.tv_name));
        row(join, 0).performClick();
        row(sys, 0).performClick();
        people.findViewById(R.id.btn_confirm).performClick();
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(people).getResultIntent());
        assertEquals("李四、赵六", text(add.getWindow().getDecorView(), R.id.tv_remind_people));

        // A photo from the gallery, then one from the camera.
        ViewGroup photos = add.findViewById(R.id.fl_add_photo);
        photos.findViewById(R.id.iv_takephoto).performClick();
        clickSheetItem(add.getString(R.string.open_gallery_text_hint));
        Intent gallery = shadowOf(add).getNextStartedActivity();
        File picked = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "site.png");
        Files.write(picked.toPath(), PNG);
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Thread.sleep(550); // the add button lets one tap through every 500 ms
        photos.findViewById(R.id.iv_takephoto).performClick();
        clickSheetItem(add.getString(R.string.open_camera_text_hint));
        Intent camera = shadowOf(add).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()).toPath(), PNG);
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(3, photos.getChildCount());
        // A third photo, viewed full screen and deleted there, is not sent.
        Thread.sleep(550);
        photos.findViewById(R.id.iv_takephoto).performClick();
        clickSheetItem(add.getString(R.string.open_gallery_text_hint));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        photos.getChildAt(3).findViewById(R.id.iv_photo).performClick();
        Intent shown = shadowOf(add).getNextStartedActivity();
        PhotoViewerActivity viewer = open(PhotoViewerActivity.class, shown);
        viewer.findViewById(R.id.btn_delete).performClick();
        shadowOf(add).receiveResult(shown, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        assertEquals(3, photos.getChildCount());

        ((EditText) add.findViewById(R.id.et_disposal_result)).setText("桥面排水口已加装格栅");
        idle();
        add.findViewById(R.id.btn_commit_disposal).performClick();
        waitUntil("the note submitted", add::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The event's detail, opened again, shows the note with its time and photos.
        EventDetailActivity again = open(EventDetailActivity.class, detail.getIntent());
        ListView timeline = again.findViewById(R.id.lv);
        waitUntil("the timeline", () -> timeline.getAdapter().getCount() == 2);
        View note = row(timeline, 1);
        assertEquals("张三", text(note, R.id.tv_name));
        assertEquals("桥面排水口已加装格栅", text(note, R.id.tv_content));
        assertEquals(shownTime, text(note, R.id.tv_time));
        assertEquals(2, ((AppEventDetail.AppEventMsgItem) timeline.getAdapter().getItem(1)).photos.size());

        // The person found by name now has the event among those about them.
        JsonObject seen = serverAnswer("get-events", "{\"groupId\":20566,\"userId\":104,\"start\":0,\"end\":20,\"status\":3}")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(1202, seen.get("eventId").getAsInt());
        assertTrue(seen.get("aboutMe").getAsBoolean());
    }

    private static void clickSheetItem(String text) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup items = (ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        items = (ViewGroup) items.getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i)).getText().toString().equals(text)) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no sheet item " + text);
    }

    @Test
    public void unknownEventAndIncompleteNoteAreRefused() {
        AppEventModel.EventItem event = new AppEventModel.EventItem();
        event.eventId = 1299;
        event.name = "已删除的事件";
        login();
        Intent intent = new Intent(app, EventDetailActivity.class).putExtra("EventItem", event);
        EventDetailActivity detail = open(EventDetailActivity.class, intent);
        String refused = "记录不存在：eventId=1299";
        waitUntil("the server's message", () -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ListView) detail.findViewById(R.id.lv)).getAdapter().getCount());

        AddDisposalActivity add = open(AddDisposalActivity.class, intent.setClass(app, AddDisposalActivity.class));
        add.findViewById(R.id.btn_commit_disposal).performClick();
        assertEquals("请选择提醒人员", ShadowToast.getTextOfLatestToast());
        idle();
        add.findViewById(R.id.rl_select_remind_people).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        Intent people = new Intent().putExtra("uidArr", new int[]{103});
        people.putStringArrayListExtra("names", new ArrayList<>(Collections.singletonList("王五")));
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, people);
        idle();
        add.findViewById(R.id.btn_commit_disposal).performClick();
        assertEquals("请输入处置结果", ShadowToast.getTextOfLatestToast());
        idle();
        ((EditText) add.findViewById(R.id.et_disposal_result)).setText("已处理");
        add.findViewById(R.id.btn_commit_disposal).performClick();
        waitUntil("the server's message", () -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }
}
