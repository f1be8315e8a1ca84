/*
 * Runs the search-page gift rain flow for one screen: start fetches the configs and picks the
 * search activity. It then plays a Lottie animation in a dialog, requests the lottery when the
 * animation starts, and shows the result once two things have happened: the animation has ended or
 * been closed, and the request has returned. lotteryStatus and resultPending are the shared state
 * that lets those two events arrive in either order. compositionLoaded and pendingShow do the same
 * for the animation resource, which arrives through setComposition and may come before or after
 * the config. Each completed branch ends in finishFlow, which tells the process-end listener so
 * the caller can move on.
 */
package cn.DorteMex.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.DorteMex.gift.bean.GiftRainConfig;
import cn.DorteMex.gift.bean.GiftRainConfigBean;
import cn.DorteMex.gift.bean.GiftRainLotteryResult;
import cn.DorteMex.gift.bean.GiftRainLotteryResultBean;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.util.Util;

import com.airbnb.lottie.LottieComposition;
import com.dortemex.splitview.DialogLottieAnimationView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.http.RetrofitManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索页红包雨流程
 * 1、请求配置，找到搜索的活动后播放动效，动效开始时请求抽奖接口
 * 2、动效结束后，判断是否请求完成，若完成直接展示结果，未完成则等请求返回后再展示
 * 3、流程结束，无论是否展示了都要回调流程结束的监听，完成流程串接流转
 * 4、动效播放结束或者用户主动关闭，二者都会走到展示结果，没有前后顺序之分
 */
public class SearchGiftRainHelper implements DefaultLifecycleObserver {
    /**
     * Name of the running campaign; start only proceeds when it equals the literal checked there.
     */
    private String activityName;

    //规避展示的时候destroy了等情况
    protected Activity activity;
    //服务端分生成的活动ID
    private String activityId = "";

    //三种状态-1初始、0中间态请求中、1已经返回
    private int lotteryStatus = -1;
    //结果是否需要展示
    private boolean resultPending = false;
    //核心流程结束的监听
    private GiftRainProcessEndListener processEndListener;
    //动画资源是否已加载完
    private boolean compositionLoaded = false;
    //资源加载完毕后，是否需要继续展示
    private boolean pendingShow = false;
    //抽奖结果
    private GiftRainLotteryResult lotteryResult;
    //动画信息
    private LottieComposition composition;
    //动画播放控件
    private DialogLottieAnimationView animationView;
    //准备展示红包雨时的提示框
    private GiftRainSearchDialog searchDialog;

    /**
     * Builds the prompt dialog at once and registers with the owner's lifecycle so onDestroy
     * dismisses it and stops the animation; activity must be assigned before createSearchDialog
     * because the builder receives it.
     */
    public SearchGiftRainHelper(Activity activity, @NonNull LifecycleOwner owner, String activityName) {
        this.activity = activity;
        this.activityName=activityName;
        searchDialog = createSearchDialog();
        owner.getLifecycle().addObserver(this);
    }

    //流程结束回调
    private void finishFlow() {
        // Ends silently if the page is gone, so the listener is not called for a finished
        // activity.
        if (Util.isActivityUnavailable(activity)) {
            return;
        }
        // Without a listener the flow just stops here; set it before start, since start can reach
        // this method synchronously.
        if (processEndListener != null) {
            processEndListener.onProcessEnd();
            LogUtil.log("GiftRain: 流程结束");
        }
    }

    //展示动画
    private void showAnimation() {
        // The config can arrive before setComposition; the request is remembered so setComposition
        // replays it.
        if (!compositionLoaded) {
            pendingShow = true;
            return;
        }
        // compositionLoaded can be true with no composition after dismissAndFinish, and then
        // nothing is shown.
        if (composition == null) {
            return;
        }
        trackEvent("展示", "");
        //玩这个dialog展示动效
        searchDialog.show();
        // Clears earlier listeners so a repeated show does not stack callbacks.
        animationView.removeAllAnimatorListeners();
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            //动效关闭的时候
            @Override
            public void onAnimationCancel(Animator animation) {
                //动画被取消
                LogUtil.log("GiftRain: onAnimationCancel");
            }

            //动效结束的时候
            @Override
            public void onAnimationEnd(Animator animation) {
                //动画完成
                LogUtil.log("GiftRain: onAnimationEnd");
                // Routing on lotteryStatus: 1 means the reply is in, so show it now; 0 means the
                // request is still running, so set resultPending and let the reply call
                // showResult; -1 means no request was made, so just end the flow.
                if (lotteryStatus == 1) {
                    showResult();
                } else if (lotteryStatus == 0) {
                    resultPending = true;
                } else {
                    finishFlow();
                }
                // Dismissed in every branch, after the result dialog, if any, has been opened.
                searchDialog.dismiss();
            }

            //动效开始的时候才请求接口
            @Override
            public void onAnimationStart(Animator animation) {
                LogUtil.log("GiftRain: onAnimationStart");
                // The request runs while the animation plays; requestLottery sets lotteryStatus to
                // 0 synchronously, before any end callback can run.
                requestLottery();
            }
        });
        animationView.setComposition(composition);
        animationView.playAnimation();
    }

    //展示结果
    private void showResult() {
        // Reached from the animation end, a user close or the lottery reply; a null lotteryResult,
        // such as a successful reply with no Result, ends the flow without a dialog.
        if (Util.isActivityUnavailable(activity))
            return;
        if (lotteryResult != null) {
            // Here the flow only ends when the user taps a result-dialog button; a tap with a
            // non-empty action title is also tracked.
            showLotteryResult(lotteryResult, new GiftRainResultDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(boolean percentFailure, String dialogActionTitle) {
                    finishFlow();
                    if (!TextUtils.isEmpty(dialogActionTitle)) {
                        trackEvent("点击",dialogActionTitle);
                    }
                }
            });
        } else {
            finishFlow();
        }
    }

    //拿红包结果接口
    private void requestLottery() {
        // Set before the call so that if onAnimationEnd or closeByUser runs first, it defers the
        // result instead of ending the flow.
        lotteryStatus = 0;
        // Subscribed on the io scheduler and observed on the main thread, so onResponse runs on
        // the main thread.
        RetrofitManager.getInstance(1).createService(GiftRainService.class)
                .getGiftRainLottery(activityId, "8手机")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GiftRainLotteryResultBean>() {
                    @Override
                    protected void onResponse(boolean success, GiftRainLotteryResultBean data) {
                        //判断上下文，页面已不可用则结束所有后续
                        if (Util.isActivityUnavailable(activity)) {
                            // lotteryStatus stays 0 here, so nothing further is shown.
                            return;
                        }
                        // Fallback result with reward type 3 and a generic message; it stands when
                        // data is null, or on failure with an empty message and a status other
                        // than -2.
                        lotteryResult = new GiftRainLotteryResult(3, "活动过于火爆，晚些再来吧");
                        if (data != null) {
                            int status = data.getStatus();//状态码
                            if (!data.isSuccessful()) {//失败了
                                String message = data.getMessage();
                                if (!TextUtils.isEmpty(message)) {
                                    // With a server message, status -2 gives reward type 0 and any
                                    // other status gives 3; for example status 0 with message m
                                    // yields (3, m).
                                    if (status == 0) {
                                        lotteryResult = new GiftRainLotteryResult(3, message);
                                    } else if (status == -2) {
                                        lotteryResult = new GiftRainLotteryResult(0, message);
                                    } else {
                                        lotteryResult = new GiftRainLotteryResult(3, message);
                                    }


                                } else {
                                    if (status == -2) {//未登录
                                        lotteryResult = new GiftRainLotteryResult(0, "即将错过11亿红包，登录后再来领取吧");
                                    }
                                }
                            } else {
                                // On success the server's Result is used as is and may be null;
                                // showResult then ends the flow without a dialog.
                                lotteryResult = data.getResult();
                            }
                        }
                        // Marks the reply as in; if the animation already ended or was closed,
                        // resultPending is set and the result shows now.
                        lotteryStatus = 1;
                        if (resultPending) {
                            showResult();
                        }
                    }
                });
    }

    //请求配置
    private void requestConfigs() {
        RetrofitManager.getInstance(1)
                .createService(GiftRainService.class)
                .getGiftRainConfigs()
                .compose(upstream -> BaseObserverSchedulers.a(activity, upstream))
                .subscribe(new BaseObserver<GiftRainConfigBean>() {
                    @Override
                    protected void onResponse(boolean success, GiftRainConfigBean data) {
                        if (Util.isActivityUnavailable(activity)) {
                            return;
                        }
                        // A failed call or a missing list ends the flow at once so the end
                        // listener still fires.
                        if (!success || data == null || data.getConfigList() == null) {
                            finishFlow();
                            return;
                        }
                        List<GiftRainConfig> activeConfigs = data.getConfigList();
                        GiftRainConfig activeConfig = null;
                        // The first config with activity type 1 wins; later search entries are
                        // ignored.
                        for (GiftRainConfig config : activeConfigs) {
                            if (config.isSearchConfig()) {
                                activeConfig = config;
                                break;
                            }
                        }
                        // The hash key becomes activityId for the lottery call and for tracking,
                        // so an empty one ends the flow.
                        if (activeConfig == null || TextUtils.isEmpty(activeConfig.getHashKey())) {
                            finishFlow();
                            return;
                        }
                        //搜索
                        activityId = activeConfig.getHashKey();
                        // Only queues the show if the animation resource has not been loaded yet.
                        showAnimation();
                    }
                });
    }

    //初始提示框
    @NonNull
    private GiftRainSearchDialog createSearchDialog() {
        // Passes this helper along with the activity to the dialog builder.
        return new GiftRainSearchDialog.Builder(activity, this)
                .build();
    }

    //关闭提示框并结束流程
    void dismissAndFinish() {
        if (searchDialog.isShowing()) {
            searchDialog.dismiss();
        }
        // Marks the resource as loaded so a later showAnimation no longer queues a pending show.
        compositionLoaded = true;
        finishFlow();
    }

    public void start() {
        LogUtil.log("GiftRain_SearchGiftRainHelper: onCreate");
        // Only the named campaign with the preference flag enabled starts the network flow;
        // otherwise the flow ends at once so the listener still advances.
        if (TextUtils.equals(activityName,"虎虎生威")&&GiftRainPreferenceUtil.enabled) {
            //开始请求服务端配置
            requestConfigs();
        } else {
            finishFlow();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (searchDialog.isShowing()) {
            searchDialog.dismiss();
        }
        // false stops playback without routing to the result or ending the flow, since the page is
        // going away.
        stopAnimation(false);
    }

    /**
     * Returns this for chaining; call it before start to receive the end callback.
     */
    public SearchGiftRainHelper setProcessEndListener(GiftRainProcessEndListener listener) {
        this.processEndListener = listener;
        return this;
    }

    /**
     * Must be bound before showAnimation runs with a loaded composition, because it is used there
     * without a null check.
     */
    void bindAnimationView(@NonNull DialogLottieAnimationView view) {
        animationView = view;
    }

    //提示出展示框后，关闭动效播放
    void closeByUser() {
        if (searchDialog.isShowing()) {
            searchDialog.dismiss();
        }
        // Tracked before stopping, while activityId is already set.
        trackEvent("点击","动效关闭");
        // true routes the same way as a normal animation end, so closing early still shows or
        // defers the result.
        stopAnimation(true);
    }

    /**
     * Stores the loaded resource; if the config already asked for the show, showAnimation is
     * replayed now.
     */
    void setComposition(@NonNull LottieComposition composition) {
        this.composition = composition;
        compositionLoaded = true;
        if (pendingShow) {//之前已请求展示，资源到了就直接展示
            showAnimation();
            //这里只是恢复个状态
            pendingShow = false;
        }
    }

    private void stopAnimation(boolean fromUserInteraction) {
        if (animationView == null) {
            return;
        }
        // Listeners are removed before cancelling so this helper's end and cancel callbacks do not
        // run for the stop.
        animationView.removeAllAnimatorListeners();
        if (fromUserInteraction) {
            LogUtil.log("GiftRain: 手动取消");
            animationView.pauseAnimation();
            animationView.cancelAnimation();
            // Same routing as onAnimationEnd: show now, defer to the reply, or end when no request
            // was made.
            if (lotteryStatus == 1) {
                showResult();
            } else if (lotteryStatus == 0) {
                resultPending = true;
            } else {
                finishFlow();
            }
        } else {
            animationView.pauseAnimation();
            animationView.cancelAnimation();
        }
    }

    /**
     * Each call builds and shows a new result dialog wired to the given button listener.
     */
    private void showLotteryResult(@NonNull GiftRainLotteryResult lotteryResult, GiftRainResultDialog.ButtonClickListener listener) {
        GiftRainResultDialog dialog = new GiftRainResultDialog.Builder(lotteryResult, activity)
                .setButtonClickListener(listener)
                .build();
        dialog.show();
    }

    private void trackEvent(String action, String content) {
        // A JSONException is only logged and not rethrown.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", StringUtil.safeString(action));
            jsonObject.put("content",StringUtil.safeString(content));
            // source is fixed for this search flow; activityId is empty until requestConfigs sets
            // it.
            jsonObject.put("source","搜索");
            jsonObject.put("activityId",StringUtil.safeString(activityId));
            EventTracker.getInstance()
                    .track("hongbaoRain", jsonObject);
        } catch (JSONException e) {
            LogUtil.log(e.getMessage());
        }
    }
}
