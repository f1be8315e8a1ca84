package cn.DorteMex.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid shown at full height inside a scrolling parent. isOnMeasure is true while the grid
 * measures itself, so adapters can skip binding for the measuring passes of getView.
 */
public class MyGridGetView extends GridView {

    public boolean isOnMeasure;

    public MyGridGetView(Context context) {
        super(context);
    }

    public MyGridGetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridGetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        isOnMeasure = true;
        // An AT_MOST spec with a huge size lets the grid measure every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        isOnMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }
}
