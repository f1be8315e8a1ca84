package cn.DorteMex.Activity.evaluation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List of the products left to comment on the evaluate-success page. It sits inside the page's
 * scroll view, so it measures to the full height of all rows instead of scrolling itself (as
 * XGGGridView does for grids).
 */
public class EvaluateSuccessXGGListView extends ListView {

    public EvaluateSuccessXGGListView(Context context) {
        super(context);
    }

    public EvaluateSuccessXGGListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluateSuccessXGGListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
