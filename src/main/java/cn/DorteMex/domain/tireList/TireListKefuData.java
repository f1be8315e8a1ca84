/*
 * Gson fills an icon flag from "ShowIcon" and a VIP flag from "IsVip", on top of BaseBean.
 * toString prints both.
 */
package cn.DorteMex.domain.tireList;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class TireListKefuData extends BaseBean {

    /**
     * An int rather than a boolean, so values other than 0 and 1 pass through as sent; it defaults
     * to 0.
     */
    @SerializedName("ShowIcon")
    private int showIcon;
    /**
     * The key is "IsVip", but the field and getter drop the prefix: isVip() reads this field.
     */
    @SerializedName("IsVip")
    private boolean vip;

    public int getShowIcon() {
        return showIcon;
    }

    public boolean isVip() {
        return vip;
    }

    public void setShowIcon(int showIcon) {
        this.showIcon = showIcon;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    @Override
    public String toString() {
        return "TireListKefuData{" +
                "showIcon=" + showIcon +
                ", vip=" + vip +
                '}';
    }

}
