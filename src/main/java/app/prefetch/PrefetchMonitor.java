package app.prefetch;

import cn.DorteMex.prefetch.monitor.PreRequestMonitorBean;

/**
 * 预请求监控接口
 */
public interface PrefetchMonitor {

    /**
     * 监控 预请求 调用事件
     *
     * @param bean 对象，关联唯一参数RouterUrl
     */
    void onPreRequest(PreRequestMonitorBean bean);

    /**
     * 通用数据收集：两个步骤之间的时间耗时，主要是性能统计
     */
    void onDuration(String tag, String label, long duration);

    /**
     * 通用事件收集：主要是关键步骤的流水数据
     */
    void onEvent(String category, String label, String cls);
}
