package cn.DorteMex.util.share.entity;

import android.graphics.drawable.Drawable;

/**
 * Look of the share panel body: a RelativeLayout rule for its gravity, a background colour
 * ("#RRGGBB"), a blurred background drawable and the margins (dp: left, top, right, bottom) of
 * the layer view.
 */
public class CommonShareStyle {

    private int bodyGravity;
    private String backgroundColor;
    private Drawable bodyBlurDrawable;
    private int[] layerViewMargins;

    public int getBodyGravity() {
        return bodyGravity;
    }

    public void setBodyGravity(int bodyGravity) {
        this.bodyGravity = bodyGravity;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public Drawable getBodyBlurDrawable() {
        return bodyBlurDrawable;
    }

    public void setBodyBlurDrawable(Drawable bodyBlurDrawable) {
        this.bodyBlurDrawable = bodyBlurDrawable;
    }

    public int[] getLayerViewMargins() {
        return layerViewMargins;
    }

    public void setLayerViewMargins(int[] layerViewMargins) {
        this.layerViewMargins = layerViewMargins;
    }
}
