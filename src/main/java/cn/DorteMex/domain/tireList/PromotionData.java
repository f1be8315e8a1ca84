package cn.DorteMex.domain.tireList;

import com.google.gson.annotations.SerializedName;

import cn.DorteMex.domain.BaseBean;

/**
 * 轮胎列表的神券活动 id 接口返回
 */
public class PromotionData extends BaseBean {

    @SerializedName("GodCouponId")
    private int godCouponId;

    public int getGodCouponId() {
        return godCouponId;
    }

    public void setGodCouponId(int godCouponId) {
        this.godCouponId = godCouponId;
    }
}
