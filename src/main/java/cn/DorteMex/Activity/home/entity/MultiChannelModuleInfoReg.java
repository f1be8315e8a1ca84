/*
 * Bundles an area, a list of category ids and a device model string into one Serializable object
 * with plain getters and setters.
 */
package cn.DorteMex.Activity.home.entity;

import cn.DorteMex.domain.home.AreaInfo;

import java.io.Serializable;
import java.util.List;

public class MultiChannelModuleInfoReg implements Serializable {

  private AreaInfo areaInfo;
  private List<Integer> categoryIds;
  private String deviceModel;

  public AreaInfo getAreaInfo() {
    return areaInfo;
  }

  public List<Integer> getCategoryIds() {
    return categoryIds;
  }

  public String getDeviceModel() {
    return deviceModel;
  }

  public void setAreaInfo(AreaInfo areaInfo) {
    this.areaInfo = areaInfo;
  }

  /**
   * Keeps the caller's list reference rather than a copy, so later changes to that list show
   * through getCategoryIds.
   */
  public void setCategoryIds(List<Integer> categoryIds) {
    this.categoryIds = categoryIds;
  }

  public void setDeviceModel(String deviceModel) {
    this.deviceModel = deviceModel;
  }
}
