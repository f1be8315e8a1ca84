/*
 * Controls a home-screen recommendation slot that shows either a large guess-you-like view or a
 * small product-recommend view. The large view is used until it has been shown once, or not at all
 * if HomePreference reports it was already shown today; after that, only the small view toggles.
 * Showing the large view starts a 15-second countdown whose finish hides it. A click on either
 * view notifies the IgetRecommend listener and cancels the countdown.
 */
package cn.DorteMex.Activity.home.business.gorecommend;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.Found.impl.IgetOneInt;
import cn.DorteMex.Activity.home.config.HomePreference;
import cn.DorteMex.Activity.home.view.DradeRexView;
import cn.DorteMex.Activity.home.view.HomeRecommendView;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class Recommend {
    //猜你喜欢view
    public DradeRexView dradeRexView;
    //商品推荐view
    public HomeRecommendView homeRecommendView;

    private IgetRecommend recommendListener;
    private GuessCountDownTimer countDownTimer;

    public boolean enabled = true;
    public boolean guessEnabled = true;

    private boolean useGuessView = true;
    private boolean ready = false;
    private boolean timerStarted = false;
    private boolean guessShown = false;

    /**
     * Holds the last requested visibility, so repeated calls with the same value are ignored.
     */
    private boolean lastVisible = false;

    public Recommend(View itemView) {
        homeRecommendView = itemView.findViewById(R.id.home_recommend);
        dradeRexView = itemView.findViewById(R.id.home_draderex);

        homeRecommendView.setOnClickListener(view -> {
            EventTracker.getInstance().trackElementClick("clickElement", "home_draderex_small", null, null);
            notifyListenerAndCancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        dradeRexView.setOnClickListener(view -> {
            EventTracker.getInstance().trackElementClick("clickElement", "home_draderex_big", null, null);
            notifyListenerAndCancel();
            markGuessShown();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        if (HomePreference.checkDradeRexShownToday()) {
            useGuessView = false;
        }

        ready = true;
    }

    private void notifyListenerAndCancel() {
        if (recommendListener != null) {
            recommendListener.onGuessRequested();
        }
        cancelTimer();
    }

    private void markGuessShown() {
        guessShown = true;
    }

    /**
     * 启动倒计时，结束后隐藏推荐
     */
    public void startTimer() {
        // timerStarted is never reset, so each instance runs at most one countdown, even after
        // cancelTimer.
        if (!timerStarted) {
            timerStarted = true;
            // The countdown lasts 15000 ms in total; the 1500 ms tick does nothing because onTick
            // is empty.
            countDownTimer = new GuessCountDownTimer(15000L, 1500L);
            countDownTimer.setFinishListener(value -> {
                Recommend.this.setVisibility(false);
                markGuessShown();
            });
            countDownTimer.start();
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRecommendListener(IgetRecommend listener) {
        this.recommendListener = listener;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setImageUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            dradeRexView.setImgUrl(url);
        }
    }

    public void setVisibility(boolean b) {
        if (!enabled || !ready) return;
        if (!guessEnabled) return;
        if (lastVisible == b) return;

        lastVisible = b;

        // Example: the timer finishes while the large view shows, so setVisibility(false) hides it
        // through the branch below and sets guessShown. The next setVisibility(true) lands here,
        // keeps the large view hidden, switches to the small view and returns without showing it.
        // The small view only appears on a later change back to true.
        if (guessShown && useGuessView) {
            dradeRexView.setVisibilitys(false);
            useGuessView = false;
            return;
        }

        if (!useGuessView) {
            homeRecommendView.setVisibilitys(b);
        } else {
            if (!b) {
                guessShown = true;
            }
            dradeRexView.setVisibilitys(b);
        }

        // The countdown starts only when the large view has actually become visible.
        if (b && dradeRexView.isVisibility()) {
            startTimer();
        }
    }

    public void cancelTimer() {
        if (countDownTimer != null) {
            // Detaching the listener before cancel() means any onFinish that still runs does
            // nothing.
            countDownTimer.setFinishListener(null);
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public interface IgetRecommend {
        void onGuessRequested();
    }

    static class GuessCountDownTimer extends CountDownTimer {

        private IgetOneInt finishListener;

        public GuessCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void setFinishListener(IgetOneInt finishListener) {
            this.finishListener = finishListener;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (finishListener != null) {
                // The 0 is ignored by the listener that startTimer installs.
                finishListener.getOneInt(0);
            }
        }
    }
}
