package cn.DorteMex.Activity.Coupon.bean;

import java.io.Serializable;

/**
 * 保养大礼包中的一个单元：名称、状态、说明、奖励和截止时间
 */
public class MaintBestFriendUnitBean implements Serializable {

    private String unitName;
    private String unitStatus;
    private String unitDesc;
    private String reward;
    private String endTimeValue;

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitStatus() {
        return unitStatus;
    }

    public void setUnitStatus(String unitStatus) {
        this.unitStatus = unitStatus;
    }

    public String getUnitDesc() {
        return unitDesc;
    }

    public void setUnitDesc(String unitDesc) {
        this.unitDesc = unitDesc;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getEndTimeValue() {
        return endTimeValue;
    }

    public void setEndTimeValue(String endTimeValue) {
        this.endTimeValue = endTimeValue;
    }
}
