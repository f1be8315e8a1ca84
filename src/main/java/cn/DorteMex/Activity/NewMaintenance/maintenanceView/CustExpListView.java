/*
 * Measures the list with an unbounded height so it reports the full height of its rows to its
 * parent, while the width spec passes through unchanged.
 */
package cn.DorteMex.Activity.NewMaintenance.maintenanceView;

import android.content.Context;
import android.util.AttributeSet;

import cn.DorteMex.view.AnimatedExpandableListView;

public class CustExpListView extends AnimatedExpandableListView {

    public CustExpListView(Context context) {
        super(context);
    }

    public CustExpListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustExpListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最大高度测量，使列表显示全部条目
        int expandSpec = MeasureSpec.makeMeasureSpec( Integer.MAX_VALUE >> 2, MeasureSpec . AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
