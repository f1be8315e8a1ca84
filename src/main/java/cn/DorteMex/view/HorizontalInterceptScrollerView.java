/*
 * ScrollView that stops intercepting a gesture once its total horizontal travel exceeds its
 * vertical travel, so a child keeps horizontal swipes while vertical drags still scroll this view.
 * After each layout it records the measured and actual height of its first child.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

@Deprecated
public class HorizontalInterceptScrollerView extends ScrollView {

	private float xDistance, yDistance, xLast, yLast;

	private View inner;

	private int innerMeasuredHeight;
	
	private int innerHeight;
	
	private ScrollViewListener scrollViewListener = null;

	public int getInnerMeasuredHeight() {
		return innerMeasuredHeight;
	}

	public int getInnerHeight() {
		return innerHeight;
	}

	public HorizontalInterceptScrollerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The single content child, captured after inflation so that onLayout can read its
		// heights.
		inner = this.getChildAt(0);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
		super.onLayout(changed, l, t, r, b);
		if (inner != null) {
			innerMeasuredHeight = inner.getMeasuredHeight();
			innerHeight = inner.getHeight();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
			{
				yDistance = 0.0f;
				xDistance = 0.0f;
				xLast = ev.getX();
				yLast = ev.getY();
				break;
			}
			case MotionEvent.ACTION_MOVE:
			{
				final float curX = ev.getX();
				final float curY = ev.getY();
	
				// Travel accumulates as absolute steps: moves of (10,2) and then (8,3) give 18
				// against 5, so the child keeps the gesture.
				xDistance += Math.abs(curX - xLast);
				yDistance += Math.abs(curY - yLast);
				xLast = curX;
				yLast = curY;
	
				if (xDistance > yDistance) {
					return false;
				}
			}
		}
	
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
	public interface ScrollViewListener {
		void onScrollChanged2(int scrollY,
							  int innerMeasuredH,int innerH,int listH);
	}
	 
}
