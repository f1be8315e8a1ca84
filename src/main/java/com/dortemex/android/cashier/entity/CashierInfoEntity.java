/*
 * Serializable holder pairing e-card information with the list of payment ways. Its getters and
 * setters only store and return the references they are given, with no copying or checks.
 */
package com.dortemex.android.cashier.entity;

import java.io.Serializable;
import java.util.List;

public class CashierInfoEntity implements Serializable {
    private ECardInfoEntity cardInfo;
    private List<PayWayEntity> payWayList;

    public ECardInfoEntity getCardInfo() {
        return cardInfo;
    }

    public List<PayWayEntity> getPayWayList() {
        return payWayList;
    }

    public void setCardInfo(ECardInfoEntity cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setPayWayList(List<PayWayEntity> payWayList) {
        this.payWayList = payWayList;
    }

}
