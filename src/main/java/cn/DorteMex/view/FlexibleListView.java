/*
 * ListView that gives an elastic overscroll: when a drag pulls past the top or the bottom, the
 * list scrolls by half the drag, and on release it eases back to zero. The view posts itself as a
 * Runnable to animate that return.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import cn.DorteMex.util.LogUtil;

/**
 * 包含到顶部或者底部则拖动时出现弹力
 */
@Deprecated
public class FlexibleListView extends ListView implements Runnable {
	
	/**
	 * Y坐标
	 */
	private float mLastDownY = 0;
	/**
	 * Current overscroll offset in pixels; positive means pulled past the bottom.
	 */
	private int mDistance = 0;
	private int mStep = 10;
	/**
	 * Sign of the offset at release, used by run to detect the offset crossing zero.
	 */
	private boolean mPositive = false;

	public FlexibleListView(Context context) {
		super(context);
	}

	public FlexibleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlexibleListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			LogUtil.d("ACTION_DOWN: "+ mLastDownY + "  " + mDistance);
			// A new gesture is captured only while no bounce is pending.
			if (mLastDownY == 0 && mDistance == 0) {
				mLastDownY = ev.getY();
				return true;
			} else {
				break;
			}
		}
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			LogUtil.d("ACTION_UP: "+ mLastDownY + "  " + mDistance);
			if (mDistance != 0) {
				// Step restarts at 1 and grows by one each frame, so the return speeds up.
				mStep = 1;
				mPositive = (mDistance >= 0);
				post(this);
				return true;
			} else {
				mLastDownY = 0;
				mDistance = 0;
				break;
			}
		case MotionEvent.ACTION_MOVE: 
			LogUtil.d("ACTION_MOVE: "+ mLastDownY + "  " + mDistance);
			if (mLastDownY != 0) {
				mDistance = (int) (mLastDownY - ev.getY());
				if ((mDistance < 0 && getFirstVisiblePosition() == 0 && getChildAt(0) != null && getChildAt(0).getTop() == 0)
				   || (mDistance > 0 && getLastVisiblePosition() == getCount()-1)) {
					// Halving gives resistance: a 100 px drag scrolls the content by 50 px.
					mDistance = mDistance / 2;
					scrollTo(0, mDistance);
					return true;
				} else {
					mDistance = 0;
					break;
				}
			} else {
				mDistance = 0;
				break;
			}
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void run() {
		// From an offset of 10 the frames give 9, 7, 4 and then 0, which ends the animation and
		// clears the state.
		mDistance += mDistance > 0 ? -mStep : mStep;
		scrollTo(0, mDistance);
		if ((mPositive && mDistance <= 0) || (!mPositive && mDistance >= 0)) {
			scrollTo(0, 0);
			mDistance = 0;
			mLastDownY = 0;
		} else {
			mStep++;
			postDelayed(this, 10);
		}
	}
}
