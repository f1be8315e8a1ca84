/*
 * Serializable holder for one part in an expiration reminder: a manual remark, the part type name
 * and the part type. Each has a plain getter and setter with no checks or defaults, so any field
 * that was never set reads as null.
 */
package cn.DorteMex.Activity.OrderRefund.bean;

import java.io.Serializable;

/**
 * 过期提醒有关的配件数组
 */

public class PartsData implements Serializable {
    //    配件备注
    private String manualRemark;
    //    配件类型名称
    private String partName;
    //    配件类型
    private String partType;

    public String getManualRemark() {
        return manualRemark;
    }

    public String getPartName() {
        return partName;
    }

    public String getPartType() {
        return partType;
    }

    public void setManualRemark(String manualRemark) {
        this.manualRemark = manualRemark;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public void setPartType(String partType) {
        this.partType = partType;
    }
}
