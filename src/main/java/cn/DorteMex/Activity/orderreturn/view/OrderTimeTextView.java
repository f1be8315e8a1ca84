/*
 * A TextView that counts down days, hours, minutes and seconds and shows them as coloured HTML
 * about a return deadline. setRuntimeTextListener must come first, because it creates the runnable
 * and the handler that starTime uses. After setTimes, setTimeRun(true) posts the runnable, which
 * reposts itself every second and sends a TIMESTART message. The handler then runs ComputeTime and
 * refreshes the text. When the count is used up, it reports to the listener and clears mRun, so
 * the next run stops.
 */
package cn.DorteMex.Activity.OrderReturn.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.DorteMex.android.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class OrderTimeTextView extends TextView {

	/**
	 * Message codes the handler switches on. TIMESTART is a tick, TIMEEND ends with the current
	 * text, and TIMECLOSE ends with empty text.
	 */
	private final int TIMESTART = 0;

	private final int TIMEEND = 1;

	private final int TIMECLOSE = 2;

	private long mday = 0;

	private long mhour = 0;

	private long mmin = 0;

	private long msecond = 0;

	private long millisecond = 0;

	private String ColorText = "#FF0000";

	private Paint mPaint;

	public Context mcontext;

	/**
	 * HTML rebuilt by getTextVluie. setClose sets it to null.
	 */
	private String strTime = "";

	private String TimeCloseText = "";

	/**
	 * Read by every run of CountdownRunnable. When it is false, the next run returns without
	 * reposting, which ends the loop.
	 */
	private boolean mRun = false;

	private CountdownRunnable mRunnable;

	private ActivityHandler mHandler;
	
	private TimeCloseListener timetextrunlistener;

	public OrderTimeTextView(Context context) {
		super(context);

	}

	public OrderTimeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mPaint = new Paint();
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.ay);
		typedArray.recycle();

	}

	public OrderTimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint();
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.ay);
		typedArray.recycle();
	}

	
	public void setRuntimeTextListener(Context mcontext,TimeCloseListener timetextrunlistener) {
		this.mcontext = mcontext;
		this.timetextrunlistener = timetextrunlistener;
		setRunnadle(mcontext);
		setHandler(mcontext);
	}


	public void setRunnadle(Context context) {
		if (context != null) {
			mRunnable = new CountdownRunnable();
		}
	}

	/**
	 * 设置时间字体颜色 建议使用 #000000
	 * 
	 * @param ColorText
	 *            设置字体颜色
	 */
	public void setTimeTextColor(String ColorText, String TimeCloseText) {
		this.ColorText = ColorText;
		this.TimeCloseText = TimeCloseText;
	}

	/**
	 * 关闭计时器
	 */
	public void setClose() {
		// A null token removes every pending post of mRunnable. mRun is left as it is, and
		// messages that are already queued are still handled.
		strTime = null;
		if (mHandler != null)
			mHandler.removeCallbacks(mRunnable, null);
	}

	/**
	 * 设置是否运行
	 * 
	 * @param mRun
	 *            是否运行
	 */
	public void setTimeRun(boolean mRun) {
		this.mRun = mRun;
		if (mRun)
			starTime();
	}

	/**
	 * 设置计时器时间
	 * 
	 * @param times
	 *            依次为天、小时、分钟、秒、毫秒
	 */
	public void setTimes(List<Long> times) {
		// A non-empty list needs five elements (days, hours, minutes, seconds, milliseconds). A
		// shorter one throws IndexOutOfBoundsException, and null elements become 0.
		if (times != null && !times.isEmpty()) {
			this.mday = times.get(0) == null ? 0 : times.get(0);
			this.mhour = times.get(1) == null ? 0 : times.get(1);
			this.mmin = times.get(2) == null ? 0 : times.get(2);
			this.msecond = times.get(3) == null ? 0 : times.get(3);
			this.millisecond = times.get(4) == null ? 0 : times.get(4);
		}
	}

	public class CountdownRunnable implements Runnable {

		public int what;

		public int delay;

		public void setWhat(int what) {
			this.what = what;
		}

		public void setDelay(int delay) {
			this.delay = delay;
		}

		/**
		 * Reposts itself after delay before sending the message, so ticks keep coming at that rate
		 * while mRun is true.
		 */
		public void run() {
			if (!mRun) {
				return;
			}
			try {
				if(null != mHandler){
					mHandler.postDelayed(mRunnable, delay);
					Message msg = mHandler.obtainMessage();
					msg.what = what;
					mHandler.sendMessage(msg); // 通知主线程
				}
			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 开始倒数
	 */
	private void starTime() {
		mRunnable.setWhat(TIMESTART);
		mRunnable.setDelay(1000);
		// The first run is posted to mHandler in place of any pending run; the following runs
		// happen on mHandler's thread through postDelayed.
		if (mHandler != null) {
			mHandler.removeCallbacks(mRunnable);
			mHandler.post(mRunnable);
		}
	}

	/**
	 * 停止倒数
	 */
	private void stopTime() {
		// The runnable is shared, so these setters also change the code and delay of any run
		// already scheduled. The new thread posts through mHandler, and the TIMEEND message then
		// ends the countdown.
		mRunnable.setWhat(TIMEEND);
		mRunnable.setDelay(100);
		new Thread(mRunnable).start();
	}

	/**
	 * 主要运算，每次减一秒
	 * 
	 * @return 倒计时是否仍在进行
	 */
	private boolean ComputeTime() {
		// Subtracts one second and borrows from the larger parts. For example, 1 d 0 h 0 min 0 s
		// becomes 0 d 23 h 59 min 59 s and returns true. All zeros return false unchanged.
		boolean mState = false;
		if (mday == 0 && mhour == 0 && mmin == 0 && msecond == 0) {
			return mState;
		} else {
			msecond--;
			
			if(msecond < 0){
				mmin--;
				msecond = 59;
				if (mmin < 0) {
					mmin = 59;
					mhour = mhour - 1;
					if (mhour < 0) {
						mhour = 23;
						// All zeros return earlier, so only a negative starting part reaches this
						// branch. The count is then clamped to zero.
						if (mday == 0) {
							mday = 0;
							mhour = 0;
							mmin = 0;
							msecond = 0;
							return mState;
				        } else{
				        	mday = mday - 1;
				        }
					}		
				}
			}

			mState = true;
			return mState;
		}

	}

	/**
	 * 设置Handler
	 */
	public void setHandler(Context context) {
		// Throws ClassCastException for a non-Activity context. The handler binds to the looper of
		// the calling thread.
		mHandler = new ActivityHandler((Activity)context) {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);

				// Once the weakly held activity is gone, any message ends the countdown with the
				// fixed error text.
				if (activityRef.get() != null) {
					switch (msg.what) {
					case TIMESTART: {
						try {
							if (OrderTimeTextView.this != null) {
								// A tick with time left shows the new text. The tick that finds
								// zero builds the text but hands it to the listener instead.
								if (ComputeTime()) {
									getTextVluie();
									setText(Html.fromHtml(strTime));
								} else {
									getTextVluie();
									setTimeClose(strTime);
								}
							}
						} catch (Exception e) {
							setTimeClose("");
						}

						break;
					}
					case TIMEEND: {
						getTextVluie();
						setTimeClose(strTime);
						break;
					}
					case TIMECLOSE: {
						setTimeClose("");
						break;
					}
					default:
						super.handleMessage(msg);
						break;
					}
				} else {
					setTimeClose("网络异常,请稍后重试!");
				}
			}
		};
	}
	
	
	public void getTextVluie(){
		// Each part is wrapped in a font tag using ColorText. The result goes through
		// Html.fromHtml on every tick.
		strTime = "您有<font color='" + ColorText
				+ "'>" + mday + "天" + "</font>" + "<font color='" + ColorText
				+ "'>" + mhour + "小时" + "</font>" + "<font color='"
				+ ColorText + "'>" + mmin + "分钟" + "</font>" + "<font color='"
				+ ColorText + "'>" + msecond + "秒" + "</font>"
				+ "来提交退货快递信息，过时退货申请将自动关闭";
	
	}

	/**
	 * Notifies the listener first. Then mRun is cleared, so the pending run returns, and starTime
	 * is skipped because the argument is false.
	 */
	public void setTimeClose(String timeclosetext){
		if(timetextrunlistener!= null){
			timetextrunlistener.getTimeClose(timeclosetext);
		}
		
		setTimeRun(mRun = false);
	}
	
	protected static class ActivityHandler extends Handler {
		/**
		 * Held weakly, so a queued message does not stop the activity from being collected.
		 */
		protected final WeakReference<Activity> activityRef;

		public ActivityHandler(Activity activity) {
			this.activityRef = new WeakReference<Activity>(activity);
		}

	}

	
	/**
	 * Receives the final text: the remaining-time HTML, an empty string, or the error text.
	 */
	public interface TimeCloseListener{
	  public void getTimeClose(String text);
	}
}
