/*
 * Supplies timestamps and posts performance messages to the shared message bus.
 */
package com.dortemex.rn.monitor;

import android.os.SystemClock;

import messagebus.MessageBus;

/**
 * RN性能数据回传工具类,提供时间获取以及数据回传功能
 */
public class PerformanceUtils {

  /**
   * 获取当前时间戳(毫秒)
   */
  public static long getCurrentTime() {
    // Uptime is monotonic, so wall-clock changes cannot distort a measured duration.
    return SystemClock.uptimeMillis();
  }

  /**
   * 回传数据
   */
  public static void sendMessage(PerformanceMessage message) {
    MessageBus.getInstance().post(message);
  }
}
