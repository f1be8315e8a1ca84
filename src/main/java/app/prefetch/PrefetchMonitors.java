package app.prefetch;

import cn.DorteMex.prefetch.PrefetchConfig;
import cn.DorteMex.prefetch.monitor.PreRequestMonitorBean;
import cn.DorteMex.prefetch.PreRequestLoader;

/**
 * 预请求监控代理工具类（静态方法）。
 * <p>
 * 作用：统一触发不同类型的监控回调，无需关心监控实现是否为空。
 * 底层通过 {@link PreRequestLoader#getMonitor()} 获取监控实例，并判空后再调用：
 *  - onPreRequest：记录预请求事件
 *  - onEvent：记录通用事件
 *  - onDuration：记录耗时
 *
 */
public class PrefetchMonitors {

    /**
     * 触发预请求监控回调（onPreRequest）。
     *
     * @param routerUrl     路由地址
     * @param cfg           预请求配置（PrefetchConfig 实例）
     * @param missingParams 附加描述
     */
    public static void reportPreRequest(String routerUrl, PrefetchConfig cfg, String missingParams) {
        // The monitor may be null; when it is, each report here does nothing, so callers need no
        // null check.
        PrefetchMonitor monitor = PreRequestLoader.getInstance().getMonitor();
        if (monitor != null) {
            PreRequestMonitorBean bean =
                    new PreRequestMonitorBean(routerUrl, cfg, missingParams);
            monitor.onPreRequest(bean);
        }
    }

    /**
     * 触发耗时监控回调（onDuration）。
     * <p>
     * 用于记录某个阶段的执行时间，如“JS引擎初始化”的耗时。
     *
     * @param label    耗时标签（如 "JS引擎初始化"）
     * @param clsName  第二个标签
     * @param duration 耗时
     */
    public static void reportDuration(String label, String clsName, long duration) {
        PrefetchMonitor monitor = PreRequestLoader.getInstance().getMonitor();
        if (monitor != null) {
            // duration is passed without a unit conversion, so the unit is whatever the caller
            // measured in.
            monitor.onDuration(label, clsName, duration);
        }
    }

    /**
     * 触发通用事件监控回调（onEvent）。
     *
     * @param category 事件分类
     * @param label    事件标签
     * @param cls      附加信息
     */
    public static void reportEvent(String category, String label, String cls) {
        PrefetchMonitor monitor = PreRequestLoader.getInstance().getMonitor();
        if (monitor != null) {
            // The three strings are forwarded as is; null values reach the monitor.
            monitor.onEvent(category, label, cls);
        }
    }
}
