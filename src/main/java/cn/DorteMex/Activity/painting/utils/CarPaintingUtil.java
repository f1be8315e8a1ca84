/*
 * Builds two dialogs for the painting screens: a loading dialog that wraps a Lottie animation
 * view, and a tip dialog that shows either a remote image with a close button or a text block with
 * an acknowledge button. The loading dialog stops its animation through cancelLottieAnimation when
 * it is dismissed, so the animation does not keep running after the window is gone.
 * onLottieDialogDismiss runs the same cleanup for callers that hold the view and dialog
 * themselves.
 */
package cn.DorteMex.Activity.painting.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.view.dialog.DialogBase;
import cn.dortemex.kf.R;

import com.airbnb.lottie.LottieAnimationView;

public class CarPaintingUtil {

    public static Dialog createLoadingDialog(Context context, String msgText) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
        // Only the dialog_view child becomes the dialog content, not the inflated root v; the
        // Lottie view is looked up on v beforehand so the dismiss listener can reach it.
        LinearLayout layout = v.findViewById(R.id.dialog_view);// 加载布局
        LottieAnimationView lottieAnimationView = v.findViewById(R.id.aeLoading);

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        // Sets the window type to TYPE_BASE_APPLICATION, a normal application window.
        loadingDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION);
        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        // The back key can cancel the dialog, but a touch outside it cannot.
        loadingDialog.setCanceledOnTouchOutside(false);
        // The lambda captures the Lottie view found above, so every dismissal, whether by code or
        // by the back key, stops that animation.
        loadingDialog.setOnDismissListener(dialogInterface -> cancelLottieAnimation(lottieAnimationView, dialogInterface));

        return loadingDialog;
    }

    public static void onLottieDialogDismiss(LottieAnimationView lottieAnimationView, DialogInterface dialogInterface) {
        cancelLottieAnimation(lottieAnimationView, dialogInterface);
    }

    /**
     * Listeners are removed before pausing and cancelling, so the cancel does not reach their
     * callbacks. A null view is skipped, and dialogInterface is not read.
     */
    public static void cancelLottieAnimation(LottieAnimationView lottieAnimationView, DialogInterface dialogInterface) {
        if (lottieAnimationView != null) {
            lottieAnimationView.removeAllAnimatorListeners();
            lottieAnimationView.pauseAnimation();
            lottieAnimationView.cancelAnimation();
        }
    }

    /**
     * 创建汽车钣喷提示弹窗
     *
     * @param type          弹窗类型  type=1:展示文案，type=0:展示背景
     * @param backgroundUrl 背景地址
     */
    public static DialogBase createPaintingTipDialog(Context context, final int type, String backgroundUrl) {
        // Each known type sets the visibility of all three views itself, so the result does not
        // depend on the layout defaults. Any type other than 0 or 1 leaves the layout as inflated
        // and sets no dismiss button.
        DialogBase dialog = new DialogBase(context, cn.DorteMex.android.R.layout.dialog_painting_tip);
        if (type == 0) {
            dialog.getView().findViewById(R.id.img_close).setVisibility(View.VISIBLE);
            dialog.getView().findViewById(cn.DorteMex.android.R.id.ll_tv_tips).setVisibility(View.GONE);
            dialog.getView().findViewById(cn.DorteMex.android.R.id.iv_tip).setVisibility(View.VISIBLE);
            // For type 0 the tip is the image downloaded from backgroundUrl into iv_tip;
            // backgroundUrl is not used for type 1.
            ImageLoader2.withContext(context).loadSimple(backgroundUrl,
                    (ImageView) dialog.getView().findViewById(cn.DorteMex.android.R.id.iv_tip));
            dialog.getView().findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else if (type == 1) {
            dialog.getView().findViewById(cn.DorteMex.android.R.id.iv_tip).setVisibility(View.GONE);
            dialog.getView().findViewById(R.id.img_close).setVisibility(View.GONE);
            dialog.getView().findViewById(cn.DorteMex.android.R.id.ll_tv_tips).setVisibility(View.VISIBLE);
            dialog.getView().findViewById(cn.DorteMex.android.R.id.tv_i_know).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // For either type a touch outside closes the tip, unlike the loading dialog.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
