/*
 * Times one measured stage: the start is fixed when the object is built, and setEndTime derives
 * the duration as end minus start. For example, start 1000 and end 1250 give 250. setUseTime
 * overwrites that duration directly, and a later setEndTime recomputes it.
 */
package com.dortemex.rn.monitor;

/**
 * 性能数据基础对象
 */
public class EventInfo {
  /**
   * 开始时间
   */
  private final long mStartTime;

  /**
   * 业务字段
   */
  private String mKey;

  /**
   * 性能对象类型
   */
  private final PerformanceType mType;

  /**
   * 结束时间
   */
  private long mEndTime;

  /**
   * 耗时
   */
  private long mUseTime;

  public EventInfo(PerformanceType type, long time) {
    this.mType = type;
    this.mStartTime = time;
  }

  public String getKey() {
    return mKey;
  }

  public PerformanceType getType() {
    return mType;
  }

  public long getUseTime() {
    return mUseTime;
  }

  public void setEndTime(long time) {
    mEndTime = time;
    calculateUseTime();
  }

  public void setKey(String key) {
    mKey = key;
  }

  public void setUseTime(long useTime) {
    this.mUseTime = useTime;
  }

  private void calculateUseTime() {
    mUseTime = mEndTime - mStartTime;
  }
}
