package com.cybevex.p.ui.a;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cybevex.p.BaseAppTest;
import com.cybevex.p.R;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** What the plan and defect work-order screens' tests share: the server's view of the data, rows, photos and dialogs. */
abstract class WorkOrderTest extends BaseAppTest {

    /** Whether the app started the service since the last look. */
    boolean started(Class<?> service) {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; )
            if (intent.getComponent().getClassName().equals(service.getName())) return true;
        return false;
    }

    /** Whether ToastUtil showed the text in its own toast view. */
    boolean toasted(String message) {
        for (Toast toast : shadowOf(app).getShownToasts())
            if (toast.getView() != null && message.equals(text(toast.getView(), R.id.message))) return true;
        return false;
    }

    /** The list's row at a position, once the list holds it (the header is position 0). */
    static View row(ListView list, int position) {
        waitUntil("row " + position, () -> list.getAdapter().getCount() > position + 1);
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The first view under root that shows the text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps a choice of the action sheet that is showing. */
    static void choose(String item) {
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item).performClick();
    }

    /** Confirms the "要提交吗？" question that a submit button asks. */
    static void confirm() {
        waitUntil("the question", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("要提交吗？"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Ticks one member of the team in the participant dialog that the label opens. */
    static void chooseParticipant(Activity screen, int label, String name) {
        screen.findViewById(label).performClick();
        waitUntil("the team", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog team = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView members = (ListView) withText(team.getWindow().getDecorView(), name).getParent();
        members.performItemClick(null, members.indexOfChild(withText(members, name)), 0);
        team.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the participant", () -> name.equals(text(screen.findViewById(android.R.id.content), label)));
    }

    /** A small JPEG, as the camera or gallery leaves one. */
    File photo(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff2288cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Picks a photo from the gallery through the screen's add-photo button. */
    void pickPhoto(Activity screen, String name) throws Exception {
        screen.findViewById(R.id.iv_takephoto).performClick();
        choose(screen.getString(R.string.open_gallery_text_hint));
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        File file = photo(new File(app.getExternalFilesDir(null), name));
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}
