package cn.DorteMex.util;

import android.app.Activity;
import android.app.Dialog;

/**
 * 加载中弹窗，样式与 LoadingDialogUtil 一致；页面不存在或正在关闭时返回 null
 */
public class DialogUtil2 {

    public static Dialog createLoadingDialog(Activity activity) {
        return LoadingDialogUtil.createLoadingDialog(activity);
    }

    public static Dialog createDialog(Activity activity) {
        return createLoadingDialog(activity);
    }

    public static Dialog c(Activity activity) {
        return createLoadingDialog(activity);
    }
}
