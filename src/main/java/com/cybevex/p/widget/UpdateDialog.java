package com.cybevex.p.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.cybevex.app.util.AppUpdater;
import com.cybevex.net.model.AppVersion;

/**
 * Tells of a newer version with its notes and offers to download it. A forced update cannot be
 * put off or cancelled.
 */
public class UpdateDialog extends DialogFragment {
    private AppUpdater updater;
    private AppVersion version;

    public static UpdateDialog newInstance(AppUpdater updater, AppVersion version) {
        UpdateDialog dialog = new UpdateDialog();
        dialog.updater = updater;
        dialog.version = version;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system, the updater and version are gone: the offer is dropped, and
        // the next check makes it again.
        if (version == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean forced = Boolean.TRUE.equals(version.getIsFocusUpdating());
        setCancelable(!forced);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("发现新版本 " + version.getVersionName())
                .setMessage(version.getVersionDescribe())
                .setPositiveButton("立即更新", (dialog, which) -> updater.download(version.getDownloadUrl()));
        if (!forced) {
            builder.setNegativeButton("以后再说", null);
        }
        return builder.create();
    }
}
