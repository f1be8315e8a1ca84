package cn.DorteMex.util;

import android.content.res.Resources;

/**
 * 按屏幕宽度计算图片尺寸时使用的屏幕宽度（px）
 */
public class ImageSizeConfig {

    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
}
