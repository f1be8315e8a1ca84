package cn.DorteMex.Activity.MyPersonCenter.modifytel;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 内容为给定视图的弹窗，使用调用方传入的主题（如底部弹出样式）；窗口的宽高和位置由调用方设置
 */
public class FullScreenDialog extends Dialog {

    public FullScreenDialog(@NonNull Context context, int themeResId, @NonNull View contentView) {
        super(context, themeResId);
        setContentView(contentView);
    }
}
