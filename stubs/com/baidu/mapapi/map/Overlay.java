package com.baidu.mapapi.map;

import android.os.Bundle;

/**
 * Stand-in for Baidu Map SDK's Overlay: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing. It keeps its values; nothing is drawn.
 */
public class Overlay {
    private Bundle extraInfo;
    private int zIndex;

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public int getZIndex() {
        return zIndex;
    }

    void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public void remove() {
    }
}
