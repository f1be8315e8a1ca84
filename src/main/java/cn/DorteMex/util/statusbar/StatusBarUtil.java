package cn.DorteMex.util.statusbar;

import android.content.Context;

import cn.dortemex.util.DisplayUtil;

/**
 * 状态栏相关尺寸
 */
public class StatusBarUtil {

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        return DisplayUtil.getStatusBarHeight(context);
    }
}
