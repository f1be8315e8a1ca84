/*
 * Extends BaseBean with one nested promotion object, read from the JSON key Activity rather than
 * the field name.
 */
package cn.DorteMex.domain.tireList;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class TireActivityData extends BaseBean {
    /**
     * Without this name Gson would look for tirePromotionInfoBean and leave the field null.
     */
    @SerializedName("Activity")
    private TirePromotionInfoBean tirePromotionInfoBean;

    public TirePromotionInfoBean getTirePromotionInfoBean() {
        return tirePromotionInfoBean;
    }

    public void setTirePromotionInfoBean(TirePromotionInfoBean tirePromotionInfoBean) {
        this.tirePromotionInfoBean = tirePromotionInfoBean;
    }

    /**
     * Prints the nested bean through its own toString, or null if it was never set.
     */
    @Override
    public String toString() {
        return "TireActivityData{" +
                "tirePromotionInfoBean=" + tirePromotionInfoBean +
                '}';
    }
}
