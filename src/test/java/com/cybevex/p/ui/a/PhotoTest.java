package com.cybevex.p.ui.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevex.p.BaseAppTest;
import com.cybevex.p.R;
import com.cybevex.p.model.ImgData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoTest extends BaseAppTest {

    private String photo(String name) throws Exception {
        File file = new File(app.getExternalFilesDir(null), name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    private static String title(Activity viewer) {
        return ((TextView) viewer.findViewById(R.id.title_text)).getText().toString();
    }

    private static void click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** Opens the grid of photos in edit mode, as a screen that lets the user change its photos would. */
    private PhotoListActivity grid(ArrayList<String> paths) {
        return open(PhotoListActivity.class, new Intent(app, PhotoListActivity.class)
                .putExtra("intent_is_edit_photo", true).putStringArrayListExtra("intent_photo_list", paths));
    }

    @Test
    public void workOrderPhotoDeletedOnServerAndLocalOneAtOnce() throws Exception {
        login();
        ArrayList<ImgData> photos = new ArrayList<>();
        String base = System.getProperty("cybevex.baseUrl");
        photos.add(new ImgData(9007, base + "/images/9007", base + "/images/9007?thumbnail=true"));
        String local = photo("local");
        photos.add(new ImgData(0, local, local));
        // what the work order's photo grid hands the viewer
        PhotoViewerActivity viewer = open(PhotoViewerActivity.class, new Intent(app, PhotoViewerActivity.class)
                .putExtra("intent_current_position", 0).putExtra("intent_is_edit_photo", true)
                .putExtra("intent_is_AppImgData_Object", true).putExtra("intent_work_order_id", 5003L)
                .putExtra("intent_photo_viewer_img_data_flag", 1).putParcelableArrayListExtra("intent_photo_list", photos));
        assertEquals("1 / 2", title(viewer));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.bottom_layout).getVisibility());

        viewer.findViewById(R.id.btn_delete).performClick();
        waitUntil("the server's photo removed", () -> "1 / 1".equals(title(viewer)));
        assertEquals(0, serverAnswer("get-work-order-images", "{\"workOrderId\":5003}").getAsJsonArray("photos").size());
        List<ImgData> left = shadowOf(viewer).getResultIntent().getParcelableArrayListExtra("intent_result_photo_list");
        assertEquals(local, left.get(0).getImgUrl());

        Thread.sleep(550); // the delete button lets one click through every 500 ms
        viewer.findViewById(R.id.btn_delete).performClick();
        assertTrue(viewer.isFinishing());
        assertTrue(shadowOf(viewer).getResultIntent().getParcelableArrayListExtra("intent_result_photo_list").isEmpty());
    }

    @Test
    public void gridEditedAndReturned() throws Exception {
        ArrayList<String> paths = new ArrayList<>(List.of(photo("a"), photo("b"), photo("c")));
        PhotoListActivity grid = grid(new ArrayList<>(paths));
        RecyclerView recycler = grid.findViewById(R.id.recyclerview);
        assertEquals(4, recycler.getAdapter().getItemCount());

        // the cross on a deletes it
        recycler.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, recycler.getAdapter().getItemCount());

        // a photo from the gallery is added
        recycler.getChildAt(0).findViewById(R.id.iv_takephoto).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), grid.getString(R.string.open_gallery_text_hint));
        Intent pick = shadowOf(grid).getNextStartedActivity();
        String d = photo("d");
        shadowOf(grid).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(d))));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, recycler.getAdapter().getItemCount());

        // b opened full screen and deleted there
        recycler.getChildAt(1).findViewById(R.id.iv_photo).performClick();
        Intent show = shadowOf(grid).peekNextStartedActivity();
        PhotoViewerActivity viewer = next(grid, PhotoViewerActivity.class);
        assertEquals("1 / 3", title(viewer));
        viewer.findViewById(R.id.btn_delete).performClick();
        assertEquals("1 / 2", title(viewer));
        shadowOf(grid).receiveResult(show, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());

        grid.onBackPressed();
        assertEquals(513, shadowOf(grid).getResultCode());
        assertEquals(List.of(paths.get(2), d), shadowOf(grid).getResultIntent().getStringArrayListExtra("intent_result_photo_list"));
    }

    @Test
    public void gridRefusesATenthPhoto() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 9; i++) paths.add(photo("p" + i));
        PhotoListActivity grid = grid(paths);
        RecyclerView recycler = grid.findViewById(R.id.recyclerview);
        recycler.getChildAt(0).findViewById(R.id.iv_takephoto).performClick();
        assertEquals("不能添加超过9张图片！", ShadowToast.getTextOfLatestToast());
    }
}
