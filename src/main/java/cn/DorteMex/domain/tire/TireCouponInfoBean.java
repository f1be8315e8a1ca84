/*
 * Describes a tire coupon: its batch id, the server time and expiry time, a countdown threshold in
 * hours, an optional rule and invalid tag, a validity flag and an int type. A coupon may point to
 * a replacement coupon of the same class, forming a chain that Java serialization writes out in
 * full.
 */
package cn.DorteMex.domain.tire;

import java.io.Serializable;
import java.util.Date;

public class TireCouponInfoBean implements Serializable{

    private Date systemTime;//以服务器时间为准
    private String batchId; //优惠券码id
    private Date expireTime;//该优惠券码活动的过期时间
    private int countDownLimitHours;//倒计时距离多少个小时的时候，需要显示
    private String invalidTag; // 无效的标签
    private String rule;//可能不返回
    private boolean isValid=true; //券码是否有效，默认可以用true

    private int type;

    /**
     * Each replacement is another TireCouponInfoBean with its own changeCoupon, so the chain ends
     * only at a null, and code that follows the links must stop there.
     */
    private TireCouponInfoBean changeCoupon;//该券码不能用时，换成的券码

    public String getBatchId() {
        return batchId;
    }

    public TireCouponInfoBean getChangeCoupon() {
        return changeCoupon;
    }

    public int getCountDownLimitHours() {
        return countDownLimitHours;
    }

    /**
     * Returns the stored Date itself, so a caller that changes it also changes this coupon.
     */
    public Date getExpireTime() {
        return expireTime;
    }

    public String getInvalidTag() {
        return invalidTag;
    }

    public String getRule() {
        return rule;
    }

    public Date getSystemTime() {
        return systemTime;
    }

    public int getType() {
        return type;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setChangeCoupon(TireCouponInfoBean changeCoupon) {
        this.changeCoupon = changeCoupon;
    }

    public void setCountDownLimitHours(int countDownLimitHours) {
        this.countDownLimitHours = countDownLimitHours;
    }

    public void setExpireTime(Date expireTime) {
        this.expireTime = expireTime;
    }

    public void setInvalidTag(String invalidTag) {
        this.invalidTag = invalidTag;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setSystemTime(Date systemTime) {
        this.systemTime = systemTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }
}
