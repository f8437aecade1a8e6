package com.cybevex.view.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.cybevex.net.util.PrefsUtil;

import java.io.File;

/**
 * Gets a square picture for a profile: takes a photo or takes a picked image, then has the
 * device's crop app cut it into a new file, whose path getImagePath gives.
 */
public class ImagePicker {
    private final Context context;
    private final CameraHelper cameraHelper;
    private String imagePath;

    public ImagePicker(Context context) {
        this.context = context;
        this.cameraHelper = new CameraHelper((Activity) context);
    }

    public void takePhoto(int requestCode) {
        cameraHelper.openCamera(requestCode);
    }

    /**
     * Crops the photo last taken.
     */
    public void cropPhoto(int requestCode) {
        cropImage(CameraHelper.uriForFile(context, new File(cameraHelper.getPhotoPath())), requestCode);
    }

    public void cropImage(Uri uri, int requestCode) {
        File cropped = CameraHelper.newFile(context, "CROP_");
        imagePath = cropped.getAbsolutePath();
        // Kept as CameraHelper keeps its photo, for a picker made anew while the crop app is open.
        PrefsUtil.putString(context, "crop_image_path", imagePath);
        Intent intent = new Intent("com.android.camera.action.CROP");
        CameraHelper.putOutput(intent, CameraHelper.uriForFile(context, cropped));
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * The file of the last crop asked for.
     */
    public String getImagePath() {
        return imagePath != null ? imagePath : PrefsUtil.getString(context, "crop_image_path", null);
    }
}
