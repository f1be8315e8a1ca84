/*
 * Gson model for a promotion code. The code is received as text, and its getter returns it as a
 * number.
 */
package cn.DorteMex.Activity.search.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class SearchGodCoupon extends BaseBean {

    @SerializedName("PromotionCode")
    private String promotionCode;

    /**
     * Returns 0 for a null or non-numeric code, because Integer.parseInt throws
     * NumberFormatException in both cases. For example, "12a" gives 0 and "15" gives 15.
     */
    public int getPromotionCode() {
        try {
            return Integer.parseInt(promotionCode);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

}
