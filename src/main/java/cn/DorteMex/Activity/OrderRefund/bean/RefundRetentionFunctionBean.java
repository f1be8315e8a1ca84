/*
 * Describes a retention option that a RefundReasonBean can carry: an integer type, two description
 * strings, a ButtonInfoData and an extra-info object with delivery codes and a shop id. All fields
 * are private and reached through plain getters and setters with no defaults, so a missing value
 * comes back null or 0.
 */
package cn.DorteMex.Activity.OrderRefund.bean;

import java.io.Serializable;

public class RefundRetentionFunctionBean implements Serializable {
    private int retentionType;
    private String retentionTypeDesc;
    private String retentionDesc;
    private ButtonInfoData buttonInfo;
    private RetentionExtraInfo extraInfo;

    public ButtonInfoData getButtonInfo() {
        return buttonInfo;
    }

    public RetentionExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public String getRetentionDesc() {
        return retentionDesc;
    }

    public int getRetentionType() {
        return retentionType;
    }

    public String getRetentionTypeDesc() {
        return retentionTypeDesc;
    }

    public void setButtonInfo(ButtonInfoData buttonInfo) {
        this.buttonInfo = buttonInfo;
    }

    public void setExtraInfo(RetentionExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setRetentionDesc(String retentionDesc) {
        this.retentionDesc = retentionDesc;
    }

    public void setRetentionType(int retentionType) {
        this.retentionType = retentionType;
    }

    public void setRetentionTypeDesc(String retentionTypeDesc) {
        this.retentionTypeDesc = retentionTypeDesc;
    }

    /**
     * RetentionExtraInfo is a non-static inner class, so every instance keeps a hidden reference
     * to an enclosing RefundRetentionFunctionBean. Code outside the class must create it as
     * outer.new RetentionExtraInfo(), and Java serialization writes that enclosing object along
     * with it.
     */
    public class RetentionExtraInfo implements Serializable {
        private String deliveryCompanyCode;
        private String deliveryCode;
        private int shopId;

        public String getDeliveryCode() {
            return deliveryCode;
        }

        public String getDeliveryCompanyCode() {
            return deliveryCompanyCode;
        }

        public int getShopId() {
            return shopId;
        }

        public void setDeliveryCode(String deliveryCode) {
            this.deliveryCode = deliveryCode;
        }

        public void setDeliveryCompanyCode(String deliveryCompanyCode) {
            this.deliveryCompanyCode = deliveryCompanyCode;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }
    }
}
