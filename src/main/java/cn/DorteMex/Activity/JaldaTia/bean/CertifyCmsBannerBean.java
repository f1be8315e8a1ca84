package cn.DorteMex.Activity.JaldaTia.bean;

import java.io.Serializable;

/**
 * Banner shown on the car certification page, such as the coupon offered for certifying.
 */
public class CertifyCmsBannerBean implements Serializable {

    private String couponBannerImg;

    public String getCouponBannerImg() {
        return couponBannerImg;
    }

    public void setCouponBannerImg(String couponBannerImg) {
        this.couponBannerImg = couponBannerImg;
    }
}
