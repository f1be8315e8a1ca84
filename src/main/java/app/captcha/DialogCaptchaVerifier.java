/*
 * Runs the human-verification flow inside a dialog fragment shown over the top FragmentActivity.
 * start drops any dialog and timeout from an earlier run, and requestCaptchaId fetches an aid.
 * showCaptchaDialog then shows the dialog, styles its window and arms a timeout. finish dismisses
 * the dialog, cancels the timeout and invokes the callback at most once per start. The dismissing
 * flag separates dismissals made by this class from other dismissals, which onDialogDismissed
 * turns into a failure.
 */
package app.captcha;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.DorteMex.Activity.Base.WebInteractiveContainerDialogFragment;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.LoadingDialogs;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.dortemex.util.Util;

import app.imageutil.DensityUtil;
import app.imageutil.JsonUtils;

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

import schedulers.RxSchedulers;

public class DialogCaptchaVerifier implements CaptchaVerifier {

    /**
     * Delay in milliseconds before onTimeout fails the flow, provided the dialog is still open.
     */
    public static final Long timeoutMillis = 5000L;

    public SecurityVerifyRequestEntity requestEntity;

    /**
     * Null when no dialog is open. dismissDialog and onDialogDismissed both null it, and onTimeout
     * checks it to decide whether to fail.
     */
    public DialogFragment dialog;
    public TalviBexCallback callback;
    public Handler handler;

    /**
     * 防止主动调用dismiss引发触发关闭监听,出现重复回调数据
     */
    public boolean dismissing = false;
    /**
     * captchaId接口是否请求中
     */
    public boolean requesting = false;

    /**
     * Requires a live FragmentActivity on top, since the fragment is shown through its support
     * fragment manager; otherwise the flow fails at once. The arguments pass getAid and getEaid to
     * the container, the latter under the key aidEncrypted.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void showCaptchaDialog(CaptchaEntity entity) {
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (!(topActivity instanceof FragmentActivity) || Util.isContextInvalid(topActivity)) {
            finish(false, "activity异常");
            return;
        }

        WebInteractiveContainerDialogFragment captchaDialog = new WebInteractiveContainerDialogFragment();
        captchaDialog.setStyle(WebInteractiveContainerDialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
        Bundle bundle = new Bundle();
        bundle.putString("url", "captcha");
        bundle.putString("aid", entity.getAid());
        bundle.putString("aidEncrypted", entity.getEaid());

        captchaDialog.setArguments(bundle);
        captchaDialog.show(((FragmentActivity) topActivity).getSupportFragmentManager());

        // From here on, any dismissal reaches onDialogDismissed, which fails the flow unless
        // dismissing is set.
        captchaDialog.setOnDismissListener(this::onDialogDismissed);
        dialog = captchaDialog;

        // show commits a fragment transaction, so the fragment's Dialog and Window may not exist
        // yet. Posting defers the styling, and styleWindow skips it if they are still missing.
        new Handler(Looper.getMainLooper()).post(() -> styleWindow(captchaDialog));

        // new Handler() binds to the calling thread's looper. This method is reached from the
        // observer, which runs on the main scheduler.
        if (this.handler == null) {
            this.handler = new Handler();
        }
        this.handler.postDelayed(this::onTimeout, timeoutMillis);
    }

    @Override
    public void onResult(boolean success, String action, String message) {
        if (!TextUtils.isEmpty(action)) {
            reportClick(success, action);
        }
        finish(success, message);
    }

    /**
     * Cancels the pending timeout, so the dialog may stay open past timeoutMillis, then logs a
     * show event. The dialog and the callback are untouched.
     */
    @Override
    public void reset() {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        reportShow();
    }

    @Override
    public void start(SecurityVerifyRequestEntity entity, TalviBexCallback callback) {
        this.requestEntity = entity;
        // A dialog left open from an earlier run is dismissed with dismissing set, which
        // onDialogDismissed checks before calling finish.
        if (this.dialog != null) {
            this.dismissing = true;
            dismissDialog();
        }
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }

        this.callback = callback;
        // dismissing is cleared after the old dialog is gone and before the new request. A later
        // dismissal not made by this class therefore counts as a failure.
        this.dismissing = false;
        requestCaptchaId();
    }

    /**
     * Dismisses the dialog with dismissing set, cancels the timeout, invokes and nulls the
     * callback, and tracks failures that carry a message. Unlike the activity verifier, it keeps
     * requestEntity and leaves dismissing set.
     */
    public final void finish(boolean success, String message) {
        if (this.dialog != null) {
            this.dismissing = true;
            dismissDialog();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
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
    }

    private void onDialogDismissed(DialogInterface dialog) {
        // The flag is read before the reference is cleared. With dismissing false, for example,
        // the call goes on to finish with a failure.
        boolean dismissing = this.dismissing;
        this.dialog = null;
        if (dismissing) return;
        finish(false, "主动关闭弹窗容器");
    }

    private void onTimeout() {
        // Does nothing once the dialog is gone, as after finish or a dismissal.
        if (DialogCaptchaVerifier.this.dialog != null) {
            DialogCaptchaVerifier.this.finish(false, "人机校验弹窗无法拉起");
        }
    }

    /**
     * A dead top activity fails at once, and a call made while a request is in flight returns.
     * Both the response and error paths dismiss the loading dialog and clear requesting.
     */
    public final void requestCaptchaId() {
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (Util.isContextInvalid(topActivity)) {
            finish(false, "activity为空");
            return;
        }
        if (requesting) return;
        requesting = true;
        Dialog loadingDialog = LoadingDialogs.createLoadingDialog(topActivity);
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("captchaType", "APP_SV");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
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
                        // Only the body decides the outcome: data with a non-empty aid shows the
                        // dialog, and anything else fails the flow.
                        if (response != null && response.getData() != null) {
                            CaptchaEntity entity = response.getData();
                            if (!TextUtils.isEmpty(entity.getAid())) {
                                // 申请成功
                                showCaptchaDialog(entity);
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
            object.put("elementId",
                    "anti_bot_verification");
            object.put("track_id",
                    "a1.b806.c2786.showElement");

            EventTracker.getInstance().track2("showElement", object);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }

    /**
     * Same fields as reportShow, plus the result as "true" or "false" and the action string.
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

    /**
     * dismissAllowingStateLoss does not throw when the host has already saved its state, unlike a
     * plain dismiss. Any other exception is swallowed, and the reference is cleared either way.
     */
    public final void dismissDialog() {
        try {
            this.dialog.dismissAllowingStateLoss();
        } catch (Exception ignored) {
        } finally {
            dialog = null;
        }
    }

    /**
     * Lets the window draw under the system bars with a transparent status bar, sets its width and
     * dims the content behind it. Returns early while the fragment has no Dialog or Window.
     */
    public static void styleWindow(WebInteractiveContainerDialogFragment dialog) {
        if (dialog.getDialog() == null || dialog.getDialog().getWindow() == null) {
            return;
        }
        Window window = dialog.getDialog().getWindow();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // At density 3.0, dp2px turns 48dp into 144 px, so the width becomes AppState.launchCount
        // minus 144.
        windowParams.width = AppState.launchCount - DensityUtil.dp2px(dialog.getContext(), 48.0F);
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        // With FLAG_DIM_BEHIND set, a dimAmount of 0.5 darkens the content behind the dialog
        // halfway.
        windowParams.dimAmount = 0.5f;
        window.setAttributes(windowParams);
    }
}
