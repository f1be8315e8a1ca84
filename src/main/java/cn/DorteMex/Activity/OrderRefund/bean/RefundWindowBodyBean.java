/*
 * Carries the body of a refund pop-up: coupon and discount data taken from the order-submit beans,
 * plus reward and gift lists, each wrapped in its own holder object. Any of the four parts may be
 * null when its key is absent.
 */
package cn.DorteMex.Activity.OrderRefund.bean;

import cn.DorteMex.Activity.OrderSubmit.bean.KeepCouponData;
import cn.DorteMex.Activity.OrderSubmit.bean.KeepDiscountData;

import java.io.Serializable;
import java.util.List;

public class RefundWindowBodyBean implements Serializable {
    private KeepCouponData couponInfo;
    private KeepDiscountData discountInfo;
    /**
     * Nested one level deeper than a plain list: the JSON shape is
     * {"rewardInfo":{"rewardInfos":[...]}}, and giftInfo wraps giftInfos in the same way.
     */
    private RewardInfoList rewardInfo;
    private RefundGiftInfoList giftInfo;

    public KeepCouponData getCouponInfo() {
        return couponInfo;
    }

    public KeepDiscountData getDiscountInfo() {
        return discountInfo;
    }

    public RefundGiftInfoList getGiftInfo() {
        return giftInfo;
    }

    public RewardInfoList getRewardInfo() {
        return rewardInfo;
    }

    public void setCouponInfo(KeepCouponData couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setDiscountInfo(KeepDiscountData discountInfo) {
        this.discountInfo = discountInfo;
    }

    public void setGiftInfo(RefundGiftInfoList giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setRewardInfo(RewardInfoList rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    /**
     * Declared non-static, so each instance is bound to an enclosing RefundWindowBodyBean, whereas
     * RefundGiftInfoList below is static; both hold RewardInfoBean elements.
     */
    public class RewardInfoList implements Serializable {
        private List<RewardInfoBean> rewardInfos;

        public List<RewardInfoBean> getRewardInfos() {
            return rewardInfos;
        }

        public void setRewardInfos(List<RewardInfoBean> rewardInfos) {
            this.rewardInfos = rewardInfos;
        }
    }

    public static class RefundGiftInfoList implements Serializable {
        private List<RewardInfoBean> giftInfos;

        public List<RewardInfoBean> getGiftInfos() {
            return giftInfos;
        }

        public void setGiftInfos(List<RewardInfoBean> giftInfos) {
            this.giftInfos = giftInfos;
        }
    }
}
