/*
 * Stage kinds; RNPerformanceMonitor creates entries only for BUNDLE_LOAD and PAGE_APPEARANCE.
 */
package com.dortemex.rn.monitor;

/**
 * RN页面性能类型
 */
public enum PerformanceType {
  ENGINE_INIT,
  BUNDLE_LOAD,
  PAGE_APPEARANCE,
  ENGINE_START,
  ENGINE_END
}
