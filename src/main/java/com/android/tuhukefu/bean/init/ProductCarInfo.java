/*
 * Holds a product pop-up's data, one CommodityInfoBean plus two display flags, with plain getters
 * and setters and no logic linking them.
 */
package com.android.tuhukefu.bean.init;

import com.android.tuhukefu.bean.BaseBean;
import com.android.tuhukefu.bean.CommodityInfoBean;

/**
 * Description: 商品弹窗
 */
public class ProductCarInfo extends BaseBean {

    private CommodityInfoBean commodityInfo;
    /**
     * Both flags default to false until their setters run.
     */
    private boolean showBtnFlag;
    private boolean showMsgFlag;

    /**
     * Returns null until setCommodityInfo has been called.
     */
    public CommodityInfoBean getCommodityInfo() {
        return commodityInfo;
    }

    public boolean isShowBtnFlag() {
        return showBtnFlag;
    }

    public boolean isShowMsgFlag() {
        return showMsgFlag;
    }

    public void setCommodityInfo(CommodityInfoBean commodityInfo) {
        this.commodityInfo = commodityInfo;
    }

    public void setShowBtnFlag(boolean showBtnFlag) {
        this.showBtnFlag = showBtnFlag;
    }

    public void setShowMsgFlag(boolean showMsgFlag) {
        this.showMsgFlag = showMsgFlag;
    }

}
