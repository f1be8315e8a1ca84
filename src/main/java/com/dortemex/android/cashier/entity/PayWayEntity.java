/*
 * Serializable description of one payment way as shown in the cashier: its code, display name,
 * sort order, icon, background image, marketing texts, a fold value, checked and non-clickable
 * flags, and a map of extra fields. CashierInfoEntity holds a list of these and ECardInfoEntity
 * holds one. Every accessor only reads or writes its field, with no defaults or checks applied.
 */
package com.dortemex.android.cashier.entity;

import com.dortemex.paysdk.model.PaymentDiscountInfoEntity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PayWayEntity implements Serializable {
    private String code;
    /**
     * Because the field is named isChecked, the getter is isChecked() and the setter is
     * setChecked(boolean), the same pattern as HuaBeiEntity.
     */
    private boolean isChecked;
    /**
     * isFold is an int, not a boolean, and its accessors keep the name as getIsFold() and
     * setIsFold(int). Nothing in this class limits which values it takes.
     */
    private int isFold;
    private String marketingCopywriting;//营销文案
    private List<PaymentDiscountInfoEntity> marketCopyWritingInfos;//营销文案
    private String showCopywriting;//现文案
    private String showName;//显示名称
    /**
     * A plain int. Nothing in this class sorts by it.
     */
    private int showSort;//顺序
    private String showIcon;//支付图标
    private String showImg;//支付背景图
    /**
     * Stored in negated form: true means the way cannot be clicked. It defaults to false, so a way
     * is clickable unless this is set.
     */
    private boolean noClickable;//是否不可点击
    /**
     * Values are untyped Objects, so readers must cast them. PayWayReqEntity uses a
     * String-to-String map for its own exts instead.
     */
    private Map<String, Object> exts;//额外字段

    public String getCode() {
        return code;
    }

    public Map<String, Object> getExts() {
        return exts;
    }

    public int getIsFold() {
        return isFold;
    }

    public List<PaymentDiscountInfoEntity> getMarketCopyWritingInfos() {
        return marketCopyWritingInfos;
    }

    public String getMarketingCopywriting() {
        return marketingCopywriting;
    }

    public String getShowCopywriting() {
        return showCopywriting;
    }

    public String getShowIcon() {
        return showIcon;
    }

    public String getShowImg() {
        return showImg;
    }

    public String getShowName() {
        return showName;
    }

    public int getShowSort() {
        return showSort;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isNoClickable() {
        return noClickable;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExts(Map<String, Object> exts) {
        this.exts = exts;
    }

    public void setIsFold(int isFold) {
        this.isFold = isFold;
    }

    public void setMarketCopyWritingInfos(List<PaymentDiscountInfoEntity> marketCopyWritingInfos) {
        this.marketCopyWritingInfos = marketCopyWritingInfos;
    }

    public void setMarketingCopywriting(String marketingCopywriting) {
        this.marketingCopywriting = marketingCopywriting;
    }

    public void setNoClickable(boolean noClickable) {
        this.noClickable = noClickable;
    }

    public void setShowCopywriting(String showCopywriting) {
        this.showCopywriting = showCopywriting;
    }

    public void setShowIcon(String showIcon) {
        this.showIcon = showIcon;
    }

    public void setShowImg(String showImg) {
        this.showImg = showImg;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setShowSort(int showSort) {
        this.showSort = showSort;
    }
}
