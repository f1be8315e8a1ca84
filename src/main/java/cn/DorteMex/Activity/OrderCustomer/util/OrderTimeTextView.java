/*
 * Shows a countdown of days, hours, minutes and seconds as colored HTML text and reports to a
 * listener when it ends. setRuntimeTextListener must run first: it creates the TimerRunnable and a
 * Handler holding the Activity weakly, both of which starTime depends on. After setTimeRun(true)
 * posts the runnable, each run reposts itself one second later and sends a TIMESTART message.
 * Handling that message decrements the time with ComputeTime and redraws, or at zero passes the
 * final text to setTimeClose. setTimeClose clears mRun, the flag every run checks, so the chain
 * stops at the next tick.
 */
package cn.DorteMex.Activity.OrderCustomer.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.DorteMex.android.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class OrderTimeTextView extends AppCompatTextView {

    /**
     * 截单开始时间:设置的**天**小时**分**秒
     */
    private long                        mday         = 0, mhour = 0,
            mmin = 0, msecond = 0, millisecond = 0;
    /**
     * 设置的时间颜色
     */
    private String                     ColorText    = "#FF0000";
    /**
     * Holds the latest HTML built by getTextVluie; setClose sets it to null.
     */
    private String                     strTime      = "";
    private String                     TimeCloseText  = "";

    /**
     * 线程Handler信息标示
     */
    private final int                  TIMESTART  = 0;
    private final int                  TIMEEND    = 1;
    private final int                  TIMECLOSE  = 2;
    /**
     * 开启计时线程
     */
    private boolean                    mRun         = false;
    /**
     * Handler 用于接收Runnable发送的time，更新ui
     */
    private WeakActivityHandler        mHandler;
    /**
     * 用于启动线程做定时后台时间统计操作
     */
    private TimerRunnable              mRunnable;
    /**
     * 时间结束监听接口
     */
    private TimeCloseListener          timetextrunlistener;
    public Context                     mcontext;
    private Paint mPaint;


    public OrderTimeTextView(Context context) {
        super(context);
    }

    public OrderTimeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.OrderTimeTextView);
        // 获取XML文件中配置的属性
        typedArray.recycle();
    }

    public OrderTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.OrderTimeTextView);
        // 获取XML文件中配置的属性
        typedArray.recycle();
    }

    /**
     * Function 时间计时统计
     */
    private boolean ComputeTime() {
        // An all-zero time counts as finished before any decrement, so a countdown started at zero
        // ends on its first tick.
        if (mday == 0 && mhour == 0 && mmin == 0 && msecond == 0) {
            return false;
        }
        // Borrow chain: 1 day 0:00:00 becomes 0 days 23:59:59, and 0 days 0:00:01 becomes all zero
        // and still returns true; the following tick then returns false.
        msecond--;
        if (msecond < 0) {
            // 把秒分解到分
            mmin--;
            msecond = 59;
            if (mmin < 0) {
                // 把分分解到小时
                mmin = 59;
                mhour--;
                if (mhour < 0) {
                    // 把小时分解到天
                    mhour = 23;
                    // With no day left to borrow from, every unit is reset to zero and the
                    // countdown is reported finished.
                    if (mday == 0) {
                        // 设置时间截止
                        mday = 0;
                        mhour = 0;
                        mmin = 0;
                        msecond = 0;
                        return false;
                    }
                    mday--;
                }
            }
        }
        return true;
    }

    /**
     * Function 开始计时
     */
    private void starTime() {
        mRunnable.setWhat(TIMESTART);
        // 1秒在次启动线程
        mRunnable.setDelayMillis(1000);
        // The first run is posted to the handler in place of any pending run; later ticks come
        // from the runnable reposting itself on the handler.
        if (mHandler != null) {
            // Removing first keeps a repeated start from running two tick chains on the same
            // handler.
            mHandler.removeCallbacks(mRunnable);
            mHandler.post(mRunnable);
        }
    }

    /**
     * Function 结束计时
     */
    private void stopTime() {
        mRunnable.setWhat(TIMEEND);
        // 100毫秒后启动线程
        mRunnable.setDelayMillis(100);
        // Runs the runnable once on a new thread; if mRun is still set it posts itself and a
        // TIMEEND message on the handler.
        new Thread(mRunnable).start();
    }

    /**
     * 功能：获取时间，格式：10天10小时10分2秒时间改变，stringBuilder
     */
    public void getTextVluie() {

        StringBuilder stringBuilder = new StringBuilder();
        // Example: with 1 day, 2 hours, 3 minutes and 4 seconds, each number and its unit is
        // wrapped in a font tag carrying ColorText, followed by the fixed closing sentence.
        // ColorText is inserted as is, so it must be a color Html.fromHtml accepts.
        stringBuilder.append("您有")

                // 天**天**天/天</font>
                .append("<font color='").append(ColorText).append("'>")
                .append(mday).append("天")

                // 小时*小时</font><font>
                .append("</font><font color='").append(ColorText).append("'>")
                .append(mhour).append("小时")

                // 分钟*分</font><font>
                .append("</font><font color='").append(ColorText).append("'>")
                .append(mmin).append("分钟")

                // 秒*</font><font>
                .append("</font><font color='").append(ColorText).append("'>");

        stringBuilder.append(msecond).append("秒</font>来提交退货快递信息，过时退货申请将自动关闭");

        strTime = stringBuilder.toString();
    }

    public void setClose() {
        // removeCallbacks with a null token drops every pending post of the runnable, which ends
        // the tick chain without changing mRun.
        strTime = null;
        if (mHandler != null)
            mHandler.removeCallbacks(mRunnable, null);
    }

    /**
     * Function 线程接受消息
     */
    public void setHandler(Context context) {
        // Handler 接受子线程消息
        mHandler = new WeakActivityHandler((Activity) context) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Once the Activity has been collected, the listener gets an error text and the
                // countdown stops instead of touching the view.
                Activity activity = activityRef.get();
                if (activity != null) {
                    switch (msg.what) {
                        case TIMESTART:
                            try {
                                // 处理Message消息
                                if (OrderTimeTextView.this != null) {
                                    // A false result means the time reached zero: the text built
                                    // from the zero values goes to the listener instead of the
                                    // view.
                                    if (ComputeTime()) {
                                        getTextVluie();
                                        OrderTimeTextView.this
                                                .setText(Html.fromHtml(strTime));
                                    } else {
                                        getTextVluie();
                                        setTimeClose(strTime);

                                    }
                                }
                            } catch (Exception e) {
                                // Any failure during a tick ends the countdown with an empty text.
                                setTimeClose("");
                            }
                            break;
                        case TIMEEND:
                            getTextVluie();
                            setTimeClose(strTime);
                            break;
                        case TIMECLOSE:
                            setTimeClose("");// 关闭计时
                            break;
                        default:
                            super.handleMessage(msg);
                    }
                } else {
                    setTimeClose("网络异常,请稍后重试!");// 关闭计时
                }
            }
        };
    }

    public void setRunnadle(Context context) {
        if (context != null) {
            mRunnable = new TimerRunnable();
        }
    }
    
    protected static class WeakActivityHandler extends Handler {

        /**
         * Weak, so queued messages and posts do not keep the Activity reachable.
         */
        protected final WeakReference<Activity> activityRef;

        public WeakActivityHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * 功能：设置时间到后的Listener监听，需时间到后操作在监听中实现
     */
    public void setRuntimeTextListener(Context mcontext,
                                       TimeCloseListener listener) {
        this.mcontext = mcontext;
        timetextrunlistener = listener;
        setRunnadle(mcontext);
        setHandler(mcontext);
    }

    /**
     * 功能：线程监听接口, 线程处理 what: 指定线程标示,<br>
     * delayMillis: 线程启动延迟时间</br>
     */
    public class TimerRunnable implements Runnable {
        public int what;
        public int delayMillis;

        public void setDelayMillis(int delayMillis) {
            this.delayMillis = delayMillis;
        }

        public void setWhat(int what) {
            this.what = what;
        }

        @Override
        public void run() {
            if (mRun) {
                try {
                    // 通知主线程改变ui
                    if (mHandler != null) {
                        // 回调
                        mHandler.postDelayed(mRunnable, delayMillis);
                        Message msg = mHandler.obtainMessage();
                        msg.what = what;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public interface TimeCloseListener {
        /**
         * 时间结束触发方法<br>
         * text 时间结束后的提示字符串<br>
         */
        void onTimeClose(String text);
    }

    /**
     * 功能：设置时间结束后显示的字符串设置<br>
     */
    public void setTimeClose(String text) {
        if (timetextrunlistener != null) {
            timetextrunlistener.onTimeClose(text);
        }
        // Clearing the flag is what stops the repeating runnable; nothing here sets it again, so
        // restarting needs setTimeRun(true).
        mRun = false;
    }

    /**
     * 功能：设置时间线程开启关闭，true 时间开启;false 时间关闭
     */
    public void setTimeRun(boolean run) {
        // Passing false only clears the flag; an already queued run finds it cleared and posts
        // nothing further.
        this.mRun = run;
        if (run) {
            starTime();
        }
    }

    /**
     * 功能：设置时间列表，依次为天、小时、分钟、秒、毫秒<br>
     */
    public void setTimes(List<Long> item) {
        // A non-empty list needs at least five entries or get throws; null entries count as 0.
        if (item == null || item.isEmpty())
            return;
        mday = item.get(0) == null ? 0 : item.get(0);
        mhour = item.get(1) == null ? 0 : item.get(1);
        mmin = item.get(2) == null ? 0 : item.get(2);
        msecond = item.get(3) == null ? 0 : item.get(3);
        millisecond = item.get(4) == null ? 0 : item.get(4);
    }

    /**
     * * 功能：设置文本填充颜色<br>
     *
     * @param cleartime_color 时间填充颜色<br>
     * @param close_color     时间结束后填充颜色<br>
     */
    public void setTimeTextColor(String cleartime_color, String close_color) {
        // The new color applies to all four numbers the next time the text is rebuilt.
        ColorText = cleartime_color;
        TimeCloseText = close_color;
    }

}
