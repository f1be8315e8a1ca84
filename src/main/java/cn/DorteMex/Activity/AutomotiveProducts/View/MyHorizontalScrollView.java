/*
 * A HorizontalScrollView that forwards every scroll change to an optional
 * OnHorizontalScrollListener. After each layout it also records the measured width of its first
 * child for callers to read.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {

	public MyHorizontalScrollView(Context context) {
		super(context);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private OnHorizontalScrollListener scrollViewListener;

	public void setScrollViewListener(OnHorizontalScrollListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	private View inner;
	private int innerMeasuredWide;

	public int getInnerMeasuredWide() {
		return innerMeasuredWide;
	}

	@Override protected void onFinishInflate() {
		super.onFinishInflate();
		inner = getChildAt(0);
	}

	@Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		if (inner != null) {
			// Stays 0 until a layout pass runs with a child present.
			innerMeasuredWide = inner.getMeasuredWidth();
		}

	}

	@Override protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// Called after the scroll view has updated, with the new and old scroll offsets.
		if (scrollViewListener != null) {
			scrollViewListener.onMyScroll(l, t, oldl, oldt);
		}
	}

	public interface OnHorizontalScrollListener {
		void onMyScroll(int l, int t, int oldl, int oldt);
	}
}
