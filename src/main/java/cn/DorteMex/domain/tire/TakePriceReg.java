/*
 * Holds the keys for a price lookup: a pid, an activity id and two int codes, priceBuyType and
 * promotionType, which start at 0 when unset. TireDetailReq carries the same four fields among its
 * other inputs.
 */
package cn.DorteMex.domain.tire;

import java.io.Serializable;

public class TakePriceReg implements Serializable {

    private String pid;
    private String activityId;
    private int priceBuyType;
    private int promotionType;


    public String getActivityId() {
        return activityId;
    }

    public String getPid() {
        return pid;
    }

    public int getPriceBuyType() {
        return priceBuyType;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPriceBuyType(int priceBuyType) {
        this.priceBuyType = priceBuyType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }
}
