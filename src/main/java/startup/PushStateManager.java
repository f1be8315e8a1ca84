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
    /**
     * 冷启动没有经过启动页（不是从桌面图标正常启动），本次启动耗时无效
     */
    public static boolean startAbnormal;
    /**
     * 覆盖安装且未展示引导页，本次启动耗时无效
     */
    public static boolean coverInstallWithoutGuide;

    private static boolean welcomeShown;
    private static boolean splashShown;
    private static long splashStartTime;
    private static boolean inBackground;
    private static boolean homeDataSet;
    private static boolean homePaused;

    /**
     * 启动页创建时调用：记录启动起点，清空上一次启动的状态
     */
    public static void init() {
        startTime = SystemClock.uptimeMillis();
        welcomeShown = false;
        splashShown = false;
        splashStartTime = 0;
        backgroundAbnormal = false;
        startAbnormal = false;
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
            startAbnormal = true;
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
     * 首页数据已设置到页面
     */
    public static void onHomeDataSet() {
        homeDataSet = true;
    }

    /**
     * 首页页面重新创建：清空首页的数据与暂停状态
     */
    public static void reset() {
        homeDataSet = false;
        homePaused = false;
    }

    public static void setPaused(boolean paused) {
        homePaused = paused;
    }

    /**
     * 本地开屏图开始展示
     */
    public static void onSplashStart() {
        splashShown = true;
        splashStartTime = SystemClock.uptimeMillis();
    }
}
