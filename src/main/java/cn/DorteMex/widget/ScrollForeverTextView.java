/*
 * TextView that always reports itself focused. A TextView with marquee ellipsizing scrolls only
 * while focused, so its text keeps scrolling without real focus.
 */
package cn.DorteMex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 重写isFocused，使之一致处于获得焦点的位置。
 */
@Deprecated
public class ScrollForeverTextView extends TextView {
    public ScrollForeverTextView(Context context) {
        super(context);
    }

    public ScrollForeverTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollForeverTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
