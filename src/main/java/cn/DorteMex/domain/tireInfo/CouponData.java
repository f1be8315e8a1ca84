/*
 * Gson wrapper extending BaseBean whose Data key deserializes into a TireCouponRule; toString
 * prints only that rule and no fields inherited from BaseBean.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class CouponData extends BaseBean {
    /**
     * The JSON key is Data, so renaming this field does not change parsing.
     */
    @SerializedName("Data")
    private TireCouponRule tireCouponRule;

    public TireCouponRule getTireCouponRule() {
        return this.tireCouponRule;
    }

    public void setTireCouponRule(TireCouponRule tireCouponRule) {
        this.tireCouponRule = tireCouponRule;
    }

    @Override
    public String toString() {
        return "CouponData{tireCouponRule=" + this.tireCouponRule + '}';
    }
}
