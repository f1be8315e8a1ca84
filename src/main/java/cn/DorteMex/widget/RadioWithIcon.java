/*
 * A RadioButton that, when it has a right-hand compound drawable, draws its text and that drawable
 * as one block centred across the button. Before each draw it measures the text and adds the
 * drawable's intrinsic width and the compound padding. It then sets the right padding to the
 * leftover width and shifts the canvas right by half of it.
 */
package cn.DorteMex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class RadioWithIcon extends RadioButton {
    public RadioWithIcon(Context context) {
        super(context);
    }

    public RadioWithIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RadioWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            // getCompoundDrawables orders its entries left, top, right, bottom, so index 2 is the
            // right drawable.
            Drawable rightDrawable = drawables[2];
            if (rightDrawable != null) {
                // Center the text together with the right drawable
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = rightDrawable.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
