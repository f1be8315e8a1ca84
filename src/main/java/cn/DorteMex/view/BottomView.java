/*
 * Wraps an Android Dialog around a caller-supplied content view, which is either passed in
 * directly or inflated from a layout resource. showDialog always builds a fresh dialog as a
 * right-aligned window 60% of the display width. showOrRestore reuses any existing dialog, showing
 * it again if it is hidden, and otherwise builds a full-width dialog anchored at the bottom, or at
 * the top after setTopGravity. Both paths apply the optional theme and window animation and pass
 * user cancellation on to the ShowonCancel listener. animStyle and topGravity take effect only
 * when a dialog is next built.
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

/**
 * 底部dialog弹框
 */

public class BottomView {

    /**
     * 上下文
     */
    private Context context;
    /**
     * dialog的内容View
     */
    private View contentView;
    /**
     * dialog的style
     */
    private int themeResId;
    /**
     * dialog实例
     */
    private Dialog dialog;
    /**
     * Invoked from the dialog's cancel callback (back press, or an outside touch when that is
     * enabled), not from dismiss(); null means cancellations are ignored.
     */
    private ShowonCancel cancelListener;
    /**
     * Window animation resource; 0 keeps whatever animation the theme supplies.
     */
    private int animStyle;
    /**
     * Read only by showOrRestore, and only when it builds a new dialog.
     */
    private boolean topGravity = false;

    /**
     * 创建底部寸能弹框对象
     * @param context
     * @param themeResId dialog的Style
     * @param contentView dialog的内容View
     */
    public BottomView(Context context, int themeResId, View contentView) {
        this.themeResId= themeResId;
        this.context = context;
        this.contentView = contentView;
    }

    /**
     * 创建底部寸能弹框对象
     * @param context
     * @param themeResId dialog的Style
     * @param contentView dialog的内容的布局
     */
    public BottomView(Context context, int themeResId, int contentView) {
        this.themeResId= themeResId;
        this.context = context;
        // Inflated once with no parent; every dialog built later reuses this same view instance.
        this.contentView = View.inflate(context, contentView, null);
    }

    /**
     * 获取Dialog的内容View
     * @return Dialog的内容View
     */
    public View getContentView(){
        return contentView;
    }
    /**
     * 设置Dialog显示的动画
     * @param animStyle Dialog显示的动画
     */
    public void setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
    }

    /**
     * 显示在顶部
     */
    public void setTopGravity() {
        topGravity = true;
    }

    /**
     * 显示dialog
     * @param outsideCancelable 是否可以点击外部消失
     */
    public void showDialog(boolean outsideCancelable) {
        // A new Dialog is built on every call, so the previous instance is dismissed and the
        // content view detached first; themeResId 0 falls back to the platform default theme.
        if(dialog!=null){
            dialog.dismiss();
        }
        // A view can have only one parent, so adding it to the new dialog while it is still
        // attached to the old window would make addView throw.
        if(contentView.getParent() instanceof ViewGroup){
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        if(themeResId==0){
            dialog= new Dialog(context);
        }else{
            dialog= new Dialog(context, themeResId);
        }
        // 点击外部是否消失
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        // 去标题
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // 设置布局
        dialog.setContentView(contentView);
        // The field is read at cancel time, so a listener set after the dialog is shown is still
        // used.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(cancelListener!=null){
                    cancelListener.onCancel();
                }
            }
        });
        // 设置Dialog大小和位置
        Window dialogWindow = dialog.getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Example: a 1080 px wide display gives a 648 px wide window; the height is left to the
        // theme.
        p.width =(int) (d.getWidth() * 0.6f);// 设置长宽
        p.gravity = Gravity.RIGHT;
        if(animStyle!=0){
            dialogWindow.setWindowAnimations(animStyle);
        }
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    public void setCancelListener(ShowonCancel cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * 取消dialog的interface
     */
    public interface ShowonCancel{
        void onCancel();
    }

    /**
     * 显示或恢复Dialog
     * @param outsideCancelable 是否可以点击外部消失
     */
    public void showOrRestore(boolean outsideCancelable) {
        // 已显示
        if(dialog != null && dialog.isShowing()){
            // Nothing is rebuilt, so gravity or animation changes made since the dialog was built
            // do not apply.
            return;
        }
        // 曾经显示过导致dialog被隐藏
        if(dialog != null && !dialog.isShowing()){
            // Reshows the old dialog with the settings it was built with; the outsideCancelable
            // argument is ignored on this path.
            dialog.show();
            return;
        }
        if(themeResId==0){
            dialog= new Dialog(context);
        }else{
            dialog= new Dialog(context, themeResId);
        }
        // 点击外部是否消失
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        // 去标题
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // 设置布局
        dialog.setContentView(contentView);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(cancelListener!=null){
                    cancelListener.onCancel();
                }
            }
        });
        // 设置Dialog大小和位置
        Window dialogWindow = dialog.getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Full display width, e.g. 1080 px on a 1080 px display.
        p.width =d.getWidth() * 1;// 设置长宽
        if(topGravity){
            p.gravity = Gravity.TOP;
        }else{
            p.gravity = Gravity.BOTTOM;
        }
        if(animStyle!=0){
            dialogWindow.setWindowAnimations(animStyle);
        }
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    /**
     * The instance is kept, so a later showOrRestore reshows this same dialog instead of building
     * a new one.
     */
    public void dismiss(){
        if(dialog!=null){

            dialog.dismiss();
        }
    }
}
