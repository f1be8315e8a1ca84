/*
 * Holds the data of one marketing card as plain mutable properties: a title, a description, a
 * current-time string, and three nested parts, namely a coupon block, a banner and a
 * recommendation block. Every field starts as null, and each getter returns whatever its setter
 * last stored, with no validation or copying.
 */
package com.android.tuhukefu.bean.mkt;

import com.android.tuhukefu.bean.BaseBean;
import com.android.tuhukefu.bean.tire.TireActivityCouponBean;

public class MktCardInfo extends BaseBean {

    /**
     * Kept as a raw string; nothing here parses it or checks its format.
     */
    private String currentTime;

    private String title;

    private String description;

    private TireActivityCouponBean couponsInfo;

    private BannerBean banner;

    private MktCardRecommend recommend;


    public BannerBean getBanner() {
        return banner;
    }

    public TireActivityCouponBean getCouponsInfo() {
        return couponsInfo;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getDescription() {
        return description;
    }

    public MktCardRecommend getRecommend() {
        return recommend;
    }

    public String getTitle() {
        return title;
    }


    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public void setCouponsInfo(TireActivityCouponBean couponsInfo) {
        this.couponsInfo = couponsInfo;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRecommend(MktCardRecommend recommend) {
        this.recommend = recommend;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
