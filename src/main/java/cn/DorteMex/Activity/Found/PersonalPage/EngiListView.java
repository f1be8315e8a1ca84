package cn.DorteMex.Activity.Found.PersonalPage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.DorteMex.view.XGGListView;

/**
 * A list that measures its full content height instead of scrolling on its own.
 */
public class EngiListView extends XGGListView {

    public EngiListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // expand to full content height so the list can sit inside a scrolling parent
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
