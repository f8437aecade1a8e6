package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's overlay description (no registry serves the SDK). */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
