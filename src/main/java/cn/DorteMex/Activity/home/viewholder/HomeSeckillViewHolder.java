/*
 * Shows a flash-sale floor with up to four product cells and an hours-minutes-seconds countdown.
 * bindData stores the module and callback and resets the timer when the target changes. It hands
 * the items to bindItems, which fills the cells and starts a MyCount timer when no countdown for
 * the target is active. MyCount updates the digits each second through showTime; at the end it
 * hides the floor and notifies the callback. An attach-state listener stops the timer when the
 * view leaves the window and resumes it with the remaining time, measured on the elapsed-realtime
 * clock, when the view comes back.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.impl.IgetOneInt;
import cn.DorteMex.Activity.home.view.ChoicenessView;
import cn.DorteMex.Activity.home.view.SpliteLineView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.MiaoSha;
import cn.DorteMex.domain.home.ChannelModuleInfoBean;
import cn.DorteMex.eventdomain.TimeInfo;

import java.util.List;

public class HomeSeckillViewHolder extends BaseViewHolder {

    // 商品总数
    public static final int ITEM_COUNT = 4;

    private TextView hourText, minuteText, secondText;

    private TextView titleText, subtitleText;

    private TextView timePointText;

    private SpliteLineView splitLine;

    private RelativeLayout seckillLayout;

    private LinearLayout itemsLayout, contentLayout;

    /**
     * Fixed cells from the layout; ITEM_COUNT must match the four IDs assigned in the constructor.
     */
    private ChoicenessView[] items = new ChoicenessView[ITEM_COUNT];

    // 倒计时
    private MyCount countDownTimer;
    // 倒计时时长
    private long countdownTarget;
    // Elapsed-realtime moment at which the running countdown ends.
    private long endElapsed;
    // True when a running countdown was stopped because the view left the window.
    private boolean pausedByDetach;

    private ChannelModuleInfoBean module;

    public static long lastTime;

    private IgetOneInt callback;

    public interface IgetMiaoShao {
        // 标题 副标题
        void onDataLoaded(List<MiaoSha> datas, long countdown, String title,
                          String subtitle);

        // 倒计时结束
        void onCountdownEnd();
    }

    public HomeSeckillViewHolder(View itemView) {
        super(itemView);

        splitLine = (SpliteLineView) getView(R.id.splitelines);

        seckillLayout = (RelativeLayout) getView(R.id.homeseckill_rlayout);
        titleText = (TextView) getView(R.id.homeseckill_text1);
        subtitleText = (TextView) getView(R.id.homeseckill_text2);
        hourText = (TextView) getView(R.id.homeseckill_text_h);
        minuteText = (TextView) getView(R.id.homeseckill_text_m);
        secondText = (TextView) getView(R.id.homeseckill_text_s);

        timePointText = (TextView) getView(R.id.tv_time_point);

        contentLayout = (LinearLayout) getView(R.id.homeseckill_layout);
        itemsLayout = (LinearLayout) getView(R.id.free_llayout2);
        items[0] = (ChoicenessView) getView(R.id.free_item1);
        items[1] = (ChoicenessView) getView(R.id.free_item2);
        items[2] = (ChoicenessView) getView(R.id.free_item3);
        items[3] = (ChoicenessView) getView(R.id.free_item4);
        // Detaching stops the timer so it does not tick off-screen; attaching restarts it only if
        // it had been running.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (pausedByDetach) {
                    // Resumes with the time left until endElapsed; a value at or below zero makes
                    // CountDownTimer call onFinish at once.
                    startCountdown(endElapsed - SystemClock.elapsedRealtime());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // A running timer is one that exists and has not finished: shouldStartCountdown is
                // false only after a MyCount is created and before it finishes or the target
                // changes. The flag is set after cancelCountdown because that call clears it.
                boolean running = countDownTimer != null && !shouldStartCountdown;
                cancelCountdown();
                pausedByDetach = running;
            }
        });
    }

    /**
     * 停止倒计时
     */
    private void cancelCountdown() {
        // Clearing the pause flag here means any explicit stop also cancels a resume that would
        // otherwise happen on reattach.
        pausedByDetach = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;

        }
    }

    /**
     * True when the next bindItems must start a fresh countdown. False while a timer for the
     * current target is running or paused, so rebinding the same target does not restart it.
     */
    private boolean shouldStartCountdown = true;

    /**
     * A new countdownTarget forces a restart. A null module or a target of 0 stops the timer and
     * leaves the floor hidden. A negative target shows the module without its content, and a
     * positive one fills the items and sets the view tags, with a fixed label for item_key when
     * the URI is empty.
     */
    public void bindData(final ChannelModuleInfoBean channelModuleInfoBean,
                         List<MiaoSha> datas, long countdownTarget, String title,
                         String subtitle, IgetOneInt callback) {
        this.module = channelModuleInfoBean;

        setVisible(false);

        if (this.countdownTarget != countdownTarget) {
            this.countdownTarget = countdownTarget;
            shouldStartCountdown = true;// 会重新开始倒计时
            cancelCountdown();
        }
        this.callback = callback;
        if (this.module == null || countdownTarget == 0) {
            cancelCountdown();
            return;
        }
        splitLine.setVisibility(View.GONE);
        showModule(true, module);

        if (!TextUtils.isEmpty(title)) {
            timePointText.setVisibility(View.VISIBLE);
            timePointText.setText(title);
        } else {
            timePointText.setVisibility(View.GONE);
        }
        if (countdownTarget <= 0) {
            contentLayout.setVisibility(View.GONE);
        } else {
            bindItems(channelModuleInfoBean.getUri(), datas, countdownTarget,
                    subtitle);
            itemView.setTag(R.id.item_key, TextUtils.isEmpty(channelModuleInfoBean.getUri()) ? "秒杀" : channelModuleInfoBean.getUri());
            itemView.setTag(R.id.rank_key, subtitle);
        }
    }


    /**
     * Shows min(size, 4) cells with a weight sum equal to that count, so two items each take half
     * the width; a null or empty list hides the floor instead.
     */
    public void bindItems(String timeStr, List<MiaoSha> datas, long countdown, String subtitle) {
        // 没数据直接消失
        if (datas == null || datas.size() == 0) {
            setVisible(false);
        } else {
            showModule(true, module);
            int num = datas.size() < ITEM_COUNT ? datas.size() : ITEM_COUNT;

            itemsLayout.setWeightSum(num);

            // 真实条目
            for (int i = 0; i < num; i++) {
                MiaoSha ms = datas.get(i);
                items[i].setVisibility(View.VISIBLE);
                items[i].bindDataandListener(timeStr, subtitle, ms);
            }
            // 多余的条目隐藏
            for (int i = num; i < ITEM_COUNT; i++) {
                // Hidden items are made visible again when a later bind has data for them.
                items[i].setVisibility(View.GONE);
            }

            // Starts the timer only when no countdown for the current target is running or paused.
            if (shouldStartCountdown) {
                startCountdown(countdown);
            }
        }
    }

    private void startCountdown(long countdown) {
        cancelCountdown();
        // endElapsed uses elapsedRealtime, which keeps counting in deep sleep and ignores
        // wall-clock changes, so the time left after a reattach stays correct.
        endElapsed = SystemClock.elapsedRealtime() + countdown;

        countDownTimer = new MyCount(countdown, 1000);
        countDownTimer.start();
    }

    /**
     * UI刷新
     */
    public void showTime(TimeInfo timeInfo) {

        hourText.setText(timeInfo.getHour());
        minuteText.setText(timeInfo.getMinute());
        secondText.setText(timeInfo.getSecond());
    }

    /**
     * Each instance clears shouldStartCountdown when created and sets it again on finish, tying
     * the flag to the timer's life.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            shouldStartCountdown = false;
            showModule(true, module);
        }

        @Override
        public void onFinish() {
            // Hides the floor and passes 4 to the callback only when a callback was bound; the
            // flag is reset either way, so the next bind starts a new countdown.
            shouldStartCountdown = true;
            if (callback != null) {
                setVisible(false);
                callback.getOneInt(4);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // millisUntilFinished:剩余的毫秒数
            millisUntilFinished = millisUntilFinished / 1000;
            String hoursstr = getTime("" + millisUntilFinished / 3600);
            String minustr = getTime("" + millisUntilFinished / 60 % 60);
            String secondstr = getTime("" + millisUntilFinished % 60);
            TimeInfo info = new TimeInfo(hoursstr, minustr, secondstr);

            showTime(info);
        }

        // 一位数前补0
        private String getTime(String time) {
            // Pads only one-character strings, so 7 becomes 07 and 12 stays 12.
            return time.length() == 1 ? "0" + time : time;
        }

    }

}
