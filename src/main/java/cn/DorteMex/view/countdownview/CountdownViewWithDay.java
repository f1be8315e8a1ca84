/*
 * Countdown display for remaining days, hours, minutes and seconds. It acts as the tick Consumer
 * of a CountTimer, either built by initTimer or attached by setTimer, and start() must follow one
 * of them to run it. Each tick's remaining milliseconds are formatted, written to the text views
 * through TaskExecutor's execute2, and stored as the view's tag. In list mode the timer is not
 * cancelled on replacement or detach, so its lifetime is left to the caller.
 */
package cn.DorteMex.view.countdownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.dortemex.util.TaskExecutor;

import com.core.android.R;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class CountdownViewWithDay extends LinearLayout implements Consumer<Long> {
    private LinearLayout llSeckillRoot;
    private TextView tvDivider1;
    private TextView tvDivider2;
    private TextView tvDivider3;
    private TextView day;
    private TextView hour;
    private TextView min;
    private TextView sec;
    private CountTimer countDownTimer;
    /**
     * When true, initTimer and onDetachedFromWindow leave the existing timer running.
     */
    private boolean isListView = false;

    public CountdownViewWithDay(Context context) {
        this(context, null);
    }

    public CountdownViewWithDay(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.countdown_with_day_layout, this);
        llSeckillRoot = findViewById(R.id.ll_seckill_root);
        tvDivider1 = findViewById(R.id.tv_divider_1);
        tvDivider2 = findViewById(R.id.tv_divider_2);
        day = findViewById(R.id.day_text);
        hour = findViewById(R.id.seckill_text_h);
        min = findViewById(R.id.seckill_text_m);
        sec = findViewById(R.id.seckill_text_s);
    }


    private String getHour(long ms) {
        // Hours within the day, zero-padded: 93,784,000 ms (1 d 2 h 3 m 4 s) gives 26 % 24 = 2,
        // shown as 02.
        long h = ms / (1000 * 60 * 60) % 24;
        StringBuilder sb = new StringBuilder();
        if (h < 10) {
            sb.append("0");
            sb.append(h);
        } else {
            sb.append(h).append("");
        }
        return sb.toString();
    }

    private String getDay(long ms) {
        // Whole days, 1 for the example above, shown as 1天; below one day it returns an empty
        // string so the day label is blank.
        int day = (int) (ms / (1000 * 60 * 60 * 24));
        if (day <= 0) {
            return "";
        }
        return day + "天";
    }

    private String getMin(long ms) {
        // Minutes within the hour: the example gives 1563 % 60 = 3, shown as 03.
        long m = ms / (1000 * 60) % 60;
        StringBuilder sb = new StringBuilder();
        if (m < 10) {
            sb.append("0");
            sb.append(m);
        } else {
            sb.append(m).append("");
        }
        return sb.toString();
    }

    private String getSec(long ms) {
        // Seconds within the minute: the example gives 93784 % 60 = 4, shown as 04.
        long s = ms / 1000 % 60;
        StringBuilder sb = new StringBuilder();
        if (s < 10) {
            sb.append("0");
            sb.append(s);
        } else {
            sb.append(s).append("");
        }
        return sb.toString();
    }

    public CountdownViewWithDay initTimer(long millisInFuture, Action finishListener) {
        // Negative durations are ignored and the current timer is kept.
        if (millisInFuture < 0) {
            return this;
        }
        if (countDownTimer != null && !isListView) {
            countDownTimer.cancel();
        }
        // The new timer is only created and wired here; it does not run until start() is called.
        countDownTimer = new CountTimer(millisInFuture, 100);
        countDownTimer.setFinishAction(finishListener);
        countDownTimer.setTickConsumer(this);
        return this;
    }

    public CountTimer getTimer() {
        return countDownTimer;
    }

    public CountdownViewWithDay isListView(boolean isListView) {
        this.isListView = isListView;
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (countDownTimer != null && !isListView) {
            countDownTimer.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setListView(boolean listView) {
        isListView = listView;
    }

    public CountdownViewWithDay setTimer(CountTimer countDownTimer, Action finishListener) {
        // A null timer is ignored; otherwise the previous timer is replaced without being
        // cancelled.
        if (countDownTimer == null) {
            return this;
        }
        this.countDownTimer = countDownTimer;
        countDownTimer.setFinishAction(finishListener);
        countDownTimer.setTickConsumer(this);
        return this;


    }

    public void start() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public void accept(Long integer) throws Exception {
        // Skips the update if any text view was not found in the layout; setTag keeps the latest
        // remaining time on the view.
        TaskExecutor.getInstance().execute2(()->{
            if (day == null || hour == null || min == null || sec == null) {
                return;
            }
            day.setText(getDay(integer));
            hour.setText(getHour(integer));
            min.setText(getMin(integer));
            sec.setText(getSec(integer));
            setTag(integer);

        });

    }

}
