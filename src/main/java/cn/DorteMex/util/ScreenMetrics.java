package cn.DorteMex.util;

import android.content.res.Resources;

/**
 * 页面顶部栏的尺寸（px）
 */
public class ScreenMetrics {

    /**
     * 标题栏高度，按48dp换算成px；页面测得实际高度后可改写
     */
    public static int headerHeight = Math.round(48 * Resources.getSystem().getDisplayMetrics().density);
}
