package cn.DorteMex.perf.frame;

import android.os.Handler;

/**
 * 滑动帧监听：列表开始拖动时为当前页面开一个 pending slice，滚动停止时关闭并上报，
 * 这样滑动期间的掉帧单独统计。slice 操作投递到监控工作线程，与帧回调串行。
 */
public class ScrollFrameListener {

    private static final ScrollFrameListener INSTANCE = new ScrollFrameListener();

    private volatile boolean attached;

    public static ScrollFrameListener getInstance() {
        return INSTANCE;
    }

    /**
     * Enables scroll tracking; called once by FrameDropMonitor.init.
     */
    public void attach() {
        attached = true;
    }

    public boolean isAttached() {
        return attached;
    }

    /**
     * 用户开始拖动列表：打开 pending slice（已存在时忽略）。
     */
    public static void beginDragTracking() {
        Handler handler = activeHandler();
        if (handler != null) {
            handler.post(() -> FrameDropMonitor.getInstance().getCollector().openPendingSlice());
        }
    }

    /**
     * 列表滚动停止：关闭并上报 pending slice。
     */
    public static void resetTracking() {
        Handler handler = activeHandler();
        if (handler != null) {
            handler.post(() -> FrameDropMonitor.getInstance().getCollector().closePendingSlice());
        }
    }

    /**
     * The monitor's worker handler, or null while scroll tracking is off or the monitor inactive.
     */
    private static Handler activeHandler() {
        FrameDropMonitor monitor = FrameDropMonitor.getInstance();
        if (!INSTANCE.attached || !monitor.isActive()) {
            return null;
        }
        return monitor.getMonitorHandler();
    }
}
