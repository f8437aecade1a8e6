package com.baidu.mapapi.map;

import android.os.Bundle;

/**
 * Stand-in for the Baidu map SDK's overlay (no registry serves the SDK): something that the code
 * put on the map, drawn in the order of its z-index, with the extra data that the code hangs on it.
 */
public class Overlay {

    int zIndex;
    boolean visible = true;
    private Bundle extraInfo;

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
