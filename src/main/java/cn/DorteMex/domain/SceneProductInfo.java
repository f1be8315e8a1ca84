package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * One product of an order sent to the scene query (tradeSubmitInfo.itemInfos[].productInfos).
 */
public class SceneProductInfo implements Serializable {

    private String pid;
    private String activityId;
    private Integer num;
    private String activityType;
    private Integer productType;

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

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public Integer getProductType() {
        return productType;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }
}
