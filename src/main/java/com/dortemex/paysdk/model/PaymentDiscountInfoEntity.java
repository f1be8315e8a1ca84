package com.dortemex.paysdk.model;

import java.io.Serializable;

/**
 * One discount of a pay way (an entry of PayWayModel's marketCopyWritingResponseList).
 * detailShow 1: the entry has a detail that a tap expands; needShowContent is local UI state.
 */
public class PaymentDiscountInfoEntity implements Serializable {

    private String marketCopyWriting;
    private String marketContent;
    private int detailShow;
    private boolean needShowContent;

    public String getMarketCopyWriting() {
        return marketCopyWriting;
    }

    public void setMarketCopyWriting(String marketCopyWriting) {
        this.marketCopyWriting = marketCopyWriting;
    }

    public String getMarketContent() {
        return marketContent;
    }

    public void setMarketContent(String marketContent) {
        this.marketContent = marketContent;
    }

    public int getDetailShow() {
        return detailShow;
    }

    public void setDetailShow(int detailShow) {
        this.detailShow = detailShow;
    }

    public boolean isNeedShowContent() {
        return needShowContent;
    }

    public void setNeedShowContent(boolean needShowContent) {
        this.needShowContent = needShowContent;
    }
}
