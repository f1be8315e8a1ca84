/*
 * Builds full-screen, undimmed loading dialogs from the loading_dialog layout that play a Lottie
 * animation while shown and stop it when dismissed. Both create methods return null for a null or
 * finishing Activity, so callers must check the result before show(). The fixed variant can be
 * cancelled with back but not by touching outside. The configurable one takes both flags from the
 * caller. The stop and release helpers run the same teardown on the animation view.
 */
package cn.DorteMex.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.R;
import com.core.android.widget.LifecycleDialog;

public class LoadingDialogUtil {

    /**
     * 创建loadingDialog
     *
     * @param mContext 上下文
     * @return Dialog
     */
    public static Dialog createLoadingDialog(Activity mContext) {
        if (mContext == null) {
            return null;
        }
        if (mContext.isFinishing()) {
            return null;
        }
        // 声明一个LayoutInflater
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // 绑定自定义的布局文件
        View v = inflater.inflate(R.layout.loading_dialog, null);

        LinearLayout layout = v.findViewById(R.id.dialog_view);
        LottieAnimationView aeLoading = v.findViewById(R.id.aeLoading);
        // The dialog is tied to mContext through LifecycleDialog and setOwnerActivity below, and
        // both listeners capture the aeLoading view found in this layout.
        Dialog dialog = new LifecycleDialog(mContext, R.style.loading_dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setDimAmount(0f);
        // The view was inflated without a parent, so its XML root layout params are dropped; these
        // MATCH_PARENT params make the content fill the dialog window.
        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOwnerActivity(mContext);

        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        Window window = dialog.getWindow();
        // The window draws its own system-bar background so the transparent status bar color takes
        // effect. From API 23 (M), the light-status-bar flag switches the bar icons to their dark
        // style over that background.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (currentApiVersion >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Each show restarts from frame 0, but an animation that is already running is left alone
        // instead of being restarted.
        dialog.setOnShowListener(dialog1 -> {
            if (aeLoading != null && !aeLoading.isAnimating()) {
                aeLoading.setProgress(0f);
                aeLoading.playAnimation();
            }
        });
        // Stopping on dismiss keeps the Lottie animation from running on after the dialog is gone.
        dialog.setOnDismissListener(dialog1 -> stopLoadingAnimation(aeLoading,dialog1));
        return dialog;
    }

    /**
     * 创建可配置参数的 LoadingDialog
     *
     * @param mContext               上下文
     * @param cancelable             是否可通过返回键取消
     * @param canceledOnTouchOutside 是否点击外部可取消
     * @return Dialog
     */
    public static Dialog createConfigurableLoadingDialog(Activity mContext, boolean cancelable, boolean canceledOnTouchOutside) {
        if (mContext == null) {
            return null;
        }
        if (mContext.isFinishing()) {
            return null;
        }
        // 声明一个LayoutInflater
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // 绑定自定义的布局文件
        View v = inflater.inflate(R.layout.loading_dialog, null);

        LinearLayout layout = v.findViewById(R.id.dialog_view);
        LottieAnimationView aeLoading = v.findViewById(R.id.aeLoading);
        Dialog dialog = new LifecycleDialog(mContext, R.style.loading_dialog);
        // Apart from these two flags and the dismiss handler (releaseLoadingAnimation), setup
        // matches createLoadingDialog step for step.
        dialog.setCancelable(cancelable);  // 通过 Android 返回键取消
        dialog.getWindow().setDimAmount(0f);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);  // 点击外部可取消
        dialog.setOwnerActivity(mContext);

        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (currentApiVersion >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        dialog.setOnShowListener(dialog1 -> {
            if (aeLoading != null && !aeLoading.isAnimating()) {
                aeLoading.setProgress(0f);
                aeLoading.playAnimation();
            }
        });
        dialog.setOnDismissListener(dialog1 -> releaseLoadingAnimation(aeLoading,dialog1));
        return dialog;
    }

    /**
     * Listeners are removed first so the cancelAnimation call below doesn't notify them. Progress
     * is reset to 0 so the next play starts at the first frame. A null view is ignored.
     */
    public static void stopLoadingAnimation(LottieAnimationView aeLoading,DialogInterface dialog) {
        if (aeLoading != null) {
            aeLoading.removeAllAnimatorListeners();
            aeLoading.setProgress(0f);
            aeLoading.pauseAnimation();
            aeLoading.cancelAnimation();
        }
    }
    /**
     * Runs the same four steps as stopLoadingAnimation; it serves as the dismiss handler of
     * createConfigurableLoadingDialog.
     */
    public static void releaseLoadingAnimation(LottieAnimationView aeLoading,DialogInterface dialog) {
        if (aeLoading != null) {
            aeLoading.removeAllAnimatorListeners();
            aeLoading.setProgress(0f);
            aeLoading.pauseAnimation();
            aeLoading.cancelAnimation();
        }
    }

    /**
     * Delegates unchanged to stopLoadingAnimation.
     */
    public static void stopAnimationForDialog(LottieAnimationView tuhuLoading,DialogInterface dialog) {
        stopLoadingAnimation(tuhuLoading,dialog);
    }

    /**
     * Delegates unchanged to releaseLoadingAnimation.
     */
    public static void releaseAnimationForDialog(LottieAnimationView tuhuLoading,DialogInterface dialog) {
        releaseLoadingAnimation(tuhuLoading,dialog);
    }

    /**
     * Route hook of the prefetch interceptor: whether a loading dialog takes over this route.
     * Nothing in the tree gives a route that opens with a loading dialog, so no route is handled
     * here (false = not handled) and the interceptor goes on with config-based prefetch.
     */
    public static boolean tryHandle(String router, String url, Intent intent, Context context) {
        return false;
    }
}
