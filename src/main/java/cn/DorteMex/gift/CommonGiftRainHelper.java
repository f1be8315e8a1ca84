/*
 * Drives the red-envelope rain on the current page. requestConfigs fetches the activity configs
 * and caches the home token in GiftRainPreferenceUtil. On the home page it starts the first-time
 * rain at once; otherwise it arms a one-second CountDownTimer toward a timed round. When the timer
 * reaches the round's window while the page is visible, setFirstTime(false) resets and replays the
 * animation in the base class, whose callbacks then call scheduleLottery and markShown here.
 * activeConfig, countDownTimer and loading are shared by these paths, and the base onDestroy calls
 * release to stop the timer and pending lottery calls.
 */
package cn.DorteMex.gift;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import cn.DorteMex.gift.bean.GiftRainConfig;
import cn.DorteMex.gift.bean.GiftRainConfigBean;
import cn.dortemex.util.Util;

import java.util.List;
import java.util.Random;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.http.RetrofitManager;

/**
 * 当前用的红包雨
 */
public class CommonGiftRainHelper extends GiftRainAnimHelper {
    private CountDownTimer countDownTimer;
    private GiftRainConfig activeConfig = null; // 当前参与中的活动
    /**
     * Set while a config request is in flight and cleared only inside onResponse, so overlapping
     * calls from startRain, onResume and showIfAvailable collapse into one request.
     */
    private boolean loading = false;
    //使用Handler的postDelayed()方法可以在经过特定时间后执行Runnable
    private Handler handler = new Handler();

    public CommonGiftRainHelper(Activity activity, LifecycleOwner ownerLifecycle) {
        super(activity, ownerLifecycle);
    }

    // 单个接口获取下红包配置+判断是否弹出首页红包蒙层+判断是否弹出定期红包蒙层+开始定时获取倒计时逻辑
    private void requestConfigs() {
        // 首次加载多处重叠调用时，只执行一次
        if (loading) {
            return;
        }
        // Any running countdown is cancelled first, so fresh configs never leave an older timer
        // ticking toward a stale round.
        cancelCountDown();
        loading = true;

        GiftRainService giftRainService = RetrofitManager.getInstance(1).createService(GiftRainService.class);
        giftRainService.getGiftRainConfigs()//发请求
                .compose(BaseObserverSchedulers.<GiftRainConfigBean>applySchedulers(activity))
                .subscribe(new BaseObserver<GiftRainConfigBean>() {
                    @Override
                    protected void onResponse(boolean isSuccessful, GiftRainConfigBean data) {
                        if (Util.isContextInvalid(activity)) return;
                        loading = false; // 请求返回后，释放loading锁
                        //data不等于null
                        if (isSuccessful && data != null && data.getConfigList() != null) {
                            // 解析后台红包雨活动配置，并保存到GiftRainPreferenceUtil，优先保存首页_`蒙层`飘落红包雨
                            List<GiftRainConfig> configList = data.getConfigList(); //红包雨活动配置
                            GiftRainConfig timingConfig = null; //定时红包雨活动配置
                            // The token is reset before the scan, so a list without a home entry
                            // leaves it null. Only the first home entry is kept.
                            GiftRainPreferenceUtil.giftRainToken = null;
                            for (GiftRainConfig config : configList) {
                                if (config.isHomeConfig()) {//首页_`蒙层`飘落红包雨
                                    GiftRainPreferenceUtil.giftRainToken = config.getHashKey();
                                    break;// 找到这个就跳出循环
                                }
                            }
                            // On the home page a due home rain takes priority, and the timed round
                            // is not examined at all for this response.
                            if (homePage && GiftRainPreferenceUtil.shouldShowHomeGiftRain(activity)) {
                                // 这里是当前是首页 且 下个活动是首页_`蒙层`飘落红包雨
                                if (!visible) { // 当前页面已经不可见，则不展示
                                    updateDialogState(false, true);// 不显示动画，流程标记为已结束
                                } else {
                                    // setFirstTime(true) also cancels any countdown and clears
                                    // activeConfig, then resets and replays the entrance
                                    // animation.
                                    setFirstTime(true); // 将定时改为首次
                                }
                                return;
                            }

                            // 解析定时红包雨信息
                            for (GiftRainConfig config : configList) {
                                if (config.isTimingConfig()) {// 后台配置的定时红包雨
                                    timingConfig = config;
                                    break;// 找到这个就跳出循环
                                }
                            }

                            // Any of four conditions ends the flow without a timer: no timing
                            // entry, an empty hash key, a start time of -1, or a server time of
                            // -1.
                            if (timingConfig == null || TextUtils.isEmpty(timingConfig.getHashKey())
                                    || timingConfig.getMillisStartTime() == -1 || data.getMillisServerTime() == -1) {
                                // 未配置定时红包雨活动
                                updateDialogState(false, true);
                                return;
                            }
                            // Rounds are keyed by their start date-time, so a round already marked
                            // in preferences is skipped.
                            if (GiftRainPreferenceUtil.isTimingGiftRainSaved(activity, timingConfig.getStartDateTime())) {
                                // 已经参与过这期，不在显示
                                updateDialogState(false, true);
                                return;
                            }
                            // 没参与过当前期定时红包雨
                            activeConfig = timingConfig; // 定时红包雨
                            // 设置定时飘落红包雨
                            scheduleCountDown(data.getMillisServerTime(), timingConfig.getMillisStartTime(), timingConfig.getMinutes());
                        } else { // 后台未配置红包雨
                            updateDialogState(false, true);// 不显示动画，流程标记为已结束
                        }
                    }
                });
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    void loadConfig() {
        requestConfigs(); // 首次加载，必定调接口
    }

    @Override
    void release() {
        cancelCountDown();
        // Nulling the timer after cancelling makes a later cancelCountDown a no-op.
        countDownTimer = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null); // 取消所有队列中未执行callback or message
        }
    }

    @Override
    boolean showIfAvailable() {
        // case1: 当前已经显示，true。case2: 首页首次弹，true。case3: 定时配置未参与过，false，等待倒计时。其余情况重新调接口，true
        if (isDialogShowing()) return true; // 当前红包雨正在展示
        if (homePage && GiftRainPreferenceUtil.shouldShowHomeGiftRain(activity)) {
            // 首页 且 当前 应该展示首页红包雨
            setFirstTime(true);
            return true;
        }
        // An activeConfig whose round is not yet saved means a timer is pending. No request is
        // made, and the false return tells onResume that the countdown is waiting.
        if (activeConfig != null
                && !GiftRainPreferenceUtil.isTimingGiftRainSaved(activity, activeConfig.getStartDateTime())) {
            // 当前期定时红包雨未参与过，等待倒计时
            return false;
        }
        // 只要走到这里就调接口，获取最新配置
        requestConfigs();
        return true;
    }

    // 请求抽奖结果，定时红包雨随机延时请求
    @Override
    void scheduleLottery() {
        // The first-time rain uses the home token cached in requestConfigs. A timed rain uses the
        // round's hash key, which is null when activeConfig is gone.
        if (firstTime) {
            requestLottery(GiftRainPreferenceUtil.giftRainToken);
        } else {
            // 请求参数
            String token = activeConfig == null ? null : activeConfig.getHashKey();
            // 随机延时，降低并发
            int delay = new Random().nextInt(2 * 5 * 1000);
            // nextInt(2 * 5 * 1000) yields 0 to 9999 ms, so each client waits up to about ten
            // seconds. The runnable is queued on handler, and release removes it if it has not run
            // yet.
            String lotteryToken = token;
            handler.postDelayed(() -> requestLottery(lotteryToken), delay);
        }
    }

    @Override
    void markShown() {
        if (firstTime) {
            // The home rain is marked as shown. A timed rain is saved under its start date-time,
            // the same key that isTimingGiftRainSaved checks.
            GiftRainPreferenceUtil.saveHomeGiftRainSession(activity);
        } else if (activeConfig != null) {
            GiftRainPreferenceUtil.saveTimingGiftRainSession(activity, activeConfig.getStartDateTime());
        }
    }

    /**
     * Ends with resetState, which needs the animation view that the dialog builder attached during
     * construction.
     */
    private synchronized void setFirstTime(boolean firstTime) {
        this.firstTime = firstTime;
        if (this.firstTime) { // 首次
            // 首次请求时，取消正在进行中的定时
            cancelCountDown();
            activeConfig = null;
            activityId = GiftRainPreferenceUtil.giftRainToken;
        } else {
            // For a timed round, the tracking id becomes its hash key, or an empty string when no
            // config is active.
            activityId = activeConfig == null ? "" : activeConfig.getHashKey();
        }
        resetState();
    }

    /**
     * 按服务器时间设置倒计时，进入红包雨时间段且页面可见时开始红包雨
     */
    private void scheduleCountDown(final long currentTime, final long startTime, final int minutes) {
        // The product is computed in int, then widened. Example: minutes = 10 gives duration
        // 600000. With start at server time T and the current time T - 120000, endTime is T +
        // 600000 and durationTime is 720000.
        long duration = minutes * 60 * 1000; // 红包雨的时间
        long endTime = startTime + duration;
        if (currentTime >= endTime) {// 到达结束时间，不显示弹窗
            updateDialogState(false, true);
            return;
        }
        final long interval = 1000L; // 1s
        // 距红包雨结束的时间
        long durationTime = endTime - currentTime;
        // In the example, 720000 is under 600000 + 180000 = 780000, so nothing happens here. With
        // the current time T - 300000, 900000 exceeds 780000 and the flow is reported ended, yet
        // the timer below is still created.
        if (durationTime > duration + 3 * 60 * 1000) {
            // 倒计时时长大于当前可设置的红包雨时间，不显示弹窗
            updateDialogState(false, true);
        }
        // If more than 86400000 ms remain, activeConfig is cleared and no timer is armed, so a
        // later showIfAvailable requests the configs again.
        if (durationTime > 24 * 60 * 60 * 1000) { // 离红包雨结束超过一天，则不进行倒计时
            activeConfig = null;
            return;
        }
        // The timer runs until the round's end and ticks each second. Ticks before the window
        // opens do nothing.
        countDownTimer = new CountDownTimer(durationTime, interval) {

            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished <= duration means the current time has passed startTime. In
                // the example this holds after 120000 ms of ticks.
                if (millisUntilFinished <= duration) { // 已进入红包雨时间段
                    // While the page is hidden the timer keeps ticking and rechecks each second,
                    // so the rain can still start if the page returns before the window closes.
                    if (visible) { // 页面可见时才开始
                        if (activeConfig != null && !GiftRainPreferenceUtil.isTimingGiftRainSaved(activity, activeConfig.getStartDateTime())) {
                            // 当前期未参与过
                            setFirstTime(false);
                        } else {
                            // 当前期参与过，或者未配置
                            updateDialogState(false, true);
                        }
                        // Cancelling inside onTick stops further ticks and also skips onFinish, so
                        // a started round is saved later by markShown instead.
                        cancelCountDown();
                    }
                }
            }

            @Override
            public void onFinish() {
                // Reached only when the window closed without a start, for example while the page
                // stayed hidden. Saving the round keeps it from being offered again.
                if (activeConfig != null) {
                    GiftRainPreferenceUtil.saveTimingGiftRainSession(activity, activeConfig.getStartDateTime());
                }
            }
        };
        countDownTimer.start();
    }
}
