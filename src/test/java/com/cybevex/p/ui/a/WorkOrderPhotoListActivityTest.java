package com.cybevex.p.ui.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.model.LocalDefectRecordImg;
import com.cybevex.p.BaseAppTest;
import com.cybevex.p.R;
import com.cybevex.p.model.InspectionWork;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

public class WorkOrderPhotoListActivityTest extends BaseAppTest {

    /** The photo screen as the inspection screen's camera button opens it, for the open order 5001. */
    private WorkOrderPhotoListActivity openPhotos() {
        InspectionWork work = new InspectionWork();
        work.setWorkOrderId(5001L);
        work.setStatus(1);
        InspectionAct act = open(InspectionAct.class, new Intent(app, InspectionAct.class).putExtra("inspection_work_order", work));
        act.findViewById(R.id.rlay_camera).performClick();
        return next(act, WorkOrderPhotoListActivity.class);
    }

    private static RecyclerView.ViewHolder cell(WorkOrderPhotoListActivity photos, int position) {
        RecyclerView grid = photos.findViewById(R.id.recyclerview);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position);
    }

    /** Taps the take-photo cell, picks the gallery and answers it with an image file. */
    private void addFromGallery(WorkOrderPhotoListActivity photos, File image) {
        cell(photos, 0).itemView.findViewById(R.id.iv_takephoto).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup items = (ViewGroup) ((ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        items.getChildAt(1).performClick(); // 从相册选择
        Intent gallery = shadowOf(photos).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(photos).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    private File image() throws Exception {
        File image = new File(Environment.getExternalStorageDirectory(), "DCIM/site.png");
        image.getParentFile().mkdirs();
        try (InputStream in = new URL(System.getProperty("cybevex.baseUrl") + "/images/9001").openStream()) {
            Files.write(image.toPath(), in.readAllBytes());
        }
        return image;
    }

    private int serverPhotos() throws Exception {
        return serverAnswer("get-work-order-images", "{\"groupId\":20566,\"userId\":101,\"workOrderId\":5001}").getAsJsonArray("photos").size();
    }

    @Test
    public void addUploadAndDeletePhotos() throws Exception {
        login();
        WorkOrderPhotoListActivity photos = openPhotos();
        waitUntil("the photos", () -> true);
        addFromGallery(photos, image());
        RecyclerView grid = photos.findViewById(R.id.recyclerview);
        assertEquals(2, grid.getAdapter().getItemCount());

        photos.onBackPressed();
        waitUntil("the upload", () -> "图片已上传".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, serverPhotos());

        WorkOrderPhotoListActivity again = openPhotos();
        RecyclerView shown = again.findViewById(R.id.recyclerview);
        waitUntil("the uploaded photo", () -> shown.getAdapter().getItemCount() == 2);
        cell(again, 1).itemView.findViewById(R.id.iv_delete).performClick();
        waitUntil("the deletion", () -> shown.getAdapter().getItemCount() == 1);
        assertEquals(0, serverPhotos());
    }

    @Test
    public void failedUploadIsKeptAndShownOffline() throws Exception {
        login();
        File image = image();
        server.stop();
        WorkOrderPhotoListActivity photos = openPhotos();
        addFromGallery(photos, image);
        photos.onBackPressed();
        waitUntil("the photo kept", () -> DatabaseHolder.getDaoSession(app).getLocalDefectRecordImgDao().count() == 1);
        LocalDefectRecordImg kept = DatabaseHolder.getDaoSession(app).getLocalDefectRecordImgDao().loadAll().get(0);
        assertEquals(5001, kept.getWorkOrderId());
        assertEquals(image.getPath(), kept.getImgPaths());

        WorkOrderPhotoListActivity again = openPhotos();
        RecyclerView shown = again.findViewById(R.id.recyclerview);
        waitUntil("the kept photo", () -> shown.getAdapter().getItemCount() == 2);
    }
}
