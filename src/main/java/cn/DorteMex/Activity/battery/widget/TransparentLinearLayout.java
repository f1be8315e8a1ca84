/*
 * A LinearLayout that can paint a translucent white layer over everything it contains.
 * dispatchDraw draws the children first and then, while the flag is set, fills the full bounds
 * with semi-transparent white. The paint is created in every constructor because dispatchDraw uses
 * it without a null check.
 */
package cn.DorteMex.Activity.battery.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class TransparentLinearLayout extends LinearLayout {
    private Paint mPaint;
    private boolean mTransparent;

    public TransparentLinearLayout(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public TransparentLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public TransparentLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the rectangle that follows lands on top of them.
        super.dispatchDraw(canvas);
        if (mTransparent) {
            // The ARGB string gives white with partial alpha, so the children stay visible
            // underneath.
            mPaint.setColor(Color.parseColor("#a0ffffff"));
            canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        }
    }

    /**
     * Only stores the flag, which is read during the next draw. This call does not request a
     * redraw itself.
     */
    public void setTransparent(boolean transparent) {
        mTransparent = transparent;
    }
}
