/*
 * One tire-list filter option. Gson fills its display text, value and type from either key
 * spelling. A local selection flag holds UI state that the server never sends.
 */
package cn.DorteMex.domain.tireList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TireListFilterBean implements Serializable {

  /**
   * Reads "ShowTag" or "showTag", even though the field is named showText.
   */
  @SerializedName(value = "ShowTag",alternate = {"showTag"})
  private String showText;
  /**
   * The alternate key is "tagValue", not "filterValue", so a camel-case "filterValue" key is not
   * matched.
   */
  @SerializedName(value = "FilterValue",alternate = {"tagValue"})
  private String filterValue;
  @SerializedName(value = "FilterType",alternate = {"filterType"})
  private int filterType;

  //本地扩展字段
  private boolean isSelected;


  public String getFilterValue() {
    return filterValue;
  }

  public void setFilterValue(String filterValue) {
    this.filterValue = filterValue;
  }

  public String getShowText() {
    return showText;
  }

  public void setShowText(String showText) {
    this.showText = showText;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }

  public int getFilterType() {
    return filterType;
  }

  public void setFilterType(int filterType) {
    this.filterType = filterType;
  }

  /**
   * Builds an option in code. isSelected is left false.
   */
  public TireListFilterBean(String showText, String filterValue, int filterType) {
    this.showText = showText;
    this.filterValue = filterValue;
    this.filterType = filterType;
  }

  /**
   * No-argument constructor, which Gson uses when present instead of bypassing constructors.
   */
  public TireListFilterBean() {
  }
}
