package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu Map SDK's OverlayOptions: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing.
 */
public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
