/*
 * Shows a countdown as hour, minute, second and tenth-of-a-second text fields, rewritten from
 * millisecond values pushed in by a CountTimer. Callers bind a timer with initTimer or setTimer,
 * which makes this view the timer's tick consumer and passes the finish listener on, and then call
 * start. Each tick reaches accept, which formats the value into the fields and stores it as the
 * view's tag. The show...Style methods restyle the same inflated views in place and change only
 * the properties they set. The timer is cancelled when the view leaves its window unless the view
 * is marked as a list item.
 */
package cn.DorteMex.view.countdownview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.dortemex.util.TaskExecutor;

import com.core.android.R;

import cn.DorteMex.view.countdownview.CountTimer;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;

/**
 * 描述：倒计时组件
 */

public class CountdownView extends LinearLayout implements Consumer<Long> {

    /**
     * 小时
     */
    private TextView hou;
    /**
     * 分钟
     */
    private TextView min;
    /**
     * 秒
     */
    private TextView sec;

    /**
     * 十分之一秒
     */
    private TextView longmill;

    /**
     * 文字
     */
    private TextView tvTip;

    /**
     * Separators between the fields. The first two sit after hours and minutes; the third sits
     * before the tenths digit and is hidden by most styles.
     */
    private TextView tvDivider1;
    private TextView tvDivider2;
    private TextView tvDivider3;

    /**
     * Root container from the inflated layout; every style except showTireListStyle's field
     * styling starts by making its background transparent.
     */
    private LinearLayout llSeckillRoot;

    /**
     * The timer currently bound to this view. It is replaced by initTimer and setTimer, and read
     * by start, getTimer and onDetachedFromWindow.
     */
    private CountTimer countDownTimer;

    /**
     * When true, onDetachedFromWindow leaves the timer running, so stopping it is up to whoever
     * holds it through getTimer.
     */
    private boolean isListView = false;

    /**
     * Delegates to the two-argument constructor, so code-created and XML-inflated views go through
     * the same init.
     */
    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, @Nullable AttributeSet attr) {
        super(context, attr);
        init(context);
    }


    /**
     * Whole hours with no wrap at 24, padded to at least two digits. For 3,725,400 ms the quotient
     * is 1, giving "01". For 90,000,000 ms it is 25, giving "25".
     */
    private String getHour(long j) {
        long hours = j / 3600000L;
        StringBuilder builder = new StringBuilder();
        if (hours < 10) {
            builder.append("0").append(hours);
        } else {
            builder.append(hours).append("");
        }
        return builder.toString();
    }

    /**
     * Minutes within the hour: divide by 60,000, then keep the remainder by 60. For 3,725,400 ms
     * that is 62 % 60 = 2, giving "02".
     */
    private String getMin(long j) {
        long minute = j / 60000L % 60L;
        StringBuilder builder = new StringBuilder();
        if (minute < 10) {
            builder.append("0").append(minute);
        } else {
            builder.append(minute).append("");
        }
        return builder.toString();
    }

    /**
     * Seconds within the minute: divide by 1,000, then keep the remainder by 60. For 3,725,400 ms
     * that is 3,725 % 60 = 5, giving "05".
     */
    private String getSec(long j) {
        long second = j / 1000L % 60L;
        StringBuilder builder = new StringBuilder();
        if (second < 10) {
            builder.append("0").append(second);
        } else {
            builder.append(second).append("");
        }
        return builder.toString();
    }

    /**
     * Tenths of a second as one unpadded digit, from dividing by 100 and keeping the last digit.
     * For 3,725,400 ms that is 37,254 % 10 = 4, giving "4". Only the returned string is used by
     * callers.
     */
    private String getLongMill(long j) {
        long longMill = j / 100 % 10;
        boolean difference = false;
        //是否有差距
        if (longMill < 10) {
            difference = true;
        } else if (longMill == 10) {
            difference = false;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(longMill).append("");
        return builder.toString();
    }

    /**
     * Exposes the tenths field so callers can restyle or hide it. Hiding it also stops accept from
     * updating it.
     */
    public TextView getLongmill() {
        return longmill;
    }

    /**
     * Inflates the layout into this LinearLayout and caches its child views. Every other method
     * relies on these lookups, so the layout must contain all of these ids.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.countdown_layout, this);
        llSeckillRoot = findViewById(R.id.ll_seckill_root);
        tvTip = findViewById(R.id.tv_tip_text);
        tvTip.setVisibility(VISIBLE);
        tvDivider1 = findViewById(R.id.tv_divider_1);
        tvDivider2 = findViewById(R.id.tv_divider_2);
        tvDivider3 = findViewById(R.id.tv_divider_3);
        hou = findViewById(R.id.seckill_text_h);
        min = findViewById(R.id.seckill_text_m);
        sec = findViewById(R.id.seckill_text_s);
        longmill = findViewById(R.id.seckill_text_long_s);
    }

    /**
     * A negative duration returns at once and keeps any timer already bound. Zero is accepted. The
     * new timer does not run until start is called.
     */
    public CountdownView initTimer(long millSec, Action listener) {
        if (millSec < 0) {
            return this;
        }
        // The timer is created with a 100 ms step, which matches the tenths-of-a-second digit
        // shown by longmill. Any earlier timer is cancelled so it stops updating this view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountTimer(millSec, 100);
        countDownTimer.setFinishAction(listener);
        countDownTimer.setTickConsumer(this);
        return this;
    }

    /**
     * A null timer is ignored. Passing the timer that is already bound does not cancel it; it only
     * binds the listener and this view to it again. The finish listener is replaced on each call.
     */
    public CountdownView setTimer(CountTimer timer, Action listener) {
        if (timer != null) {
            if (countDownTimer != null && countDownTimer != timer) {
                countDownTimer.cancel();
            }
            countDownTimer = timer;
            countDownTimer.setFinishAction(listener);
            countDownTimer.setTickConsumer(this);
        }
        return this;
    }

    /**
     * Fluent setter for the list-item flag. Set it before the view detaches, because
     * onDetachedFromWindow reads it at that moment.
     */
    public CountdownView isListView(boolean listView) {
        isListView = listView;
        return this;
    }

    public CountTimer getTimer() {
        return countDownTimer;
    }

    /**
     * Does nothing if no timer has been bound yet, so initTimer or setTimer has to come first.
     */
    public void start() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    public TextView getTvDivider3() {
        return tvDivider3;
    }

    /**
     * Only changes the background, the tip and the divider texts. It does not make tvDivider3 or
     * longmill visible again if an earlier style hid them.
     */
    public void showKillingStyle() {
        llSeckillRoot.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        tvTip.setVisibility(GONE);
        tvDivider1.setText(":");
        tvDivider2.setText(":");
        tvDivider3.setText(".");
    }

    public TextView getTvTip() {
        return tvTip;
    }

    /**
     * Grey order style: shows the tip label, shrinks and bolds the colons, and hides the tenths
     * digit with its separator. Accept then skips updating the tenths field because it is no
     * longer shown.
     */
    public void showOrderStyle() {
        llSeckillRoot.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        tvTip.setVisibility(VISIBLE);
        tvTip.setText("剩余时间:");
        tvTip.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_gray5));

        // The class is a LinearLayout, so LayoutParams here is LinearLayout.LayoutParams. Setting
        // zero margins replaces whatever margins the layout file gave the tip.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);

        tvTip.setLayoutParams(lp);

        tvDivider1.setText(":");
        tvDivider1.setTextSize(10);
        tvDivider1.getPaint().setFakeBoldText(true);
        tvDivider2.setText(":");
        tvDivider2.setTextSize(10);
        tvDivider2.getPaint().setFakeBoldText(true);
        tvDivider1.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_gray5));
        tvDivider2.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_gray5));
        tvDivider3.setVisibility(GONE);
        hou.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_gray5));
        min.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_gray5));
        sec.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_gray5));
        longmill.setVisibility(GONE);
        // Gives each of the three fields a filled grey rectangle background, which is what sets
        // this style apart from showOrderStyleNew.
        hou.setBackgroundResource(R.drawable.bg_rectangle_solid_ued_gray1);
        min.setBackgroundResource(R.drawable.bg_rectangle_solid_ued_gray1);
        sec.setBackgroundResource(R.drawable.bg_rectangle_solid_ued_gray1);
        hou.getPaint().setFakeBoldText(false);
        min.getPaint().setFakeBoldText(false);
        sec.getPaint().setFakeBoldText(false);
        // Replacing the layout params with plain wrap_content drops any weight, size or margin the
        // fields had from the layout file or from an earlier style.
        hou.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        min.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sec.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Same as showOrderStyle except for the grey shade and a transparent background on the fields
     * in place of the rectangle drawable.
     */
    public void showOrderStyleNew() {
        llSeckillRoot.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        tvTip.setVisibility(VISIBLE);
        tvTip.setText("剩余时间:");
        tvTip.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_gray6));

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);

        tvTip.setLayoutParams(lp);

        tvDivider1.setText(":");
        tvDivider1.setTextSize(10);
        tvDivider1.getPaint().setFakeBoldText(true);
        tvDivider2.setText(":");
        tvDivider2.setTextSize(10);
        tvDivider2.getPaint().setFakeBoldText(true);
        tvDivider1.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_gray6));
        tvDivider2.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_gray6));
        tvDivider3.setVisibility(GONE);
        hou.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_gray6));
        min.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_gray6));
        sec.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_gray6));
        longmill.setVisibility(GONE);
        hou.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        min.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        sec.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        hou.getPaint().setFakeBoldText(false);
        min.getPaint().setFakeBoldText(false);
        sec.getPaint().setFakeBoldText(false);
        hou.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        min.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sec.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Bold dark digits on the shape_tire_count_timer background, with white colons, and the tenths
     * digit and its separator hidden.
     */
    public void showFlashSaleStyle() {
        llSeckillRoot.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        tvTip.setVisibility(GONE);
        tvDivider1.setText(":");
        tvDivider2.setText(":");
        tvDivider1.setTextColor(Color.WHITE);
        tvDivider2.setTextColor(Color.WHITE);
        tvDivider3.setVisibility(GONE);
        hou.setTextColor(Color.parseColor("#333333"));
        min.setTextColor(Color.parseColor("#333333"));
        sec.setTextColor(Color.parseColor("#333333"));
        longmill.setVisibility(GONE);
        hou.setBackgroundResource(R.drawable.shape_tire_count_timer);
        min.setBackgroundResource(R.drawable.shape_tire_count_timer);
        sec.setBackgroundResource(R.drawable.shape_tire_count_timer);
        hou.getPaint().setFakeBoldText(true);
        min.getPaint().setFakeBoldText(true);
        sec.getPaint().setFakeBoldText(true);
        hou.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        min.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sec.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Like showFlashSaleStyle but uses one resource color for digits and colons, and also bolds
     * the colons.
     */
    public void showPredictActiveStyle() {
        int color = ContextCompat.getColor(getContext(), R.color.transparent);
        int textColor = ContextCompat.getColor(getContext(), R.color.ued_blackblue9);
        llSeckillRoot.setBackgroundColor(color);
        tvTip.setVisibility(GONE);
        tvDivider1.setText(":");
        tvDivider2.setText(":");
        tvDivider1.setTextColor(textColor);
        tvDivider2.setTextColor(textColor);
        tvDivider3.setVisibility(GONE);
        hou.setTextColor(textColor);
        min.setTextColor(textColor);
        sec.setTextColor(textColor);
        longmill.setVisibility(GONE);
        hou.setBackgroundResource(R.drawable.shape_tire_count_timer);
        min.setBackgroundResource(R.drawable.shape_tire_count_timer);
        sec.setBackgroundResource(R.drawable.shape_tire_count_timer);
        hou.getPaint().setFakeBoldText(true);
        min.getPaint().setFakeBoldText(true);
        sec.getPaint().setFakeBoldText(true);
        tvDivider1.getPaint().setFakeBoldText(true);
        tvDivider2.getPaint().setFakeBoldText(true);
        hou.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        min.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sec.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Bold digits on a light solid background with white colons. The tenths digit and its
     * separator are hidden.
     */
    public void showMyCenterOrderFlashSaleStyle() {
        llSeckillRoot.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        tvTip.setVisibility(GONE);
        tvDivider1.setText(":");
        tvDivider2.setText(":");
        tvDivider1.setTextColor(Color.WHITE);
        tvDivider2.setTextColor(Color.WHITE);
        tvDivider3.setVisibility(GONE);
        hou.setTextColor(Color.parseColor("#667085"));
        min.setTextColor(Color.parseColor("#667085"));
        sec.setTextColor(Color.parseColor("#667085"));
        longmill.setVisibility(GONE);
        hou.setBackgroundColor(Color.parseColor("#F5F5F5"));
        min.setBackgroundColor(Color.parseColor("#F5F5F5"));
        sec.setBackgroundColor(Color.parseColor("#F5F5F5"));
        hou.getPaint().setFakeBoldText(true);
        min.getPaint().setFakeBoldText(true);
        sec.getPaint().setFakeBoldText(true);
        hou.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        min.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sec.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Clears the field backgrounds by passing resource id 0. It leaves layout params and the root
     * padding unchanged, so sizes set by an earlier style stay in effect.
     */
    public void showTireListStyle() {
        llSeckillRoot.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        tvTip.setVisibility(GONE);
        hou.setBackgroundResource(0);
        min.setBackgroundResource(0);
        sec.setBackgroundResource(0);
        hou.setTextColor(Color.parseColor("#475467"));
        min.setTextColor(Color.parseColor("#475467"));
        sec.setTextColor(Color.parseColor("#475467"));
        tvDivider1.setTextColor(Color.parseColor("#475467"));
        tvDivider2.setTextColor(Color.parseColor("#475467"));
        hou.getPaint().setFakeBoldText(true);
        min.getPaint().setFakeBoldText(true);
        sec.getPaint().setFakeBoldText(true);
        tvDivider1.getPaint().setFakeBoldText(true);
        tvDivider2.getPaint().setFakeBoldText(true);
        tvDivider1.setTextSize(12);
        tvDivider2.setTextSize(12);
        tvDivider1.setText(":");
        tvDivider2.setText(":");
        tvDivider3.setVisibility(GONE);
        longmill.setVisibility(GONE);
    }

    /**
     * Makes the root and the three fields transparent, turns the colons white and hides the tenths
     * part. It does not set the divider texts, so they keep their layout or earlier values.
     */
    public void showkillingDialogStye() {
        int color = ContextCompat.getColor(getContext(), R.color.transparent);
        llSeckillRoot.setBackgroundColor(color);
        tvTip.setVisibility(GONE);
        tvDivider1.setTextColor(Color.WHITE);
        tvDivider2.setTextColor(Color.WHITE);
        tvDivider3.setVisibility(GONE);
        longmill.setVisibility(GONE);
        hou.setBackgroundColor(color);
        min.setBackgroundColor(color);
        sec.setBackgroundColor(color);
    }

    /**
     * Cancelling here stops the timer from calling accept on a view that is off screen. List items
     * skip this because their rows detach and reattach while the timer should keep counting.
     */
    @Override
    public void onDetachedFromWindow() {
        if (countDownTimer != null && !isListView) {
            countDownTimer.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void accept(Long millis) throws Exception {
        TaskExecutor.getInstance().execute2(() -> {
            // The fields are set in init from the constructor, and this guard skips the update if
            // any lookup found nothing.
            if (hou != null && min != null && sec != null && longmill != null) {
                hou.setText(getHour(millis));
                min.setText(getMin(millis));
                sec.setText(getSec(millis));
                // isShown is false when longmill or any ancestor is not visible, so styles that
                // hide the tenths field also skip formatting it.
                if (longmill.isShown()) {
                    longmill.setText(getLongMill(millis));
                }
                // Stores the last value shown as this view's tag, so other code can read the
                // current countdown through getTag.
                setTag(millis);
            }
        });
    }
}
