package cn.DorteMex.prefetch.monitor;

import cn.DorteMex.prefetch.PrefetchConfig;

/**
 * 预请求监控事件：所处步骤、对应的预请求配置与附加描述
 */
public class PreRequestMonitorBean {

    private String step;
    private PrefetchConfig prefetchConfig;
    private String message;

    public PreRequestMonitorBean(String step, PrefetchConfig prefetchConfig, String message) {
        this.step = step;
        this.prefetchConfig = prefetchConfig;
        this.message = message;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public PrefetchConfig getPrefetchConfig() {
        return prefetchConfig;
    }

    public void setPrefetchConfig(PrefetchConfig prefetchConfig) {
        this.prefetchConfig = prefetchConfig;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
