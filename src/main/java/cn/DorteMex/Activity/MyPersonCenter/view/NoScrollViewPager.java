/*
 * A ViewPager whose finger-driven paging can be switched off at runtime. Both touch overrides read
 * the scrollEnabled flag on every event, so toggling it takes effect on the next gesture.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不可以滑动的ViewPager
 */
public class NoScrollViewPager extends ViewPager {

	/**
	 * Starts true, so the pager swipes like a plain ViewPager until setScrollEnabled(false) is
	 * called.
	 */
	private boolean scrollEnabled = true;

	// Constructor
	public NoScrollViewPager(Context context) {
		super(context);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isScrollEnabled() {

		return scrollEnabled;
	}

	public void setScrollEnabled(boolean scrollEnabled) {

		this.scrollEnabled = scrollEnabled;
	}

	/**
	 * Touch handling and interception are overridden; setCurrentItem still changes pages while
	 * swiping is off.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 禁止滑动时消费触摸事件，不交给ViewPager处理
		return scrollEnabled ? super.onTouchEvent(event) : true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// 禁止滑动时不拦截，事件交给子View
		return scrollEnabled && super.onInterceptTouchEvent(event);
	}

}
