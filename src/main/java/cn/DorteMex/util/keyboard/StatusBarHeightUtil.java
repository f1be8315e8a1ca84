package cn.DorteMex.util.keyboard;

import android.content.Context;

import cn.dortemex.util.DisplayUtil;

/**
 * 状态栏高度（px），用于沉浸式页面给顶部留出空间
 */
public class StatusBarHeightUtil {

    public static int getStatusBarHeight(Context context) {
        return DisplayUtil.getStatusBarHeight(context);
    }
}
