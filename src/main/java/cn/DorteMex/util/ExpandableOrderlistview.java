/*
 * An ExpandableListView that always measures its height with an AT_MOST spec of Integer.MAX_VALUE
 * >> 2, so it reports the full height of its content.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class ExpandableOrderlistview extends ExpandableListView {

	public ExpandableOrderlistview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps the mode in the top two bits, so the size is shifted right by two to
		// stay within the 30 bits left for it.
		super.onMeasure(
				widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
						MeasureSpec.AT_MOST));
	}
}
