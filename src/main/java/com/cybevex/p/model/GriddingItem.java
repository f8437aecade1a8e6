package com.cybevex.p.model;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * One icon drawn on the floor plan: where it stands on screen, its picture, and the point it
 * stands for (the device id, its label and its position on the plan).
 */
public class GriddingItem {
    public Rect rect;
    public Bitmap icon;
    private long deviceId;
    private String type;
    private float x;
    private float y;

    public long getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public float getX() {
        return this.x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return this.y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
