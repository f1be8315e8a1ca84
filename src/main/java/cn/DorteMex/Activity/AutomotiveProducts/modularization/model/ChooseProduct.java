/*
 * Plain serializable holder for one chosen product line: a part type, a SKU id, a count and a
 * package type, each read and written through its own getter and setter.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java serialization; every field is a String
 * or an int.
 */
public class ChooseProduct implements Serializable {

  private String partType;
  private String skuId;
  private int count;//数量
  private String packageType;//套餐单品分类

  public int getCount() {
    return count;
  }

  public String getPackageType() {
    return packageType;
  }

  public String getPartType() {
    return partType;
  }

  public String getSkuId() {
    return skuId;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setPackageType(String packageType) {
    this.packageType = packageType;
  }

  public void setPartType(String partType) {
    this.partType = partType;
  }

  public void setSkuId(String skuId) {
    this.skuId = skuId;
  }
}
