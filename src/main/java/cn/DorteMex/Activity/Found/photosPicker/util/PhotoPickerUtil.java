package cn.DorteMex.Activity.Found.photosPicker.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 图片选择用到的尺寸工具：屏幕宽度、dp 换算，以及加载图片时的最大宽高（取屏幕尺寸）
 */
public class PhotoPickerUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Widest an image is decoded to: the screen width. */
    public static int getPhotoWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /** Tallest an image is decoded to: the screen height. */
    public static int getPhotoHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
