/*
 * Carries an order's presale flag and text as Gson reads them from the lowercase keys showSent and
 * presaleInfo; OrderSonResults holds one in its preSaleOrderInfo field.
 */
package cn.DorteMex.Activity.OrderCenterCore.bean;

import cn.DorteMex.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 非预约预售信息
 */
public class OrderSonPreSale implements Serializable {
    @SerializedName("showSent")
    public boolean showSent;
    /**
     * The field name is capitalized but the JSON key is presaleInfo; the setter stores null
     * unchanged, so only the getter shields callers from it.
     */
    @SerializedName("presaleInfo")
    public String PreSaleInfo;

    public String getPreSaleInfo() {
        // Callers never receive null here; a missing presaleInfo comes back through
        // StringUtils.nullToEmpty instead.
        return StringUtils.nullToEmpty(PreSaleInfo);
    }

    public boolean isShowSent() {
        return showSent;
    }

    public void setPreSaleInfo(String preSaleInfo) {
        PreSaleInfo = preSaleInfo;
    }

    public void setShowSent(boolean showSent) {
        this.showSent = showSent;
    }

    @Override
    public String toString() {
        return "OrderSonPreSale{" +
                "showSent=" + showSent +
                ", PreSaleInfo='" + PreSaleInfo + '\'' +
                '}';
    }
}
