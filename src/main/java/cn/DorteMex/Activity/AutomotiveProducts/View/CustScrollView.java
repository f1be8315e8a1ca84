/*
 * A ScrollView that decides, gesture by gesture, whether its parent may take over touches. At each
 * ACTION_DOWN, dispatchTouchEvent records whether the content is taller than the view and whether
 * it is already scrolled to the bottom. Later moves then either hand the gesture to the parent or
 * keep it, through requestDisallowInterceptTouchEvent. onLayout refreshes the two heights that
 * this choice compares.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import cn.DorteMex.util.LogUtil;

public class CustScrollView extends ScrollView {
	public CustScrollView(Context context) {
		this(context, null);
	}

	public CustScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private View inner;
	private float yDistance, xDistance, yLast, xLast;

	private int innerMeasuredHeight;
	private int parentMeasuredHeight;

	public int getInnerMeasuredHeight() {
		return innerMeasuredHeight;
	}

	boolean allowDragBottom = true;
	float downY = 0;
	boolean needConsumeTouch = true;
	int maxScroll = -1;

	@Override public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				yDistance = 0;
				xDistance = 0;
				xLast = event.getX();
				yLast = event.getY();
				// Bottom test example: a range of 2000, view height 800 and scrollY 1200 give 2000
				// >= 1998, so allowDragBottom becomes true.
				maxScroll = computeVerticalScrollRange();
				downY = event.getRawY();

				// Content that fits inside the view starts the gesture without blocking the
				// parent.
				if (innerMeasuredHeight > parentMeasuredHeight) {
					needConsumeTouch = true;
				}
				else {
					needConsumeTouch = false;
				}

				if (maxScroll > 0 && ((getScrollY() + getMeasuredHeight()) >= (maxScroll - 2))) {
					allowDragBottom = true;
				}
				else {
					allowDragBottom = false;
				}

				break;
			case MotionEvent.ACTION_MOVE:
				final float curX = event.getX();
				final float curY = event.getY();

				xDistance += Math.abs(curX - xLast);
				yDistance += Math.abs(curY - yLast);
				xLast = curX;
				yLast = curY;

				LogUtil.log(">>>>> xDistance: " + xDistance + "  <>  yDistance: " + yDistance);

				// When the content fits, a move that has so far been more vertical than horizontal
				// goes to the parent and this view drops it; once horizontal movement leads, the
				// view claims the rest of the gesture.
				if (needConsumeTouch == false) {
					if (xDistance > yDistance) {
						needConsumeTouch = true;
					}
					else {
						getParent().requestDisallowInterceptTouchEvent(false);
						return false;
					}
				}
				else {
					// At the bottom, a finger more than 2 px above its touch-down raw Y (pushing
					// the content further up) releases the gesture to the parent.
					if (allowDragBottom && (downY - event.getRawY()) > 2) {
						getParent().requestDisallowInterceptTouchEvent(false);
						return false;
					}
				}
		}

		LogUtil.log(">>>>> allowDragBottom: " + allowDragBottom);
		LogUtil.log(">>>>> needConsumeTouch: " + needConsumeTouch);

		// A gesture at least 50px more horizontal than vertical lets the parent intercept, and
		// this view drops the event; its end is delivered as a cancel.
		if (xDistance > yDistance + 50) {
			getParent().requestDisallowInterceptTouchEvent(false);
			int action = event.getActionMasked();
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
			}
		}
		else {
			// Otherwise the parent is blocked from intercepting only while needConsumeTouch holds,
			// and the ScrollView handles the event normally.
			getParent().requestDisallowInterceptTouchEvent(needConsumeTouch);
			return super.dispatchTouchEvent(event);
		}

		return false;
	}

	@Override protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

	}

	private class VerticalScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

			return Math.abs(distanceY) >= Math.abs(distanceX);
		}
	}

	@Override protected void onFinishInflate() {
		super.onFinishInflate();
		inner = getChildAt(0);
	}

	@Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		if (inner != null) {
			// These heights feed the needConsumeTouch choice at the next ACTION_DOWN.
			innerMeasuredHeight = inner.getMeasuredHeight();
			parentMeasuredHeight = getMeasuredHeight();
		}

	}
}
