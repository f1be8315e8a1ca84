/*
 * ListView that reports horizontal swipes on finger up. Thresholds are fractions of the screen
 * width, read once from ScreenUtil at construction, so that value must be set before the view is
 * created.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import cn.DorteMex.util.ScreenUtil;

public class MaintenanceListCustom extends ListView {
	private float lastMotionY;
	private float lastMotionX;
	private int screenWidth;
	private SwipeListener refreshListener;
	public MaintenanceListCustom(Context context) {
		super(context);
		inint();
	}
	public void setonRefreshListener(SwipeListener refreshListener){
		this.refreshListener = refreshListener;
	}
	/**
	 * True while the latest move is above the start point, that is, the finger moved up.
	 */
	boolean isDown;
	public interface SwipeListener
	{
        int DIRECTION_RIGHT = 1;
        int DIRECTION_LEFT = 2;
		void onSwipe(int direction);
	}
	private void inint(){
		screenWidth = ScreenUtil.screenWidth;
	}
	public MaintenanceListCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
		inint();
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()){
			case MotionEvent.ACTION_DOWN:
				lastMotionY = ev.getY();
				lastMotionX = ev.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				if (ev.getY()<lastMotionY){
					isDown = true;
				}else  {
					isDown = false;
				}
						break;
			case MotionEvent.ACTION_UP:
				float deltaX = ev.getX() - lastMotionX;
				// With a width of 1080, vertical travel must stay under 135 px and horizontal
				// travel exceed 180 px. A swipe calls the listener without a null check and is
				// consumed, so the list never sees that up event.
				if (Math.abs(ev.getY()-lastMotionY)<screenWidth/8){
					if (deltaX > screenWidth/6 )
					{
						refreshListener.onSwipe(SwipeListener.DIRECTION_RIGHT);
						return true;
					}
					else if (deltaX < -screenWidth/6 )
					{
						refreshListener.onSwipe(SwipeListener.DIRECTION_LEFT);
						return true;
					}
				}
				break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
