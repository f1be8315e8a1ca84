package cn.DorteMex.util;

/**
 * Shared custom size of the scene coupon card dialogs, in pixels; 0 while no size was set.
 */
public class CustomDialogSize {
    public static int width;
    public static int height;
}
