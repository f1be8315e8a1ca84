package cn.DorteMex.widget.wheel.adapters;

import android.content.Context;
import android.util.TypedValue;

/**
 * Base of the text adapters: keeps the context and the text style; subclasses give the items.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /** Default text colour. */
    public static final int DEFAULT_TEXT_COLOR = 0xFF333333;
    /** Default text size in sp. */
    public static final int DEFAULT_TEXT_SIZE = 18;

    protected final Context context;
    private int textColor = DEFAULT_TEXT_COLOR;
    private float textSize;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
        setTextSize(DEFAULT_TEXT_SIZE);
    }

    /** Sets the text size in sp. */
    public void setTextSize(int sp) {
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public float getTextSize() {
        return textSize;
    }

    @Override
    public int getTextColor() {
        return textColor;
    }
}
