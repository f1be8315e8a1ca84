package cn.DorteMex.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

/**
 * 动画相关的尺寸与页面切换动画
 */
public class AnimUtil {

    /**
     * 下一次页面跳转使用的进入/退出动画，记录在 AnimationConfig
     */
    public static void setTransition(int enterAnim, int exitAnim) {
        AnimationConfig.enterAnim = enterAnim;
        AnimationConfig.exitAnim = exitAnim;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 页面可显示区域的高度
     */
    public static int getDisplayHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * 设置数字角标文字，为空或为 0 时隐藏
     */
    public static void setText(View view, String text) {
        if (!(view instanceof TextView)) {
            return;
        }
        if (text == null || text.length() == 0 || "0".equals(text)) {
            view.setVisibility(View.GONE);
        } else {
            ((TextView) view).setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }
}
