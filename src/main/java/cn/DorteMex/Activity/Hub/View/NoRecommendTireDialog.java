package cn.DorteMex.Activity.Hub.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * 提示弹窗：内容为传入的布局，无标题、背景透明；调用方决定何时关闭（多为 2 秒后自动关闭）
 */
public class NoRecommendTireDialog extends Dialog {

    public NoRecommendTireDialog(Context context, int layoutResId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
