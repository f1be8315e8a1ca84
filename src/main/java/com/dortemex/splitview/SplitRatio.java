/*
 * Holds one custom region as fractions of view width (left, right) and height (top, bottom),
 * scaled by SplitHelper.buildCustomRects.
 */
package com.dortemex.splitview;

public final class SplitRatio {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public SplitRatio(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

}
