package com.tencent.matrix.trace.config;

import com.tencent.mrs.plugin.IDynamicConfig;

/**
 * Stand-in for Tencent Matrix's TraceConfig: no trace engine here: the builder keeps nothing.
 */
public class TraceConfig {

    public static class Builder {
        public Builder dynamicConfig(IDynamicConfig config) {
            return this;
        }

        public Builder enableFPS(boolean enable) {
            return this;
        }

        public Builder enableEvilMethodTrace(boolean enable) {
            return this;
        }

        public Builder enableAnrTrace(boolean enable) {
            return this;
        }

        public Builder enableStartup(boolean enable) {
            return this;
        }

        public Builder enableIdleHandlerTrace(boolean enable) {
            return this;
        }

        public Builder enableMainThreadPriorityTrace(boolean enable) {
            return this;
        }

        public Builder enableSignalAnrTrace(boolean enable) {
            return this;
        }

        public Builder isDebug(boolean debug) {
            return this;
        }

        public Builder isDevEnv(boolean devEnv) {
            return this;
        }

        public TraceConfig build() {
            return new TraceConfig();
        }
    }
}
