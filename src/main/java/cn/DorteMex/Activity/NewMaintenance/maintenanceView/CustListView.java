/*
 * Makes a ListView take the summed height of all its rows instead of the height its parent offers;
 * the incoming height spec is ignored.
 */
package cn.DorteMex.Activity.NewMaintenance.maintenanceView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CustListView extends ListView {

    public CustListView(Context context) {
        super(context);
    }

    public CustListView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public CustListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最大高度测量，使列表显示全部条目
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
