package com.kwai.koom.javaoom.monitor;

/**
 * Stand-in for KOOM OOM monitor's OOMMonitorConfig: no heap monitoring here: the monitor never starts or reports. The builder keeps nothing; the project calls its setters by their minified names.
 */
public class OOMMonitorConfig {
    public static class Builder {
        /** threadThreshold */
        public Builder p(int threadThreshold) {
            return this;
        }

        /** heapThreshold (ratio) */
        public Builder k(float heapRatio) {
            return this;
        }

        /** loopInterval */
        public Builder m(long interval) {
            return this;
        }

        /** fdThreshold */
        public Builder h(int fdThreshold) {
            return this;
        }

        /** vssSizeThreshold */
        public Builder q(int vssThreshold) {
            return this;
        }

        /** analysis period */
        public Builder d(int period) {
            return this;
        }

        /** hprofUploader */
        public Builder l(OOMHprofUploader uploader) {
            return this;
        }

        /** reportUploader */
        public Builder o(c_2 uploader) {
            return this;
        }

        /** reportUploader, by its KOOM name */
        public Builder o(OOMReportUploader uploader) {
            return this;
        }

        /** maxOverThresholdCount */
        public Builder n(int count) {
            return this;
        }

        /** analysisPeriodPerVersion (ms) */
        public Builder e(int period) {
            return this;
        }

        /** enableHprofDumpAnalysis */
        public Builder g(boolean enable) {
            return this;
        }

        public OOMMonitorConfig build() {
            return new OOMMonitorConfig();
        }
    }
}
