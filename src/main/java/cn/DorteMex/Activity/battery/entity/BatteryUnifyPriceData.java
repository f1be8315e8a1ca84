/*
 * Groups what a battery unified-price screen displays: a coupon block, a prompt, a per-product
 * price list and a flag for showing the coupon center. Both nested types are non-static inner
 * classes, so each instance is tied to an enclosing BatteryUnifyPriceData and, in code, must be
 * created through one, as in outer.new BatteryUnifyPrice(). Because they are Serializable,
 * serializing one also writes its enclosing instance. All amounts and descriptions are plain
 * strings, so any formatting or comparison happens in the calling code.
 */
package cn.DorteMex.Activity.battery.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 电瓶统一价显示实体类
 *
 */
public class BatteryUnifyPriceData implements Serializable {

    private BatteryUnifyPriceYingYanVo batteryUnifyPriceYingYanVo;
    private String couponCenterPrompt;
    /**
     * The field name starts with "get", which is why its accessors are getGetBatteryUnifyPriceList
     * and setGetBatteryUnifyPriceList; renaming it renames them and changes the key any name-based
     * JSON mapping expects.
     */
    private List<BatteryUnifyPrice> getBatteryUnifyPriceList;
    /**
     * Defaults to false; the accessors drop the "is" prefix on the setter.
     */
    private boolean isShowCouponCenter;

    /**
     * Describes one coupon offer: the threshold and reduction as strings, and two separate rule
     * identifiers.
     */
    public class BatteryUnifyPriceYingYanVo implements Serializable {
        private String couponCondition;
        private String couponReduction;
        /**
         * This identifier and accountCouponRuleGuId are independent fields; neither is derived
         * from the other.
         */
        private String couponRuleGuId;
        private String accountCouponRuleGuId;

        public String getCouponCondition() {
            return couponCondition;
        }

        public void setCouponCondition(String couponCondition) {
            this.couponCondition = couponCondition;
        }

        public String getCouponReduction() {
            return couponReduction;
        }

        public void setCouponReduction(String couponReduction) {
            this.couponReduction = couponReduction;
        }

        public String getCouponRuleGuId() {
            return couponRuleGuId;
        }

        public void setCouponRuleGuId(String couponRuleGuId) {
            this.couponRuleGuId = couponRuleGuId;
        }

        public String getAccountCouponRuleGuId() {
            return accountCouponRuleGuId;
        }

        public void setAccountCouponRuleGuId(String accountCouponRuleGuId) {
            this.accountCouponRuleGuId = accountCouponRuleGuId;
        }
    }

    /**
     * One product's price row: a reference price and a take price, each with its own description,
     * plus coupon, member and countdown details.
     */
    public class BatteryUnifyPrice implements Serializable {
        private String pid;
        /**
         * The reference price and take price are separate strings with separate descriptions;
         * nothing here relates or compares them.
         */
        private String referencePrice;
        private String referencePriceDesc;
        private String takePrice;
        private String takePriceDesc;
        private String installPriceDesc;
        /**
         * Accessed as getCanUseCouponFlg rather than isCanUseCouponFlg, and false by default.
         */
        private boolean canUseCouponFlg;
        /**
         * Also read through a get-prefixed accessor and false unless set.
         */
        private boolean blackCardPriceFlg;
        private String memberDiscountTag;
        /**
         * Boxed, so a missing level stays null instead of becoming 0.
         */
        private Integer priceLevel;
        /**
         * Has a getter but no setter, so outside this file it is filled only by reflective
         * mapping.
         */
        private String couponTag;
        private String couponRuleGuId;
        /**
         * Stays 0 when absent; this file assigns no unit to it.
         */
        private long showCountDownTimeStamp;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getReferencePrice() {
            return referencePrice;
        }

        public void setReferencePrice(String referencePrice) {
            this.referencePrice = referencePrice;
        }

        public String getReferencePriceDesc() {
            return referencePriceDesc;
        }

        public void setReferencePriceDesc(String referencePriceDesc) {
            this.referencePriceDesc = referencePriceDesc;
        }

        public String getTakePrice() {
            return takePrice;
        }

        public void setTakePrice(String takePrice) {
            this.takePrice = takePrice;
        }

        public String getTakePriceDesc() {
            return takePriceDesc;
        }

        public void setTakePriceDesc(String takePriceDesc) {
            this.takePriceDesc = takePriceDesc;
        }

        public String getInstallPriceDesc() {
            return installPriceDesc;
        }

        public void setInstallPriceDesc(String installPriceDesc) {
            this.installPriceDesc = installPriceDesc;
        }

        public boolean getCanUseCouponFlg() {
            return canUseCouponFlg;
        }

        public void setCanUseCouponFlg(boolean canUseCouponFlg) {
            this.canUseCouponFlg = canUseCouponFlg;
        }

        public boolean getBlackCardPriceFlg() {
            return blackCardPriceFlg;
        }

        public void setBlackCardPriceFlg(boolean blackCardPriceFlg) {
            this.blackCardPriceFlg = blackCardPriceFlg;
        }

        public String getMemberDiscountTag() {
            return memberDiscountTag;
        }

        public void setMemberDiscountTag(String memberDiscountTag) {
            this.memberDiscountTag = memberDiscountTag;
        }

        public Integer getPriceLevel() {
            return priceLevel;
        }

        public void setPriceLevel(Integer priceLevel) {
            this.priceLevel = priceLevel;
        }

        public String getCouponTag() {
            return couponTag;
        }

        public String getCouponRuleGuId() {
            return couponRuleGuId;
        }

        public void setCouponRuleGuId(String couponRuleGuId) {
            this.couponRuleGuId = couponRuleGuId;
        }

        public long getShowCountDownTimeStamp() {
            return showCountDownTimeStamp;
        }

        public void setShowCountDownTimeStamp(long showCountDownTimeStamp) {
            this.showCountDownTimeStamp = showCountDownTimeStamp;
        }
    }

    /**
     * A null here means no coupon block was provided.
     */
    public BatteryUnifyPriceYingYanVo getBatteryUnifyPriceYingYanVo() {
        return batteryUnifyPriceYingYanVo;
    }

    public void setBatteryUnifyPriceYingYanVo(BatteryUnifyPriceYingYanVo batteryUnifyPriceYingYanVo) {
        this.batteryUnifyPriceYingYanVo = batteryUnifyPriceYingYanVo;
    }

    public String getCouponCenterPrompt() {
        return couponCenterPrompt;
    }

    public void setCouponCenterPrompt(String couponCenterPrompt) {
        this.couponCenterPrompt = couponCenterPrompt;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<BatteryUnifyPrice> getGetBatteryUnifyPriceList() {
        return getBatteryUnifyPriceList;
    }

    public void setGetBatteryUnifyPriceList(List<BatteryUnifyPrice> getBatteryUnifyPriceList) {
        this.getBatteryUnifyPriceList = getBatteryUnifyPriceList;
    }

    public boolean isShowCouponCenter() {
        return isShowCouponCenter;
    }

    public void setShowCouponCenter(boolean showCouponCenter) {
        isShowCouponCenter = showCouponCenter;
    }
}
