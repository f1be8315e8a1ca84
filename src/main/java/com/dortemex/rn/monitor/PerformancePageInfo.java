/*
 * Pairs an RN page URL with its package information; the constructor sets both, and the setters
 * can replace either later without checks.
 */
package com.dortemex.rn.monitor;

import com.dortemex.rn.bundle.RNPackageInfo;

/**
 * RN页面信息
 */
public class PerformancePageInfo {
  /**
   * 页面URL
   */
  private String pageUrl;

  public PerformancePageInfo(String url, RNPackageInfo info){
    this.pageUrl = url;
    this.packageInfo = info;
  }

  /**
   * RN页面包信息
   */
  private RNPackageInfo packageInfo;

  public RNPackageInfo getPackageInfo() {
    return packageInfo;
  }

  public String getPageUrl() {
    return pageUrl;
  }

  public void setPackageInfo(RNPackageInfo packageInfo) {
    this.packageInfo = packageInfo;
  }

  public void setPageUrl(String pageUrl) {
    this.pageUrl = pageUrl;
  }
}
