/*
 * Same shape as MultiChannelModuleInfoReg without the device model: an area and a list of category
 * ids in a Serializable object.
 */
package cn.DorteMex.Activity.home.entity;

import cn.DorteMex.domain.home.AreaInfo;

import java.io.Serializable;
import java.util.List;

public class MultiChannelModuleInfoRegVer1 implements Serializable {

  private AreaInfo areaInfo;
  private List<Integer> categoryIds;

  public AreaInfo getAreaInfo() {
    return areaInfo;
  }

  public List<Integer> getCategoryIds() {
    return categoryIds;
  }

  public void setAreaInfo(AreaInfo areaInfo) {
    this.areaInfo = areaInfo;
  }

  /**
   * The list is stored by reference, so the caller and this object share it.
   */
  public void setCategoryIds(List<Integer> categoryIds) {
    this.categoryIds = categoryIds;
  }
}
