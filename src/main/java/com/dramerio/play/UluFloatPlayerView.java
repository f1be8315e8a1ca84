/*
 * Shows one draggable video window floating over other apps, and keeps a periodic state callback
 * running while it is open. show() first clears any earlier window through close(), then builds a
 * SmallPlayerView sized from the screen and adds it to the WindowManager. It then starts a Timer
 * whose ticks pass through a Handler to the state listener. The window, its layout params and the
 * timer are shared instance state, and updateDefaultSnap only acts while a window exists.
 */
package com.dramerio.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dramerio.play.base.SmallPlayerView;
import com.dramerio.play.listener.OnFloatPlayerStateListener;

import java.util.Timer;
import java.util.TimerTask;

public class UluFloatPlayerView {
	private WindowManager wm = null;
	private WindowManager.LayoutParams wmParams = null;

	private SmallPlayerView mSurface;
	private Timer mTimer;
	private OnFloatPlayerStateListener mPlayStateListener;
	/**
	 * Created with the Looper of the thread that first loads this class, so update() runs on that
	 * thread and not on the Timer thread; messages already queued can still arrive after close().
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(mPlayStateListener != null)
				mPlayStateListener.update();
		}
	};
	/**
	 * Defaults only; createFloatView overwrites both from the display width each time a window is
	 * built.
	 */
	private static int mWidth = 560;
	private static int mHeight = 316;
	private int mStatusBarHeight;
	private static final UluFloatPlayerView single = new UluFloatPlayerView();
	public static UluFloatPlayerView getInstance() {
		return single;
	}
	private UluFloatPlayerView() {}
	
	@SuppressLint("ClickableViewAccessibility")
	private void createFloatView(Context context, Bitmap snapshot) {
		mSurface = new SmallPlayerView(context.getApplicationContext());
		mSurface.updateBackground(snapshot);
		wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		wmParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 0, 0,
				PixelFormat.TRANSPARENT);
		wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		wmParams.format = 1;
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		wmParams.gravity = Gravity.LEFT | Gravity.TOP;

		// 窗口的位置
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Width is four fifths of the screen, height keeps 16:9 and the window sits against the
        // right edge; for a 1080x1920 display this gives 864x486 at x 216, y 1920/5*3 = 1152 (the
        // division runs first, so any remainder is dropped).
        mWidth = width * 4 / 5;
        mHeight = mWidth * 9 / 16;
		wmParams.width = mWidth;
		wmParams.height = mHeight;
        wmParams.x = width - mWidth;
        wmParams.y = dm.heightPixels / 5 * 3;
		
		setListener();

		wm.addView(mSurface, wmParams);
	}
	private void setListener() {
		mSurface.setOnTouchListener(new View.OnTouchListener() {

			float mTouchStartX;
			float mTouchStartY;
			float x;
			float y;

			private void updateViewPosition(float x2, float y2) {

				// The new top-left corner is the finger's raw screen position minus the offset
				// where it first touched inside the view, so the window follows the finger without
				// jumping.
				wmParams.x = (int) (x - mTouchStartX);
				wmParams.y = (int) (y - mTouchStartY);

				// 手指移动的时候更新小悬窗的位置
				wm.updateViewLayout(mSurface, wmParams);
			}

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 获取相对屏幕的坐标，即以屏幕左上角为原点
				x = event.getRawX();
				y = event.getRawY() - mStatusBarHeight; // 25是系统状态栏的高度
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// 获取相对View的坐标，即以此View左上角为原点

					mTouchStartX = event.getX();
					mTouchStartY = event.getY();

					break;
				case MotionEvent.ACTION_MOVE:
					updateViewPosition(event.getX(), event.getY());
					break;
				case MotionEvent.ACTION_UP:
					updateViewPosition(event.getX(), event.getY());
					break;
				}

				// Consuming every event keeps the rest of the gesture coming to this listener
				// after ACTION_DOWN.
				return true;
			}

		});
	}

	/**
	 * Can be called when nothing is shown, because each part is released only if present; nulling
	 * wm and mSurface makes a second call do nothing.
	 */
	public void close() {
		if(mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		
		if(wm != null && mSurface != null) {
			mSurface.setOnTouchListener(null);
			wm.removeView(mSurface);
			mSurface = null;
			wm = null;
		}
	}

	public void show(Context context, Bitmap snapshot, SmallPlayerView.FloatPlayListener surfaceListener, View.OnClickListener closeListener, OnFloatPlayerStateListener listener) {
		float scale = context.getResources().getDisplayMetrics().density;
		// 25dp in pixels, rounded up (density 3.0 gives 75); onTouch subtracts it so that y is
		// measured below the status bar.
		mStatusBarHeight = (int) Math.ceil(25 * scale);
		close();
		createFloatView(context, snapshot);
		mSurface.setSurfaceListener(surfaceListener);
		mSurface.getClose().setOnClickListener(closeListener);
		mPlayStateListener = listener;
		mTimer = new Timer();
		// First tick after 50 ms, then every 1000 ms until close() cancels the timer.
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(0);
			}
		}, 50, 1000);
	}
	public void updateDefaultSnap(int visible) {
		updateDefaultSnap(visible, null);
	}
	/**
	 * Does nothing without a shown window or a snapshot view; a null bitmap only changes
	 * visibility and keeps the current image.
	 */
	public void updateDefaultSnap(int visible, Bitmap bmp) {
		if(mSurface != null) {
			ImageView mSnap = mSurface.getSnapImageView();
			if(mSnap == null)
				return;
			mSnap.setVisibility(visible);
			if(bmp != null) {
				mSnap.setImageBitmap(bmp);
			}
		}
	}
}
