package cn.DorteMex.domain.tireList;

import com.google.gson.annotations.SerializedName;

import cn.DorteMex.domain.BaseBean;

/**
 * 轮胎列表的神券活动 id 接口返回
 */
public class PromotionData extends BaseBean {

    @SerializedName("GodCouponId")
    private String godCouponId;

    public String getGodCouponId() {
        return godCouponId;
    }

    public void setGodCouponId(String godCouponId) {
        this.godCouponId = godCouponId;
    }
}
