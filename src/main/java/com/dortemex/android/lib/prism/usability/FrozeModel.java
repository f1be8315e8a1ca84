package com.dortemex.android.lib.prism.usability;

/**
 * 冻屏（页面长时间无响应）检测结果，由 {@link FrozePayloadBuilder} 组装成上报数据。
 */
public class FrozeModel {

    /**
     * 发生冻屏的页面类型，value 为上报的 performance.type。
     */
    public enum FrozeType {
        NATIVE("native"),
        H5("h5"),
        RN("rn");

        private final String value;

        FrozeType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 页面加载各阶段耗时（毫秒）。
     */
    public static class DurationModel {
        private long resourceLoadTime;
        private long requestDuration;
        private long renderingDuration;
        private long customStartTime;
        private long customEndTime;
        private long dnsDuration;
        private long tcpDuration;
        private long sslDuration;
        private long ttfbDuration;
        private long domReadyDuration;

        public long getResourceLoadTime() {
            return resourceLoadTime;
        }

        public void setResourceLoadTime(long resourceLoadTime) {
            this.resourceLoadTime = resourceLoadTime;
        }

        public long getRequestDuration() {
            return requestDuration;
        }

        public void setRequestDuration(long requestDuration) {
            this.requestDuration = requestDuration;
        }

        public long getRenderingDuration() {
            return renderingDuration;
        }

        public void setRenderingDuration(long renderingDuration) {
            this.renderingDuration = renderingDuration;
        }

        public long getCustomStartTime() {
            return customStartTime;
        }

        public void setCustomStartTime(long customStartTime) {
            this.customStartTime = customStartTime;
        }

        public long getCustomEndTime() {
            return customEndTime;
        }

        public void setCustomEndTime(long customEndTime) {
            this.customEndTime = customEndTime;
        }

        public long getDnsDuration() {
            return dnsDuration;
        }

        public void setDnsDuration(long dnsDuration) {
            this.dnsDuration = dnsDuration;
        }

        public long getTcpDuration() {
            return tcpDuration;
        }

        public void setTcpDuration(long tcpDuration) {
            this.tcpDuration = tcpDuration;
        }

        public long getSslDuration() {
            return sslDuration;
        }

        public void setSslDuration(long sslDuration) {
            this.sslDuration = sslDuration;
        }

        public long getTtfbDuration() {
            return ttfbDuration;
        }

        public void setTtfbDuration(long ttfbDuration) {
            this.ttfbDuration = ttfbDuration;
        }

        public long getDomReadyDuration() {
            return domReadyDuration;
        }

        public void setDomReadyDuration(long domReadyDuration) {
            this.domReadyDuration = domReadyDuration;
        }
    }

    private FrozeType frozeType;
    private String pageUrl;
    private String interactionUserAction;
    private long totalDuration;
    private DurationModel durationModel;

    public FrozeType getFrozeType() {
        return frozeType;
    }

    public void setFrozeType(FrozeType frozeType) {
        this.frozeType = frozeType;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getInteractionUserAction() {
        return interactionUserAction;
    }

    public void setInteractionUserAction(String interactionUserAction) {
        this.interactionUserAction = interactionUserAction;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public DurationModel getDurationModel() {
        return durationModel;
    }

    public void setDurationModel(DurationModel durationModel) {
        this.durationModel = durationModel;
    }
}
