/*
 * A ScrollView that leaves mostly horizontal gestures to its children and never scrolls by itself
 * to bring a requested rectangle into view. It reports scroll changes and scroll stops to an
 * OnVerticalScrollListener. A stop is found by polling: startScrollerTask records scrollY, and the
 * task posted every newCheck ms compares it again. onLayout records the first child's measured
 * height.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	private GestureDetector mGestureDetector;
	View.OnTouchListener mGestureListener;
	private float xDistance, yDistance, yLast, xLast;

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Returning 0 means focus changes and child rectangle requests never move the scroll position.
	 */
	@Override protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		return 0;
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyScrollView(Context context) {
		super(context);
		init();
	}

	/**
	 * Polling interval in milliseconds for scrollerTask.
	 */
	private int newCheck = 100;

	private void init() {
		mGestureDetector = new GestureDetector(new VerticalScrollDetector());
		setFadingEdgeLength(0);

		scrollerTask = new Runnable() {

			@Override
			public void run() {

				int newPosition = getScrollY();
				// Example: polling starts at scrollY 300 and finds 450 after 100 ms, so it
				// reschedules with 450. If it still reads 450 after the next 100 ms,
				// onScrollStopped fires and polling ends until startScrollerTask runs again.
				if (initialPosition - newPosition == 0) {// has stopped

					if (scrollViewListener != null) {
						scrollViewListener.onScrollStopped();
					}
				}
				else {
					initialPosition = getScrollY();
					MyScrollView.this.postDelayed(scrollerTask, newCheck);
				}
			}
		};
	}

	private Runnable scrollerTask;
	private int initialPosition;

	private OnVerticalScrollListener scrollViewListener;

	public void doMeasure() {
		// Both specs being 0 means UNSPECIFIED mode with size 0.
		onMeasure(0, 0);
	}

	public void setScrollViewListener(OnVerticalScrollListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	public void startScrollerTask() {
		initialPosition = getScrollY();
		MyScrollView.this.postDelayed(scrollerTask, newCheck);
	}

	private View inner;
	private int innerMeasuredHeight;

	public int getInnerMeasuredHeight() {
		return innerMeasuredHeight;
	}

	@Override protected void onFinishInflate() {
		super.onFinishInflate();
		inner = getChildAt(0);
	}

	@Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		if (inner != null) {
			innerMeasuredHeight = inner.getMeasuredHeight();
		}

	}

	@Override protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		if (scrollViewListener != null) {
			scrollViewListener.onScrollPositionChanged(l, t, oldl, oldt);
		}
	}

	@Override public boolean onInterceptTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Each gesture starts its horizontal and vertical totals from zero.
				yDistance = 0;
				xDistance = 0;
				xLast = ev.getX();
				yLast = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				final float curX = ev.getX();
				final float curY = ev.getY();

				xDistance += Math.abs(curX - xLast);
				yDistance += Math.abs(curY - yLast);
				xLast = curX;
				yLast = curY;

				// mostly horizontal movement: leave the event to the children
				if (xDistance > yDistance) {
					return false;
				}
		}

		// Mostly vertical moves, and all other actions, fall through to the ScrollView's own
		// interception.
		return super.onInterceptTouchEvent(ev);
	}

	class VerticalScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

			return Math.abs(distanceY) > Math.abs(distanceX);
		}
	}


	public interface OnVerticalScrollListener {
		void onScrollStopped();

		void onScrollPositionChanged(int l, int t, int oldl, int oldt);

		void onDragStateChanged(boolean state);
	}
}
