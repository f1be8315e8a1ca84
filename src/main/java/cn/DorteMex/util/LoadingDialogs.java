package cn.DorteMex.util;

import android.app.Activity;
import android.app.Dialog;

/**
 * 加载中对话框；对话框本身由 {@link LoadingDialogUtil} 创建。
 */
public class LoadingDialogs {

    private LoadingDialogs() {
    }

    public static Dialog createLoadingDialog(Activity activity) {
        return LoadingDialogUtil.createLoadingDialog(activity);
    }

    public static Dialog createConfigurableLoadingDialog(Activity activity, boolean cancelable, boolean canceledOnTouchOutside) {
        return LoadingDialogUtil.createConfigurableLoadingDialog(activity, cancelable, canceledOnTouchOutside);
    }
}
