/*
 * Shows a small floating badge for a live session: live now, a countdown to the start, or hidden.
 * One setData shows the live state at once. The other picks a state from the time until the start
 * and the end time. Both share a single CountDownTimer field, cancel any earlier timer first, and
 * give the badge a click listener. That listener reports a tracking event and then shows a fixed
 * message. onDestroy cancels the shared timer.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import config.AppConfigHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.NotifyMsgHelper;

import java.util.Locale;

public class TireLiveFloating extends LinearLayout {

    private TextView tvTireLiveStatus;
    private CountDownTimer mCountDownTimer;

    public TireLiveFloating(Context context) {
        this(context, null);
    }

    public TireLiveFloating(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.include_tire_live_floating, this);
        // The status text view is read by both setData methods and by the timer callbacks, so init
        // must run first.
        tvTireLiveStatus = findViewById(R.id.tv_tire_live_status);
    }

    /**
     * 正在直播
     */
    public void setData(final String pageName, final int roomId, final boolean trackable) {
        // Without this cancel, an older countdown could still change the text or hide the badge
        // after this call.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        setVisibility(VISIBLE);
        tvTireLiveStatus.setText(R.string.living);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trackable flag only controls the click report; the message is shown on every
                // click.
                if (trackable) {
                    TrackUtil.reportClickLiveHintEntrance(pageName, "进行中", "tuhu:/bbs/live?roomId=" + roomId);
                }
                NotifyMsgHelper.showMessage(getContext(), "该功能已下线");
            }
        });
    }

    public void onDestroy() {
        // Hosts call this when they are torn down, so a running timer stops updating a detached
        // view.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * 未开始、进行中、结束
     */
    public void setData(long countDown, long liveEndTime, final String pageName, final int roomId) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (countDown > 0) {
            int countDownMinutes = AppConfigHolder.appConfig.getTireLiveTime();
            // This is integer division into whole minutes. For example, 150000 ms gives 2, shown
            // as 3 because of the +1, so partial minutes round up. If the configured limit is 5,
            // the countdown is shown; at 5 or more minutes the badge is hidden.
            long countDownTime = countDown / (1000 * 60);
            if (countDownTime < countDownMinutes) {
                String statusByCountDown = String.format(Locale.CHINA, "%d分钟后", countDownTime + 1) + "\n开播";
                tvTireLiveStatus.setText(statusByCountDown);
                TrackUtil.reportShowLiveHint(pageName, "未开始", "tuhu:/bbs/live?roomId=" + roomId);
                setOnLiveClick(pageName, "未开始", roomId);
                // The timer ticks once a minute and formats each tick the same way. When it
                // finishes, it switches to the live text, reports a show event and replaces the
                // click listener with the live-state one.
                mCountDownTimer = new CountDownTimer(countDown, 1000 * 60) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String statusByCountDown = String.format(Locale.CHINA, "%d分钟后", millisUntilFinished / (1000 * 60) + 1) + "\n开播";
                        tvTireLiveStatus.setText(statusByCountDown);
                    }

                    @Override
                    public void onFinish() {
                        tvTireLiveStatus.setText(R.string.living);
                        TrackUtil.reportShowLiveHint(pageName, "进行中", "tuhu:/bbs/live?roomId=" + roomId);
                        setOnLiveClick(pageName, "进行中", roomId);
                    }
                };
                mCountDownTimer.start();
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        } else if (liveEndTime > 0) {
            // 进行中
            tvTireLiveStatus.setText(R.string.living);
            TrackUtil.reportShowLiveHint(pageName, "进行中", "tuhu:/bbs/live?roomId=" + roomId);
            setOnLiveClick(pageName, "进行中", roomId);
            setVisibility(VISIBLE);
            // liveEndTime is used as the timer's length in milliseconds, so the badge hides once
            // that time has passed. Each tick does nothing.
            mCountDownTimer = new CountDownTimer(liveEndTime, 1000 * 60) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    setVisibility(GONE);
                }
            };
            mCountDownTimer.start();
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Each call replaces the previous listener, and the status label passed in goes into the click
     * report.
     */
    private void setOnLiveClick(final String pageName, final String status, final int roomId) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackUtil.reportClickLiveHint(pageName, status, "tuhu:/bbs/live?roomId=" + roomId);
                NotifyMsgHelper.showMessage(getContext(), "该功能已下线");
            }
        });
    }
}
