package com.luck.picture.lib.config;

/** Stand-in for PictureSelector's media kinds (no registry serves the library). */
public final class PictureMimeType {

    private static final int IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return IMAGE;
    }

    /** The MIME type that Android's picker is asked for. */
    public static String toMimeType(int mimeType) {
        return mimeType == IMAGE ? "image/*" : "*/*";
    }
}
