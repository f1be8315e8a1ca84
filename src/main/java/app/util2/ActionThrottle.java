/*
 * Throttles actions through one shared static timestamp: a call within the window of the last
 * accepted call returns true, and only accepted calls update lastTime.
 */
package app.util2;

/**
 * 防连点工具类，1秒内有加载数据那么判断为连点行为，需忽略。
 */
public class ActionThrottle {

    public static long lastTime;

    public synchronized static boolean isRapid() {
        long time = System.currentTimeMillis();
        // Rejected calls leave lastTime unchanged, so a call accepted at 0 ms blocks one at 600 ms
        // and allows one at 1100 ms.
        if (time - lastTime < 1000) {
            return true;
        }
        lastTime = time;
        return false;
    }

    public synchronized static boolean isRapidWithin(long timeWithin) {
        long time = System.currentTimeMillis();
        if ((time - lastTime) < timeWithin) {
            return true;
        }
        lastTime = time;
        return false;
    }
}
