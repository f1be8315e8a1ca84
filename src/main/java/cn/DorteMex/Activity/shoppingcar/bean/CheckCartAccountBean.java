/*
 * Result of checking the cart before an order is placed: a pass flag and the limit text.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 下单前检测购物车返回实体
 */

public class CheckCartAccountBean extends BaseBean {
    @SerializedName("LimitInfo")
    private String limitInfo;
    /**
     * A missing key leaves this false, so an absent value reads as not passed.
     */
    @SerializedName("IsVerifyPass")
    private boolean isVerifyPass;

    public String getLimitInfo() {
        return limitInfo;
    }

    public boolean isVerifyPass() {
        return isVerifyPass;
    }

    public void setLimitInfo(String limitInfo) {
        this.limitInfo = limitInfo;
    }

    public void setVerifyPass(boolean verifyPass) {
        isVerifyPass = verifyPass;
    }
}
