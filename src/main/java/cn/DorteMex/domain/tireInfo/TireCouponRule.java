/*
 * Wraps the list found under the GetRules key. A missing key leaves the list null rather than
 * empty.
 */
package cn.DorteMex.domain.tireInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TireCouponRule implements Serializable {

    @SerializedName("GetRules")
    private List<ProductRuleBean> rules;

    public List<ProductRuleBean> getRules() {
        return rules;
    }

    public void setRules(List<ProductRuleBean> rules) {
        this.rules = rules;
    }

    /**
     * The output starts with CouponData rather than the class name, so search for that label when
     * reading printed values.
     */
    @Override
    public String toString() {
        return "CouponData{" +
                "rules=" + rules +
                '}';
    }

}
