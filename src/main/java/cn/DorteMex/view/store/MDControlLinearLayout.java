/*
 * Takes touch gestures away from its children once a drag turns mostly horizontal.
 * onInterceptTouchEvent feeds every event to a GestureDetector whose listener sets noScroll from
 * the scroll direction, and the intercept result is that flag. Vertical drags stay with the
 * children; an up or cancel that reaches onTouchEvent clears the flag again.
 */
package cn.DorteMex.view.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MDControlLinearLayout extends LinearLayout {
	private boolean noScroll = false;
	private GestureDetector mGestureDetector;
	private boolean tozero;

	public MDControlLinearLayout(Context context) {
		super(context);
		mGestureDetector = new GestureDetector(context, new ScrollGestureListener());
	}

	public MDControlLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(context, new ScrollGestureListener());
	}

	public void setNoScroll(boolean let) {
		if (let) {
			tozero = true;
		}
		noScroll = let;

	}
	/**
	 * Up and cancel end the gesture, so the flag is cleared before the next one starts.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		 switch (ev.getAction()) {  
         case MotionEvent.ACTION_UP:  
        	 setNoScroll(false);
             break;  
         case MotionEvent.ACTION_CANCEL:
          setNoScroll(false);  
              break; 

         default:  
             break;  
         }  
		return super.onTouchEvent(ev);
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		mGestureDetector.onTouchEvent(ev);
		// Once this returns true the children get a cancel, and the rest of the gesture goes to
		// onTouchEvent.
		return noScroll;
	}

	class ScrollGestureListener extends
			GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// distanceX and distanceY are the movement since the previous scroll callback; with dx
			// 12 and dy 3 the drag counts as horizontal and interception turns on, with dx 2 and
			// dy 9 it stays off.
			if (Math.abs(distanceY) > Math.abs(distanceX)) {
				setNoScroll(false);
			} else {
				if (e1.getX() < e2.getX()) {
					setNoScroll(true);
				} else {
					setNoScroll(true);
				}
			}
			return false;
		}
	}

}
