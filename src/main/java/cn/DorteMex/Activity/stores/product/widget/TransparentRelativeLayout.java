/*
 * Draws a RelativeLayout whose children can be covered by a translucent white wash. dispatchDraw
 * paints the children first, then, while the flag from setTransparent is on, fills the layout's
 * full bounds over them.
 */
package cn.DorteMex.Activity.stores.product.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

public class TransparentRelativeLayout extends RelativeLayout {
    private boolean mTransparent;
    /**
     * One anti-aliased Paint, made in each constructor and reused for every overlay draw.
     */
    private Paint mPaint;

    public TransparentRelativeLayout(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public TransparentRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public TransparentRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mTransparent) {
            mPaint.setColor(Color.parseColor("#a0ffffff"));
            canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        }
    }

    /**
     * Only stores the flag; the overlay appears or disappears on the layout's next draw pass.
     */
    public void setTransparent(boolean transparent) {
        mTransparent = transparent;
    }
}
