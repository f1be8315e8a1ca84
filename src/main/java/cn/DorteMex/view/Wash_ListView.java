/*
 * A ListView that passes an AT_MOST height bound so large that it measures itself to the full
 * height of all its rows.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

@Deprecated
public class Wash_ListView extends ListView {

	public Wash_ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    // Shifting by two keeps the size inside the bits a MeasureSpec leaves free beside its
	    // mode.
	    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
	            MeasureSpec.AT_MOST));
	}
}
