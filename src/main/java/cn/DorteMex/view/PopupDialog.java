/*
 * Shows a given or inflated content view in a title-less Dialog. It appears either across the full
 * display width at the bottom or top, or at 60% width on the right. show creates the Dialog on
 * first use and reuses it afterwards, so the cancel flag, gravity and animation must be set before
 * that first call. showAtRight builds a new Dialog on every call and first detaches the content
 * view from its old parent. Cancelling either kind of dialog forwards to the optional
 * CancelCallback.
 */
package cn.DorteMex.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class PopupDialog {

    private Context context;
    private Dialog dialog;
    private View contentView;
    private CancelCallback cancelCallback;
    /**
     * Zero keeps the theme's default window animation.
     */
    private int windowAnimations = 0;
    private boolean topGravity = false;
    /**
     * Zero selects the Dialog constructor without a theme.
     */
    private int themeStyle;

    public PopupDialog(Context context, int themeStyle, View contentView) {
        this.themeStyle = themeStyle;
        this.context = context;
        this.contentView = contentView;
    }

    public PopupDialog(Context context, int themeStyle, int layoutId) {
        this.themeStyle = themeStyle;
        this.context = context;
        // Inflated without a parent, so it can be handed straight to setContentView.
        this.contentView = View.inflate(context,layoutId,null);
    }

    public void dismiss() {
        // Does nothing before a Dialog has been created.
        if (dialog != null)
            dialog.dismiss();
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * 弹出dialog的进入退出的动画
     */
    public void setWindowAnimations(int windowAnimation) {
        windowAnimations = windowAnimation;
    }

    public void setCancelCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    /**
     * top
     */
    public void setTopGravity() {
        topGravity = true;
    }

    public void show(boolean isCancel) {
        if (dialog != null && dialog.isShowing())
            return;
        // A dialog that exists but is hidden is shown again unchanged, so the isCancel argument
        // and any later setter calls are ignored.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            return;
        }
        if (themeStyle == 0) {
            dialog = new Dialog(context);
        } else {
            dialog = new Dialog(context,themeStyle);
        }
        dialog.setCanceledOnTouchOutside(isCancel);
        // Android requires window features to be requested before content is added, so this must
        // precede setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);// 设置窗口无标题
        dialog.setContentView(contentView);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelCallback != null) {
                    cancelCallback.onCancel();
                }
            }
        });


        Window dialogWindow = dialog.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The width matches the default display, for example 1080 pixels on a 1080-wide screen.
        p.width = d.getWidth() * 1;
        if (topGravity) {
            p.gravity = Gravity.TOP;
        } else {
            p.gravity = Gravity.BOTTOM;
        }
        if (windowAnimations != 0) {
            dialogWindow.setWindowAnimations(windowAnimations);
        }
        // Width, gravity and any animation only take effect once the attributes are written back
        // to the window.
        dialogWindow.setAttributes(p);
        dialog.show();

    }

    public void showAtRight(boolean isCancel) {
        if (themeStyle == 0) {
            dialog = new Dialog(context);
        } else {
            dialog = new Dialog(context,themeStyle);
        }
        dialog.setCanceledOnTouchOutside(isCancel);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);// 设置窗口无标题
        // A View can have only one parent, and adding it to a second one throws
        // IllegalStateException. Detaching it first lets the same content view move into each new
        // Dialog.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        dialog.setContentView(contentView);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelCallback != null) {
                    cancelCallback.onCancel();
                }
            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // On a 1080-pixel-wide display this gives 648 pixels.
        p.width = (int) (d.getWidth() * 0.6f);
        p.gravity = Gravity.RIGHT;
        if (windowAnimations != 0) {
            dialogWindow.setWindowAnimations(windowAnimations);
        }
        dialogWindow.setAttributes(p);
        dialog.show();

    }

    public static interface CancelCallback {
        public void onCancel();
    }

}
