/*
 * Base controller for the rain animation. It observes the owner's lifecycle, owns the full-screen
 * dialog and the animation view the dialog builder attaches, and reacts to that view's stage
 * callbacks. The flow runs from startRain or onResume into the subclass's loadConfig or
 * showIfAvailable, then resetState plays entrance stage 0 followed by fall stage 1. During the
 * fall, scheduleLottery fires once and requestLottery fills lotteryResult. When a fall ends with a
 * response, or after enough rounds, the result dialog replaces the rain, and updateDialogState
 * shows or hides the rain dialog and reports ended flows to the listener.
 */
package cn.DorteMex.gift;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.gift.bean.GiftRainLotteryResult;
import cn.DorteMex.gift.bean.GiftRainLotteryResultBean;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.util.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.http.RetrofitManager;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GiftRainAnimHelper implements DefaultLifecycleObserver, GiftRainAnimListener {
    protected static final String TAG = "GiftRain";
    private GiftRainCommonDialog dialog;
    protected Activity activity;
    /**
     * Set from inside createDialog through the builder's setAnimView call, so it is non-null once
     * the constructor returns.
     */
    private GiftRainMultiAnimView animView;
    protected boolean visible; // 当前红包雨所在页面可见
    private boolean loggedIn; //是否登录状态
    /**
     * -1 means no lottery request yet, 0 means a request is in flight, and 1 means a response
     * arrived or no token was available.
     */
    private int lotteryState = -1;
    private GiftRainLotteryResult lotteryResult;
    /**
     * Counts the fall starts the view reports since the last resetState. The lottery is requested
     * only on the first one.
     */
    private int animStartCount;
    private GiftRainProcessEndListener processEndListener;
    /**
     * True after a result dialog reported an in-flow popup. onResume reads it once and then clears
     * it.
     */
    private boolean resultShown;
    boolean homePage = false; // 外部设置 是否是在"首页"中使用
    boolean firstTime; // 当前红包雨是否为首次红包雨，否则为定时红包雨
    String activityId; // 营销活动id

    GiftRainAnimHelper(Activity activity, LifecycleOwner ownerLifecycle) {
        this.activity = activity;
        loggedIn = UserUtil.getInstance().isLoggedIn();
        // activity must be assigned before this call, because the builder inflates with it and
        // calls setAnimView on this helper.
        dialog = createDialog();
        if (ownerLifecycle != null) {
            ownerLifecycle.getLifecycle().addObserver(this);
        }
    }

    private void showBusyResult() {
        if (Util.isContextInvalid(activity)) return;
        if (lotteryResult == null) {
            // A null result falls back to a type 3 busy message. This covers a missing token, null
            // data, or a failed response without a usable message.
            lotteryResult = new GiftRainLotteryResult(3, "活动过于火爆，晚些再来吧");
        }
        // If the button callback reports no in-flow popup, the flow ends. A non-empty type is
        // tracked as a click.
        showResultDialog(lotteryResult, (shown, type) -> {
            resultShown = shown;
            if (!resultShown) { // 没有流程内弹窗，结束
                updateDialogState(false, true);
            }
            if (!TextUtils.isEmpty(type)) trackEvent("点击", type);
        });
        // Hides the rain dialog without ending the flow, since the result dialog is now up.
        updateDialogState(false, false);
    }

    @NonNull
    private GiftRainCommonDialog createDialog() {
        return new GiftRainCommonDialog.Builder(activity, this).build();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (isDialogShowing()) {// 摧毁了，就关闭弹窗
            dialog.dismiss();
        }
        // Lets the subclass stop its timers and queued callbacks after the dialog is gone.
        release();
    }

    boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void startRain() {
        if (!GiftRainPreferenceUtil.enabled) {// 策略关闭
            updateDialogState(false, true);
            return;
        }
        visible = true;// 页面可见
        // Refreshing loggedIn here keeps the next onResume from seeing a login change and loading
        // the configs a second time.
        loggedIn = UserUtil.getInstance().isLoggedIn();
        loadConfig();// 首次加载必然调接口
    }

    void onCloseClicked() {
        // Stops the animation before hiding the dialog and reporting the flow as ended.
        animView.resetAnim();
        updateDialogState(false, true);
        trackEvent("点击", "动效关闭");
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        visible = false; // 页面不可见，不允许再调接口了
        loggedIn = UserUtil.getInstance().isLoggedIn(); // 最新的登录成功态
    }

    void resetState() {
        // Clearing these lets a new round request a lottery again, since scheduleLottery runs only
        // when animStartCount reaches 1.
        lotteryState = -1;
        lotteryResult = null;
        animStartCount = 0;
        // 停止当前动画
        animView.resetAnim();
        // 开始播放进场动画
        animView.playAnim(0);
    }

    public GiftRainAnimHelper setProcessEndListener(GiftRainProcessEndListener processEndListener) {
        this.processEndListener = processEndListener;
        return this;
    }

    public GiftRainAnimHelper setHomePage(boolean homePage) {
        this.homePage = homePage;
        return this;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (!GiftRainPreferenceUtil.enabled) return;
        visible = true; // 页面可见
        // 直接判断登录态变化，不监听登录相关通知
        boolean isLoggedIn = UserUtil.getInstance().isLoggedIn();
        // A login change reloads the configs and skips showIfAvailable for this resume.
        if (loggedIn != isLoggedIn) {// 登录态有变化，重新加载配置
            loadConfig();
            loggedIn = isLoggedIn;
        } else {
            boolean timingReady = showIfAvailable();
            // The flow ends here only when a result popup appeared, the subclass is waiting on a
            // timer, and no rain dialog is showing.
            if (resultShown && !timingReady && !isDialogShowing()) {
                // 已经有过 流程内弹窗，且 在等待定时计时 ，则流程结束
                updateDialogState(false, true);
            }
        }
        // Cleared on every resume, so the check above applies only to the first resume after a
        // result dialog.
        resultShown = false;
    }

    // 动画代理
    @Override
    public void onAnimStart(int stage) {
        if (stage == 1) { // 下落动画开始
            animStartCount++;
            // 只在第一次下落时请求抽奖结果
            if (animStartCount == 1) {
                scheduleLottery();
            }
        }
    }

    @Override
    public void onAnimEnd(int stage) {
        if (stage == 0) { // 进场动画结束，继续播放下落动画
            animView.playAnim(1);
        } else if (stage == 1) { // 下落动画结束，判断是 继续播放 or 展示结果弹窗
            // Example, if each replay reports a fall start: while the state is -1, such as during
            // a timed round's random delay, the first two fall ends replay and the third shows the
            // busy result. A state of 0 keeps replaying whatever the count.
            if (lotteryState == 1) { // 已有响应
                showBusyResult(); // 展示抽奖结果
            } else if (lotteryState == 0) { // 请求中，继续播放红包雨动画
                animView.playAnim(1);
            } else if (animStartCount < 3) {
                animView.playAnim(1);
            } else { // 未取到结果，且动画已播多轮，认为降级了
                showBusyResult();
            }
        }
    }

    @Override
    public void onAnimStage(int stage) {
        if (stage == 0) {
            // 红包雨：开始下落，该阶段为有效参与
            markShown();
            // 通知流程已展示
            if (processEndListener != null) {
                // onProcessEnd fires when the rain actually becomes visible, before the dialog is
                // shown.
                processEndListener.onProcessEnd();
            }
            updateDialogState(true, false);// 展示红包动画
            trackEvent("展示", "");
        }
    }

    void setAnimView(@NonNull GiftRainMultiAnimView animView) {
        this.animView = animView;
        // Registers this helper as the view's listener, so every stage callback above comes from
        // this view.
        this.animView.setRainAnimListener(this);
    }

    @Override
    public void onRainFinished() {
        animView.resetAnim();
        updateDialogState(false, true);
    }

    abstract void loadConfig();

    /**
     * 调接口，获取抽奖结果
     */
    void requestLottery(String lotteryToken) {
        // An empty token skips the network and marks the state as answered with no result, so the
        // next fall end shows the busy fallback.
        if (TextUtils.isEmpty(lotteryToken)) {
            lotteryState = 1;
            return;
        }
        // While the state is 0, every fall end replays the animation.
        lotteryState = 0;
        GiftRainService api = RetrofitManager.getInstance(1).createService(GiftRainService.class);
        api.getGiftRainLottery(lotteryToken, "8手机").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GiftRainLotteryResultBean>() {
                    @Override
                    protected void onResponse(boolean isSuccessful, GiftRainLotteryResultBean data) {
                        if (Util.isContextInvalid(activity)) return;
                        if (data != null) {
                            int status = data.getStatus();
                            // On failure with a message, status -2 gives type 0 and any other
                            // status gives type 3. On failure without a message, only status -2
                            // gets a default type 0 text, and other statuses leave lotteryResult
                            // null. On success, the server's result object is used as is.
                            if (!data.isSuccessful()) {//data存在且不成功
                                if (!TextUtils.isEmpty(data.getMessage())) {//使用接口提示的语言
                                    if (status == -2) {
                                        lotteryResult = new GiftRainLotteryResult(0, data.getMessage());
                                    } else {//降级
                                        lotteryResult = new GiftRainLotteryResult(3, data.getMessage());
                                    }
                                } else if (status == -2){// 接口无提示语言
                                    lotteryResult = new GiftRainLotteryResult(0, "即将错过11亿红包，登录后再来领取吧");
                                }
                            } else {//成功
                                lotteryResult = data.getResult();
                            }
                        }
                        // Set even for null data, so the animation stops waiting and
                        // showBusyResult handles the missing result.
                        lotteryState = 1;
                    }
                });
    }

    private void showResultDialog(@NonNull GiftRainLotteryResult result, GiftRainResultDialog.ButtonClickListener buttonClickListener) {
        // A new result dialog is built on each call, and this helper keeps no reference to it.
        new GiftRainResultDialog.Builder(result, activity)
                .setButtonClickListener(buttonClickListener)
                .build()
                .show();
    }

    /**
     * 通知核心流程更新状态，展示用
     */
    void updateDialogState(boolean show, boolean processEnd) {
        if (show) {
            dialog.show();
        } else if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // onProcessAborted is called only by a hide that also ends the flow. Hiding for a result
        // dialog passes processEnd as false.
        if (!show && processEnd) {
            if (processEndListener != null) {
                processEndListener.onProcessAborted();
            }
        }
    }

    private void trackEvent(String type, String content) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", StringUtil.nonNull(type));
            jsonObject.put("content", StringUtil.nonNull(content));
            // source is chosen from firstTime, so the flag must be set before the events of a
            // round are tracked.
            jsonObject.put("source", firstTime ? "首次" : "定时");
            jsonObject.put("activityId", StringUtil.nonNull(activityId)); // 营销活动id
            EventTracker.getInstance().track("hongbaoRain", jsonObject);
        } catch (JSONException e) {
            // JSON errors are only logged.
            LogUtil.e(e.getMessage());
        }
    }
    abstract boolean showIfAvailable();// onResume时调用，返回false表示定时红包雨在等待倒计时

    abstract void scheduleLottery();// 下落动画开始时请求抽奖结果

    abstract void markShown(); // 展示时，打标：即将展示的是首次间隔红包雨还是当前定时红包雨

    /**
     * Called from onDestroy after the dialog is dismissed.
     */
    abstract void release();
}
