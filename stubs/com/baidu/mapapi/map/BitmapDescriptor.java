package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's marker image (no registry serves the SDK): a drawable resource. */
public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
