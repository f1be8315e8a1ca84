package com.dortemex.rn.monitor;

/**
 * 性能数据回传标记常量
 */
public enum PerformanceMarkerConstants {
  /**
   * 引擎初始化开始标记
   */
  ENGINE_INIT_START,
  /**
   * 引擎初始化结束标记
   */
  ENGINE_INIT_END,
  /**
   * bundle加载开始标记
   */
  BUNDLE_LOAD_START,
  /**
   * bundle加载结束标记
   */
  BUNDLE_LOAD_END,
  /**
   * 页面创建标记
   */
  PAGE_CREATE,
  /**
   * 页面出现标记
   */
  PAGE_APPEARANCE
}
