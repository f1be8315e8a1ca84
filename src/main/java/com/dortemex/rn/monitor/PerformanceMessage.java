/*
 * Marks a start or end point for one business key and is posted on the message bus. Its time is
 * taken in uptime milliseconds when the message is built, not when it is handled, so late delivery
 * does not shift durations. Only the extra map can change afterward.
 */
package com.dortemex.rn.monitor;

import java.util.Map;

/**
 * 性能数据回传使用的消息体
 */
public class PerformanceMessage {
  /**
   * 构造方法
   *
   * @param type 消息类型
   * @param key  业务key
   */
  public PerformanceMessage(PerformanceMarkerConstants type, String key) {
    this.mType = type;
    this.mTime = PerformanceUtils.getCurrentTime();
    this.mKey = key;
  }

  /**
   * 额外字段
   */
  private Map<String, Object> mExtra;

  /**
   * 消息（性能回传）类型
   */
  private final PerformanceMarkerConstants mType;
  /**
   * 业务key
   */
  private final String mKey;

  /**
   * 消息创建时间
   */
  private final long mTime;

  public Map<String, Object> getExtra() {
    return mExtra;
  }

  public String getKey() {
    return mKey;
  }

  public long getTime() {
    return mTime;
  }

  public PerformanceMarkerConstants getType() {
    return mType;
  }

  public void setExtra(Map<String, Object> extra) {
    mExtra = extra;
  }
}
