package cn.DorteMex.Activity.AutomotiveProducts.modularization.model;

import java.io.Serializable;

/**
 * The product part of a tire detail request. activityId also goes out as the "aid" header.
 */
public class TireProductBeanReq implements Serializable {

    private String pid;
    private String activityId;
    private int productNum;
    private int productType;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
