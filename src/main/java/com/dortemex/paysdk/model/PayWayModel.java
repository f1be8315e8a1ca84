/*
 * Describes one pay way in the cashier list: a code, display name, icon, memo, status and status
 * text, a hidden flag, extras and a discount list, with isChecked for selection.
 */
package com.dortemex.paysdk.model;

import java.io.Serializable;
import java.util.List;

public class PayWayModel implements Serializable {

    private String code;
    /**
     * isHidden and status are strings, so hidden or enabled checks are text comparisons; put the
     * literal first so that a null field reads as no match.
     */
    private String isHidden;
    private String showIcon;
    private String status;
    private String statusDesc;
    /**
     * Per-way extras such as bank channels, Huabei options and pay modes; null until set, so check
     * it before use.
     */
    private Exts exts;
    private String memo;
    private String showName;
    /**
     * Defaults to false; setChecked changes only this entry, so keeping one way checked in the
     * list is up to the code that walks the list.
     */
    private boolean isChecked;
    /**
     * Discounts of this way, shown as a label and listed in the discount detail dialog.
     */
    private List<PaymentDiscountInfoEntity> marketCopyWritingResponseList;


    public String getCode() {
        return code;
    }

    public Exts getExts() {
        return exts;
    }

    public String getIsHidden() {
        return isHidden;
    }

    public String getMemo() {
        return memo;
    }

    public String getShowIcon() {
        return showIcon;
    }

    public String getShowName() {
        return showName;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExts(Exts exts) {
        this.exts = exts;
    }

    public void setIsHidden(String isHidden) {
        this.isHidden = isHidden;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setShowIcon(String showIcon) {
        this.showIcon = showIcon;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }



    public List<PaymentDiscountInfoEntity> getMarketCopyWritingResponseList() {
        return marketCopyWritingResponseList;
    }

    public void setMarketCopyWritingResponseList(List<PaymentDiscountInfoEntity> marketCopyWritingResponseList) {
        this.marketCopyWritingResponseList = marketCopyWritingResponseList;
    }
}
