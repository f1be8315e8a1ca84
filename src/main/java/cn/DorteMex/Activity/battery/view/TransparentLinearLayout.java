/*
 * Draws its children like a plain LinearLayout and, when the transparent flag is on, paints a
 * translucent white layer over the whole area so the contents look faded.
 */
package cn.DorteMex.Activity.battery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TransparentLinearLayout extends LinearLayout {

    private boolean mTransparent;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TransparentLinearLayout(Context context) {
        super(context);
    }

    public TransparentLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TransparentLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes effect on the next draw; the setter does not request a redraw itself.
     */
    public void setTransparent(boolean transparent) {
        mTransparent = transparent;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mTransparent) {
            // The colour is white with alpha 0xa0, about 63 percent opaque, drawn after the
            // children so it covers them.
            mPaint.setColor(Color.parseColor("#a0ffffff"));
            canvas.drawRect(0,0, getWidth(), getHeight(), mPaint);
        }
    }
}
