package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Stand-in for EaseUI / Hyphenate chat (old EaseUI 3.x API, missing from the served ease-im-kit 3.9.2)'s EaseExpandGridView: no IM chat UI here: the widgets lay out nothing but their own empty views and hold no messages. A plain grid that shows all its rows.
 */
public class EaseExpandGridView extends GridView {
    public EaseExpandGridView(Context context) {
        super(context);
    }

    public EaseExpandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Measures all rows, so the grid never scrolls inside a scrolling parent. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
