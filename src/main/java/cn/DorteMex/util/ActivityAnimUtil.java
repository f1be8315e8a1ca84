/*
 * Keeps one pending pair of animation values in two shared static fields. Every setter, whatever
 * its name, stores both ints through set, and reset or endAnimSession put both back to zero.
 * Nothing here applies the values. Other code must read first and second, and the last call before
 * that read wins, because each call overwrites both fields.
 */
package cn.DorteMex.util;

public class ActivityAnimUtil {

    /**
     * Paired with second. Both are plain public statics, so any class can read or overwrite them
     * directly without going through set.
     */
    public static int first;
    public static int second;

    /**
     * Zero in both fields is the cleared state, and readers get 0 for each until a setter runs
     * again.
     */
    public static void reset() {
        ActivityAnimUtil.first = 0;
        ActivityAnimUtil.second = 0;
    }

    /**
     * Writes both values in one call. Every alias below routes here, so a change to how the values
     * are stored only has to be made in this method.
     */
    public static void set(int first, int second) {
        ActivityAnimUtil.first = first;
        ActivityAnimUtil.second = second;
    }

    // ---- set 的其它写法：记下下一次打开页面用的进入/退出动画 ----

    public static void setTransition(int first, int second) {
        set(first, second);
    }

    public static void overrideAnim(int first, int second) {
        set(first, second);
    }

    public static void overrideTransition(int first, int second) {
        set(first, second);
    }

    public static void setActivityAnim(int first, int second) {
        set(first, second);
    }

    public static void setPendingTransition(int first, int second) {
        set(first, second);
    }

    public static void a(int first, int second) {
        set(first, second);
    }

    public static void setTransitionAnim(int first, int second) {
        set(first, second);
    }

    public static void transition(int first, int second) {
        set(first, second);
    }

    public static void setPendingAnimation(int first, int second) {
        set(first, second);
    }

    public static void setPendingAnim(int first, int second) {
        set(first, second);
    }

    public static void setAnim(int first, int second) {
        set(first, second);
    }

    public static void applyTransition(int first, int second) {
        set(first, second);
    }

    public static void overrideAnimation(int first, int second) {
        set(first, second);
    }

    public static void overridePendingAnim(int first, int second) {
        set(first, second);
    }

    public static void overridePendingTransition(int first, int second) {
        set(first, second);
    }

    public static void setAnimation(int first, int second) {
        set(first, second);
    }

    public static void setCustomAnim(int first, int second) {
        set(first, second);
    }

    public static void setNextAnim(int first, int second) {
        set(first, second);
    }

    public static void beginAnimSession(int first, int second) {
        set(first, second);
    }

    public static void setActivityAnimation(int first, int second) {
        set(first, second);
    }

    /**
     * Same effect as reset, and it pairs with beginAnimSession, which only stores the values as
     * set does.
     */
    public static void endAnimSession() {
        reset();
    }
}
