/*
 * Receives each finished EventInfo, its duration already computed, from
 * RNPerformanceMonitor.report.
 */
package com.dortemex.rn.monitor;

/**
 * 一次性能数据的上报流程
 *
 */
public interface PerformanceListener {
  void report(EventInfo info);
}
