/*
 * Decodes an image file and re-compresses it as JPEG or PNG according to its extension, then
 * returns the bytes as one Base64 string. It returns null when the path is empty, the file won't
 * decode or compression throws.
 */
package com.cybevex.net.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * 将图片编码为字符串
 *
 */
public class ImageEncoder {

    /**
     * Turns exceptions from decoding into null, matching the null that decodeFile itself returns
     * for a missing or undecodable file.
     */
    private static Bitmap decodeBitmap(String imagePath) {
        try {
            return BitmapFactory.decodeFile(imagePath);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The quality value is passed straight to Bitmap.compress, which expects a value from 0 to
     * 100.
     */
    public static String compressToBase64(final String imagePath, final int quality) {
        @SuppressWarnings("UnusedAssignment") Bitmap bitmap = null;
        if (StringUtil.isNotEmpty(imagePath)) {
            bitmap = decodeBitmap(imagePath);
        }

        if (bitmap == null) {
            return null;
        }

        ByteArrayOutputStream baos = null;
        byte[] bytes;
        try {
            baos = new ByteArrayOutputStream();

            // Matching is case-insensitive and only ".jpg", ".jpeg" and ".png" are compressed. PNG is
            // lossless, so quality has no effect there.
            String lowerPath = imagePath.toLowerCase(Locale.ROOT);
            if (lowerPath.endsWith(".jpg") || lowerPath.endsWith(".jpeg")) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            } else if (lowerPath.endsWith(".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
            }
            baos.flush();
            baos.close();

            // 转换为byte数组
            bytes = baos.toByteArray();

            // NO_WRAP keeps the Base64 output on one line with no line breaks.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        } finally {
            // The stream was already closed above, and closing a ByteArrayOutputStream again has
            // no effect.
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }

        }
    }

}
