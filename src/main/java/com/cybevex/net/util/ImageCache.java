/*
 * Loads bitmaps from files on disk and returns null when a file is absent or can't be opened or
 * decoded. loadBitmap opens the file through openStream and is responsible for closing that
 * stream.
 */
package com.cybevex.net.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageCache {

    @SuppressWarnings("FieldCanBeLocal")
    private static final String TAG = "b";
    public static boolean enabled = true;
    private static int cacheVersion = 1;
    @SuppressWarnings("FieldCanBeLocal")
    private static int maxBytes = 1048576;
    public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    public static List<String> paths = new ArrayList<String>();
    public static String basePath;
    public static int count;

    /**
     * Retrieves an cached image from the file system (if it exists)
     */
    public static Bitmap loadBitmap(String path) {
        // return null immediately if not found
        File img = new File(path);
        if (!img.exists()) return null;

        // load image
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_4444 stores two bytes per pixel, half of what ARGB_8888 uses, at the cost of colour
        // depth.
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        options.inInputShareable = true;
        options.inPurgeable = true;
        BufferedInputStream bis = openStream(img);
        if (bis != null) {
            try {
                // decodeStream returns null if the data isn't a decodable image, so null covers
                // that case too.
                bitmap = BitmapFactory.decodeStream(bis, null, options);
            } finally {
                // Closing in finally releases the file handle even if decoding throws, and a
                // failed close is only logged.
                try {
                    bis.close();
                } catch (IOException e) {
                    LogUtil.errorWithException(e.getMessage(), e);
                }
            }
        }

        // return
        return bitmap;
    }

    /**
     * The caller owns and must close the returned stream, and null means the file is missing or
     * couldn't be opened.
     */
    public static BufferedInputStream openStream(File file) {
        if (!file.exists()) {
            return null;
        }
        BufferedInputStream bis;
        try {
            bis = new BufferedInputStream(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            LogUtil.errorWithException(e.getMessage(), e);
            return null;
        }
        return bis;
    }
}
