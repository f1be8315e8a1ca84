package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 配送费用信息
 */
public class ConfirmDeliveryFeeInfo implements Serializable {
    /**
     * 配送费规则说明（满XX元免配送费）
     */
    @SerializedName(value = "remark", alternate = "Remark")
    public String remark;

    /**
     * 配送费（用于界面显示）
     */
    @SerializedName(value = "totalFee", alternate = "TotalFee")
    public String totalFee;

    /**
     * Both fields are display strings from the server; no numeric fee is parsed here.
     */
    public String getRemark() {
        return remark;
    }

    /**
     * totalFee is text for showing on screen; convert it before doing any arithmetic.
     */
    public String getTotalFee() {
        return totalFee;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    @Override
    public String toString() {
        // Plain log form; null fields print as the text "null".
        return "ConfirmDeliveryFeeInfo{" +
                "remark='" + remark + '\'' +
                ", totalFee='" + totalFee + '\'' +
                '}';
    }
}
