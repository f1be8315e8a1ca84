package startup;

import android.os.SystemClock;

/**
 * 启动过程状态：本次启动的起点时间，启动页是否展示过协议弹窗/开屏广告，应用前后台切换。
 * 首页耗时（TTI）上报读取这些状态判断本次启动数据是否有效。
 */
public class PushStateManager {

    /**
     * 本次启动的起点（SystemClock.uptimeMillis）
     */
    public static long startTime;
    /**
     * 首页耗时是否已上报（每个进程只报一次）
     */
    public static boolean homeTtiReported;
    /**
     * 首页耗时上报之前应用退到了后台，本次启动耗时无效
     */
    public static boolean backgroundAbnormal;

    private static boolean welcomeShown;
    private static boolean splashShown;
    private static long splashStartTime;
    private static boolean inBackground;

    /**
     * 启动页创建时调用：记录启动起点，清空上一次启动的状态
     */
    public static void init() {
        startTime = SystemClock.uptimeMillis();
        welcomeShown = false;
        splashShown = false;
        splashStartTime = 0;
        backgroundAbnormal = false;
    }

    public static long getStartTime() {
        return startTime;
    }

    /**
     * 应用冷启动（第一个页面启动）；没有经过启动页时以此刻为启动起点
     */
    public static void onColdStart() {
        inBackground = false;
        if (startTime == 0) {
            startTime = SystemClock.uptimeMillis();
        }
    }

    public static void onEnterForeground(boolean fromBackground) {
        inBackground = false;
    }

    public static void onEnterBackground(boolean toBackground) {
        inBackground = true;
        if (!homeTtiReported) {
            backgroundAbnormal = true;
        }
    }

    /**
     * 启动页已处理完（协议弹窗或路由跳转）
     */
    public static void setWelcomeShown(boolean shown) {
        welcomeShown = shown;
    }

    /**
     * 开屏广告阶段已处理完（展示过或跳过）
     */
    public static void setSplashShown(boolean shown) {
        splashShown = shown;
    }

    /**
     * 本地开屏图开始展示
     */
    public static void onSplashStart() {
        splashShown = true;
        splashStartTime = SystemClock.uptimeMillis();
    }
}
