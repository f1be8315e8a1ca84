/*
 * Holds one sub-area as fractions of a width and height; SplitLayout.buildCustomRects scales each
 * edge to pixels.
 */
package com.dortemex.splitview;

/**
 * 比例（百分比）
 */
public final class RatioRect {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public RatioRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
