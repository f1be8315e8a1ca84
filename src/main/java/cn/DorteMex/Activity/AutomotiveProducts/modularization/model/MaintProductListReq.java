/*
 * Holds a serializable request entry for one product: SKU id, count, package type, part type,
 * activity info and an original-SKU flag. Every field is a boxed type or reference, so each stays
 * null until its setter is called.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model;

import java.io.Serializable;

public class MaintProductListReq implements Serializable {
    private MaintActivityInfoReq activityInfo;
    /**
     * Boxed `Integer`; null until set, distinct from a count of 0.
     */
    private Integer count;
    private Boolean originalSku;
    private String packageType;
    private String partType;
    private String skuId;

    public MaintActivityInfoReq getActivityInfo() {
        return activityInfo;
    }

    public Integer getCount() {
        return count;
    }

    /**
     * Accessor pair named `getOriginSku`/`setOriginSku` that reads and writes the `originalSku`
     * field.
     */
    public Boolean getOriginSku() {
        return originalSku;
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

    public void setActivityInfo(MaintActivityInfoReq activityInfo) {
        this.activityInfo = activityInfo;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setOriginSku(Boolean originalSku) {
        this.originalSku = originalSku;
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
