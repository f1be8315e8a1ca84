/*
 * Runs a human-verification flow that opens a separate verification activity. start stores the
 * request and callback, requestCaptchaId fetches an aid from the captcha service, and
 * startActivityVerify launches CaptchaVerifyActivity over the top BaseActivity and arms a timeout.
 * Each outcome reaches the caller through finish: a result from onResult, the timeout, a failed
 * request, or the launched activity returning RESULT_OK. finish closes the page, cancels the
 * timeout and invokes the callback. reset cancels the pending timeout and logs a show event. The
 * fields are shared state that finish and clearHandler clear.
 */
package app.captcha;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.LoadingDialogs;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.dortemex.util.Util;

import app.imageutil.JsonUtils;

import lifecycle.ActivityLifecycleListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import talvibex.TalviBexCallback;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import app.scheduler.MainScheduler;

import verify.SecurityVerifyRequestEntity;
import verify.captcha.CaptchaEntity;
import verify.captcha.CaptchaService;
import verify.captcha.CaptchaVerifyActivity;

import schedulers.RxSchedulers;

public class ActivityCaptchaVerifier implements CaptchaVerifier {
    /**
     * Delay in milliseconds before onTimeout fails the flow. It is boxed, so it is unboxed when
     * passed to postDelayed.
     */
    public static final Long timeoutMillis = 5000L;

    /**
     * Read by the report methods for the url and id. finish sets it to null, so events logged
     * after finish carry empty values.
     */
    public SecurityVerifyRequestEntity requestEntity;
    /**
     * finish invokes it at most once and then nulls it, so later finish calls from the timeout or
     * the lifecycle listener do not report again.
     */
    public TalviBexCallback callback;
    /**
     * Main-looper handler holding the pending timeout. It is created lazily in startActivityVerify
     * and dropped by reset, finish and clearHandler.
     */
    public Handler handler;
    /**
     * Weak, so this verifier does not keep the host activity reachable. finish uses it to detach
     * the lifecycle listener.
     */
    public WeakReference<BaseActivity> activityRef;

    /**
     * captchaId接口是否请求中
     */
    public boolean requesting = false;

    /**
     * Needs a live BaseActivity on top of the stack, because only that type takes the lifecycle
     * listener used here; otherwise the flow fails at once. Request code 10000 links the launch
     * below to the listener's check.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void startActivityVerify(CaptchaEntity entity) {
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (!(topActivity instanceof BaseActivity) || Util.isContextInvalid(topActivity)) {
            finish(false, "activity异常");
            return;
        }
        BaseActivity activity = (BaseActivity) topActivity;
        activityRef = new WeakReference<>(activity);
        activity.setActivityLifecycleListener(new ActivityLifecycleListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent intent) {
                // Only the verification page's request code counts, and a RESULT_OK return from it
                // fails the flow.
                if (requestCode == 10000 &&
                        resultCode == Activity.RESULT_OK) {
                    finish(false, "主动关闭弹窗容器");
                }
            }

            @Override
            public void onNewIntent(Intent intent) {
            }
        });

        CaptchaVerifyActivity.newInstance(topActivity, entity.getAid(), entity.getEaid(), 10000);
        // The timeout is armed after the launch: unless reset cancels it within 5000 ms, onTimeout
        // fails the flow. An existing handler is reused.
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        this.handler.postDelayed(this::onTimeout, timeoutMillis);
    }

    @Override
    public void onResult(boolean success, String action, String message) {
        // The click event is logged before finish because finish nulls requestEntity, which the
        // event reads for its url and id.
        if (!TextUtils.isEmpty(action)) {
            reportClick(success, action);
        }
        finish(success, message);
    }

    /**
     * Cancels the pending timeout and logs a show event, without closing the page or invoking the
     * callback.
     */
    @Override
    public void reset() {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        reportShow();
    }

    /**
     * clearHandler runs before the new callback is stored. It drops any timeout and host reference
     * left from an earlier run.
     */
    @Override
    public void start(SecurityVerifyRequestEntity entity, TalviBexCallback callback) {
        this.requestEntity = entity;
        clearHandler();
        this.callback = callback;
        requestCaptchaId();
    }

    /**
     * The page is closed before the callback runs, and the callback is nulled right after it runs.
     * A second call therefore only repeats the cleanup and the failure tracking.
     */
    public final void finish(boolean success, String message) {
        CaptchaVerifyActivity instance = CaptchaVerifyActivity.getInstance();
        if (instance != null) {
            // 先移除监听，避免关闭校验页时再次进入这里
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().removeActivityLifecycleListener();
            }
            instance.finish();
        }
        clearHandler();
        if (callback != null) {
            if (success) {
                callback.onSuccess();
            } else {
                callback.onError(message);
            }
            callback = null;
        }
        if (!success && !TextUtils.isEmpty(message)) {
            TrackUtil.reportKeyNodeValue("人机校验失败", message);
        }
        requestEntity = null;
    }

    /**
     * Removes every queued runnable on the handler, which in this class is only the timeout, and
     * drops the host reference. It leaves callback and requestEntity alone.
     */
    public final void clearHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        activityRef = null;
    }

    /**
     * Runs only if the captcha page has not reported loading (reset) before the delay expires;
     * fails whether or not the verification activity was opened.
     */
    private void onTimeout() {
        finish(false, "人机校验弹窗无法拉起");
    }

    /**
     * A dead top activity fails at once. A call made while a request is in flight returns without
     * doing anything, and the in-flight response then acts with whatever callback is current.
     */
    public final void requestCaptchaId() {
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (Util.isContextInvalid(topActivity)) {
            finish(false, "activity为空");
            return;
        }
        if (requesting) return;
        requesting = true;
        // The loading dialog is dismissed on both the response and error paths, and each path also
        // clears requesting.
        Dialog loadingDialog = LoadingDialogs.createLoadingDialog(topActivity);
        loadingDialog.show();

        HashMap<String, String> params = new HashMap<>();
        params.put("captchaType", "APP_SV");
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtils.toJson(params)
        );
        RetrofitManager.getInstance(9)
                .createService(CaptchaService.class)
                .getCaptchaId(body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<CaptchaEntity>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<CaptchaEntity> response) {
                        // Only the body decides the outcome, not isSuccess. Data with a non-empty
                        // aid opens the page; missing data or an empty aid fails, each with its
                        // own message.
                        if (response != null && response.getData() != null) {
                            CaptchaEntity entity = response.getData();
                            if (!TextUtils.isEmpty(entity.getAid())) {
                                // 申请成功
                                startActivityVerify(entity);
                            } else {
                                finish(false, "缺少Aid");
                            }
                        } else {
                            finish(false, "Aid接口失败");
                        }
                        dismissSafely(loadingDialog);
                        requesting = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finish(false, "Aid接口失败");
                        dismissSafely(loadingDialog);
                        requesting = false;
                    }
                });
    }


    /**
     * Url and id fall back to empty when there is no request. Any exception while building or
     * sending the event is reported instead of thrown.
     */
    public final void reportShow() {
        try {
            JSONObject object = new JSONObject();
            String requestUrl = requestEntity != null ? requestEntity.getRequestUrl() : "";
            String requestId = requestEntity != null ? requestEntity.getRequestId() : "";
            object.put("requestUrl", TextUtil.nullToEmpty(requestUrl));
            object.put("request_id", TextUtil.nullToEmpty(requestId));
            object.put("elementId", "anti_bot_verification");
            object.put("track_id",
                    "a1.b806.c2786.showElement");

            EventTracker.getInstance().track2("showElement", object);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }

    /**
     * Same fields as reportShow, plus the result as the text "true" or "false" and the action
     * string.
     */
    public final void reportClick(boolean result, String action) {
        try {
            JSONObject object = new JSONObject();
            String requestUrl = requestEntity != null ? requestEntity.getRequestUrl() : "";
            String requestId = requestEntity != null ? requestEntity.getRequestId() : "";
            object.put("requestUrl", TextUtil.nullToEmpty(requestUrl));
            object.put("request_id", TextUtil.nullToEmpty(requestId));
            object.put("elementId",
                    "anti_bot_verification");
            object.put("track_id",
                    "a1.b806.c2786.clickElement");
            object.put("result", String.valueOf(result));
            object.put("action", action);

            EventTracker.getInstance().track2("clickElement", object);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }

    /**
     * Acts only on a non-null dialog that is still showing, and swallows any exception from
     * dismiss.
     */
    public final void dismissSafely(Dialog dialog) {
        if (dialog == null) return;
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
