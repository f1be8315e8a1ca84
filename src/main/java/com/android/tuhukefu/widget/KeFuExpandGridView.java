package com.android.tuhukefu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that is as tall as all its rows, for use inside a scrolling container.
 */
public class KeFuExpandGridView extends GridView {

    public KeFuExpandGridView(Context context) {
        super(context);
    }

    public KeFuExpandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeFuExpandGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
