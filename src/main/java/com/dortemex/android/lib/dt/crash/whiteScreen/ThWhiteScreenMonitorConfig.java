/*
 * Holds the global white-screen settings: an on switch, the std threshold, the sampling rate and a
 * wait in milliseconds. It also holds an optional list of per-page sub configs. Each SubConfig
 * pairs a name, a description and a matcher string with a CustomConfig that carries its own
 * detection values and detection-area settings. All fields are plain mutable values with no
 * checks, so whatever the caller sets is passed through as given.
 */
package com.dortemex.android.lib.dt.crash.whiteScreen;

public class ThWhiteScreenMonitorConfig {

    /**
     * Off unless set.
     */
    public boolean  isOn =false;

    /**
     * Read by THWhiteScreenMonitor.getStd, which falls back to 6.0 when this is zero or below.
     */
    public double  std =6;
    /**
     * 白屏监控采样率（0-1之间的浮点数）
     * 例如：0.1 表示10%的概率进行监控，0.5 表示50%的概率进行监控
     * 默认为0.1（10%）
     */
    public double samplingRate = 0.1f;

    /**
     * A wait of 3000 milliseconds is three seconds.
     */
    public long  waitingTime =3000;

    /**
     * Per-page settings: a sub config applies to the pages whose class path contains its matcher.
     */
    private java.util.List<SubConfig> subConfigList;

    /**
     * Null until setSubConfigList is called. The same list reference is stored and returned, so
     * edits through either side are shared.
     */
    public java.util.List<SubConfig> getSubConfigList() {
        return subConfigList;
    }

    public void setSubConfigList(java.util.List<SubConfig> subConfigList) {
        this.subConfigList = subConfigList;
    }

    /**
     * All four fields start null and are filled only through the setters. Matching pages against
     * subConfigMatcher happens outside this class.
     */
    public static class SubConfig {
        private String subConfigName;
        private String subConfigDesc;
        private String subConfigMatcher;
        private CustomConfig customConfig;

        public String getSubConfigName() {
            return subConfigName;
        }

        public void setSubConfigName(String subConfigName) {
            this.subConfigName = subConfigName;
        }

        public String getSubConfigDesc() {
            return subConfigDesc;
        }

        public void setSubConfigDesc(String subConfigDesc) {
            this.subConfigDesc = subConfigDesc;
        }

        public String getSubConfigMatcher() {
            return subConfigMatcher;
        }

        public void setSubConfigMatcher(String subConfigMatcher) {
            this.subConfigMatcher = subConfigMatcher;
        }

        public CustomConfig getCustomConfig() {
            return customConfig;
        }

        public void setCustomConfig(CustomConfig customConfig) {
            this.customConfig = customConfig;
        }
    }

    /**
     * The detection values of a sub config; waitingTime is in milliseconds like the outer one.
     */
    public static class CustomConfig {
        /**
         * Off by default, while its sampling rate (0.1) and std (6) match the outer config's
         * defaults.
         */
        private boolean on;
        private float samplingRate = 0.1f;
        private double std = 6;
        /**
         * Kept as a float so fractional values can be set; getWaitingTimeMillis converts it.
         */
        private float waitingTime = 3000;
        /**
         * Both insets and the line height start at 0, and needSafeArea starts false.
         */
        private float topInset;
        private float bottomInset;
        private boolean needSafeArea;
        private float singleLineDetectionHeight;

        public boolean isOn() {
            return on;
        }

        public void setOn(boolean on) {
            this.on = on;
        }

        public float getSamplingRate() {
            return samplingRate;
        }

        public void setSamplingRate(float samplingRate) {
            this.samplingRate = samplingRate;
        }

        public double getStd() {
            return std;
        }

        public void setStd(double std) {
            this.std = std;
        }


        /**
         * The cast to long drops the fraction, so 2999.9 becomes 2999.
         */
        public long getWaitingTimeMillis() {
            return (long) waitingTime;
        }

        public void setWaitingTime(float waitingTime) {
            this.waitingTime = waitingTime;
        }

        public float getTopInset() {
            return topInset;
        }

        public void setTopInset(float topInset) {
            this.topInset = topInset;
        }

        public float getBottomInset() {
            return bottomInset;
        }

        public void setBottomInset(float bottomInset) {
            this.bottomInset = bottomInset;
        }

        public boolean isNeedSafeArea() {
            return needSafeArea;
        }

        public void setNeedSafeArea(boolean needSafeArea) {
            this.needSafeArea = needSafeArea;
        }

        public float getSingleLineDetectionHeight() {
            return singleLineDetectionHeight;
        }

        public void setSingleLineDetectionHeight(float singleLineDetectionHeight) {
            this.singleLineDetectionHeight = singleLineDetectionHeight;
        }
    }
}
