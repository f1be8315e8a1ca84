package cn.DorteMex.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕宽高（px），取自系统显示参数
 */
public class ScreenInfo {

    private static final DisplayMetrics METRICS = Resources.getSystem().getDisplayMetrics();

    public static int screenWidth = METRICS.widthPixels;
    public static int height = METRICS.heightPixels;
}
