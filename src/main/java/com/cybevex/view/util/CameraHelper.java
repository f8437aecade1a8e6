package com.cybevex.view.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.cybevex.net.util.PrefsUtil;

import java.io.File;

/**
 * Takes a photo with the device's camera app into a new file in the app's pictures folder; the
 * file's path is there once the activity receives the result.
 */
public class CameraHelper {
    private final Activity activity;
    private String photoPath;

    public CameraHelper(Activity activity) {
        this.activity = activity;
    }

    public void openCamera(int requestCode) {
        File photo = newFile(activity, "IMG_");
        photoPath = photo.getAbsolutePath();
        // Kept in the preferences too, for a helper made anew after the activity is recreated
        // while the camera app is open.
        PrefsUtil.putString(activity, "camera_photo_path", photoPath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        putOutput(intent, uriForFile(activity, photo));
        activity.startActivityForResult(intent, requestCode);
    }

    public void open(int requestCode) {
        openCamera(requestCode);
    }

    public void takePhoto(int requestCode) {
        openCamera(requestCode);
    }

    /**
     * The file of the last photo asked for; it exists only if the photo was taken.
     */
    public String getPhotoPath() {
        return photoPath != null ? photoPath : PrefsUtil.getString(activity, "camera_photo_path", null);
    }

    public String getPath() {
        return getPhotoPath();
    }

    public String getImagePath() {
        return getPhotoPath();
    }

    static File newFile(Context context, String prefix) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    /**
     * From Android 7 on, files are handed to other apps through the app's FileProvider.
     */
    static Uri uriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Lets the other app write its result to the given uri.
     */
    static void putOutput(Intent intent, Uri output) {
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.setClipData(ClipData.newRawUri("output", output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }
}
