/*
 * Lazily created singleton holding an injected provider for one A/B switch: whether RN may load a
 * bundle directly.
 */
package com.dortemex.rn.monitor;

/**
 * rn ab测试管理类
 */
public class RNABTestManager {
  private static RNABTestManager instance;
  private RNABGetResult rnabGetResult;

  public static RNABTestManager getInstance() {
    if (instance == null) {
      instance = new RNABTestManager();
    }
    return instance;
  }

  private RNABTestManager() {
  }

  /**
   * 是否支持直接读取bundle
   */
  public boolean getrnLoadBundleResult() {
    // Returns false until a provider is set, so the switch defaults to off.
    return rnabGetResult != null && rnabGetResult.getrnLoadBundleResult();
  }

  public void setRnabGetResult(RNABGetResult rnabGetResult) {
    this.rnabGetResult = rnabGetResult;
  }

  /**
   * Rn ab测试接口
   */
  public interface RNABGetResult {
    /**
     * 是否支持RN直接读取bundle
     */
    boolean getrnLoadBundleResult();

  }
}
