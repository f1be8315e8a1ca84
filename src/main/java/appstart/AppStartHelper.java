package appstart;

import android.app.Activity;

import cn.DorteMex.ui.TimeStatisticsManager;

/**
 * 启动流程的节点：首页创建完成（主线程首次空闲）时结束本次启动的耗时统计
 */
public class AppStartHelper {

    private static volatile boolean homeCreated;

    private AppStartHelper() {
    }

    /**
     * 首页创建完成；只在本进程第一次进入首页时上报启动耗时
     */
    public static void onHomeCreated(Activity activity) {
        if (homeCreated || activity == null) {
            return;
        }
        homeCreated = true;
        TimeStatisticsManager.getInstance().report();
    }

    public static boolean isHomeCreated() {
        return homeCreated;
    }
}
