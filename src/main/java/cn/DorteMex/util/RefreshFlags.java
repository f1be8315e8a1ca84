package cn.DorteMex.util;

import android.content.res.Resources;

/**
 * 页面刷新与曝光判断共用的状态
 */
public class RefreshFlags {

    /**
     * 屏幕高度（px），曝光统计只计算顶部在屏幕内的条目
     */
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    /**
     * 关注列表是否需要在下次显示时刷新，刷新后复位
     */
    public static boolean needRefresh = false;
}
