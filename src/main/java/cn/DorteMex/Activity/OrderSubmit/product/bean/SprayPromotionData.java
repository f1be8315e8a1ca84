/*
 * Holds the promotion data of a spray-paint order: a coupon list, a discount bean, an int discount
 * type and a proof id, all filled by Gson from the reply.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.CouponBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SprayPromotionData extends BaseBean {
    /**
     * The annotated keys are capitalised like their fields. discountType and proofId have no
     * annotation and are matched by their own names, and discountType stays 0 when its key is
     * absent.
     */
    @SerializedName("PromotionCodeList")
    private List<CouponBean> PromotionCodeList;
    @SerializedName("Discount")
    private SprayDiscountData Discount;
    private int discountType;
    private String proofId;


    public SprayDiscountData getDiscount() {
        return Discount;
    }

    public int getDiscountType() {
        return discountType;
    }

    public List<CouponBean> getPromotionCodeList() {
        return PromotionCodeList;
    }

    public String getProofId() {
        return proofId;
    }

    public void setDiscount(SprayDiscountData discount) {
        Discount = discount;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public void setPromotionCodeList(List<CouponBean> promotionCodeList) {
        PromotionCodeList = promotionCodeList;
    }

    public void setProofId(String proofId) {
        this.proofId = proofId;
    }

    @Override
    public String toString() {
        // The string form covers only Discount and the coupon list, so discountType and proofId do
        // not appear in logs built from it.
        return "SprayPromotionData{" +
                "Discount=" + Discount +
                ", PromotionCodeList=" + PromotionCodeList +
                '}';
    }
}
