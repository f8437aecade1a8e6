package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector's chosen file (no registry serves the library). The replacement
 * doesn't compress, so a file is never marked compressed and its path is the one to use.
 */
public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }
}
