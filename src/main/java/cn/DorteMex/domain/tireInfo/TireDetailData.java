/*
 * Carries the data for a tire detail page: product data, tag and slogan info, A/B test groups,
 * watch status, coupons, display style, current time, flash sale, price-break info, rule data,
 * video and a popup text. It extends BaseBean and is filled by Gson, with @SerializedName mapping
 * some JSON keys onto the fields. Every member is a plain accessor except getNowTime, which turns
 * the stored time string into a long and falls back to -1 when none was sent.
 */
package cn.DorteMex.domain.tireInfo;

import android.text.TextUtils;

import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.reducePrice.NotificationStatus;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.util.TimeUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TireDetailData extends BaseBean {

    /**
     * 新版轮胎详情的产品信息.
     */
    @SerializedName(value = "Product",alternate = "product")
    private TireProductDetailBean tireProductDetailBean;
    /**
     * 广告语.
     */
    private TireDetailProductTagBean tireProductTag;
    /**
     * 轮胎详情相关A/B测试分组信息.
     */
    private List<AbTestGroupInfo> abTestGroupInfos;
    /**
     * 监听状态.
     */
    private NotificationStatus notificationStatus;
    /**
     * 优惠券信息.
     */
    private List<CouponBean> couponInfos;
    /**
     * 样式 1：抢购 2：促销 3：预订.
     */
    private int style;
    /**
     * 当前时间.
     */
    @SerializedName(alternate = "nowTime",value = "NowTime")
    private String nowTime;
    /**
     * 闪购信息.
     */
    @SerializedName(alternate = "activityInfo",value = "FlashSale")
    private FlashSaleBean flashSale;
    /**
     * 破价相关信息.
     */
    private BreakPricePreferential breakPricePreferential;

    /**
     * 非设计用户使用的数据.
     */
    private RuleInfoData ruleInfoData;

    /**
     * Mapped only from the "Video" key, with no alternate, unlike the product, time and flash-sale
     * fields.
     */
    @SerializedName("Video")
    private VideoInfoBean videoInfoBean;

    /**
     * 壁纸提示
     */
    private String popup;

    public List<AbTestGroupInfo> getAbTestGroupInfos() {
        return abTestGroupInfos;
    }

    public BreakPricePreferential getBreakPricePreferential() {
        return breakPricePreferential;
    }

    public List<CouponBean> getCouponInfos() {
        return couponInfos;
    }

    public FlashSaleBean getFlashSale() {
        return flashSale;
    }

    public NotificationStatus getNotificationStatus() {
        return notificationStatus;
    }

    /**
     * The time is kept as a String but returned as a long, converted on each call.
     */
    public long getNowTime() {
        // TextUtils.isEmpty covers both null and "", so an absent time gives -1. A blank string
        // such as " " is not empty and goes on to TimeUtil.B0.
        if (TextUtils.isEmpty(nowTime)) {
            return -1L;
        }
        // Any non-empty string is handed to TimeUtil.B0, and its result is returned unchanged.
        return TimeUtil.B0(nowTime);
    }

    public String getPopup() {
        return popup;
    }

    public RuleInfoData getRuleInfoData() {
        return ruleInfoData;
    }

    public int getStyle() {
        return style;
    }

    public TireProductDetailBean getTireProductDetailBean() {
        return tireProductDetailBean;
    }

    public TireDetailProductTagBean getTireProductTag() {
        return tireProductTag;
    }

    public VideoInfoBean getVideoInfoBean() {
        return videoInfoBean;
    }

    public void setAbTestGroupInfos(List<AbTestGroupInfo> abTestGroupInfos) {
        this.abTestGroupInfos = abTestGroupInfos;
    }

    public void setBreakPricePreferential(BreakPricePreferential breakPricePreferential) {
        this.breakPricePreferential = breakPricePreferential;
    }

    public void setCouponInfos(List<CouponBean> couponInfos) {
        this.couponInfos = couponInfos;
    }

    public void setFlashSale(FlashSaleBean flashSale) {
        this.flashSale = flashSale;
    }

    public void setNotificationStatus(NotificationStatus notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    /**
     * Stores the raw string without checking it; getNowTime converts it when read.
     */
    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public void setPopup(String popup) {
        this.popup = popup;
    }

    public void setRuleInfoData(RuleInfoData ruleInfoData) {
        this.ruleInfoData = ruleInfoData;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTireProductDetailBean(TireProductDetailBean tireProductDetailBean) {
        this.tireProductDetailBean = tireProductDetailBean;
    }

    public void setTireProductTag(TireDetailProductTagBean tireProductTag) {
        this.tireProductTag = tireProductTag;
    }

    public void setVideoInfoBean(VideoInfoBean videoInfoBean) {
        this.videoInfoBean = videoInfoBean;
    }
}
