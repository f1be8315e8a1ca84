package com.android.tuhukefu.bean.tire;

import com.android.tuhukefu.bean.DynamicBtnBean;

/**
 * One recommended tire of a marketing card: product id, product and price parts.
 */
public class TireProductItemBean implements java.io.Serializable {

    private String pid;
    private TireProductInfo productInfo;
    private TirePriceInfo priceInfo;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public TireProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(TireProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    public TirePriceInfo getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(TirePriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    private DynamicBtnBean chatBtn;

    public DynamicBtnBean getChatBtn() {
        return chatBtn;
    }

    public void setChatBtn(DynamicBtnBean chatBtn) {
        this.chatBtn = chatBtn;
    }

    /** Time the card's prices were taken, shown with them. */
    private String nowTime;

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    private DynamicBtnBean buyBtn;

    public DynamicBtnBean getBuyBtn() {
        return buyBtn;
    }

    public void setBuyBtn(DynamicBtnBean buyBtn) {
        this.buyBtn = buyBtn;
    }
}
