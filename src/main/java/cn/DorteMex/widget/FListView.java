/*
 * List that measures tall enough for all its rows by passing a large AT_MOST height to the
 * ListView measure.
 */
package cn.DorteMex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 展开的listview
 *
 */
public class FListView extends ListView {
    public FListView(Context context) {
        super(context);
    }

    public FListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int i, int j) {

        // The width keeps the parent's spec, but the incoming height spec is ignored.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(i, expandSpec);

    }
}
