/*
 * Image view that plays its background as a frame animation: start and stop forward to the
 * AnimationDrawable taken from the background in the attribute constructor.
 */
package com.dortemex.paysdk.ui.recyclerview.header;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 头部帧动画View
 */

public class FrameAnimationView extends ImageView {

    AnimationDrawable scanningDrawable;

    /**
     * Leaves scanningDrawable null, so start and stop do nothing for a view built this way.
     */
    public FrameAnimationView(Context context) {
        super(context);
    }

    public void start() {
        if (scanningDrawable != null) {
            scanningDrawable.start();
        }
    }

    public void stop() {
        if (scanningDrawable != null) {
            scanningDrawable.stop();
        }
    }

    public FrameAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue typedValue = new TypedValue();
        if (typedValue.resourceId != 0) {
            setBackgroundResource(typedValue.resourceId);
        }
        scanningDrawable = (AnimationDrawable) getBackground();

    }
}
