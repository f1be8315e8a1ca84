package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for EaseUI / Hyphenate chat (old EaseUI 3.x API, missing from the served ease-im-kit 3.9.2)'s ShadowLayout: no IM chat UI here: the widgets lay out nothing but their own empty views and hold no messages. A frame that draws a soft shadow behind its children.
 */
public class ShadowLayout extends FrameLayout {
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean shadowed = true;
    private int shadowColor = 0x33000000;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        shadowPaint.setColor(0);
    }

    public void setIsShadowed(boolean shadowed) {
        this.shadowed = shadowed;
        invalidate();
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        invalidate();
    }

    /** Draws a soft shadow inside the padding, behind the children. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (shadowed) {
            float radius = 4 * getResources().getDisplayMetrics().density;
            shadowPaint.setShadowLayer(radius, 0, radius / 2, shadowColor);
            shadowPaint.setColor(0xFFFFFFFF);
            rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            canvas.drawRect(rect, shadowPaint);
        }
        super.dispatchDraw(canvas);
    }
}
