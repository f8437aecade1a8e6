package com.luck.picture.lib.config;

/** Stand-in for PictureSelector's constants (no registry serves the library). */
public final class PictureConfig {

    /** Selection mode: more than one file may be chosen. */
    public static final int MULTIPLE = 2;
    /** The request code that the callers use for the gallery. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
