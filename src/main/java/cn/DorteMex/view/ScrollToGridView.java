/*
 * GridView that measures at full content height, for use inside a scrolling parent.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ScrollToGridView extends GridView {
	public ScrollToGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollToGridView(Context context) {
		super(context);
	}

	public ScrollToGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps its mode in the top two bits, so the size is shifted to fit the
		// remaining 30.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
