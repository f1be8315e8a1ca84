/*
 * Holds a shared static x/y animation offset that any caller can set and later reset to zero.
 */
package cn.DorteMex.util;

/**
 * 动画工具类
 */

public class AnimCommon {

    // 动画偏移x，y
    public static int animX = 0;
    public static int animY = 0;

    public static void setAnimOffset(int x, int y) {
        animX = x;
        animY = y;
    }

    public static void resetAnimOffset() {
        animX = 0;
        animY = 0;
    }
}
