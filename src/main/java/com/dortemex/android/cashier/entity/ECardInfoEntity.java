/*
 * Serializable bundle of e-card data: a count of available cards, the card list and the
 * payment-way entry for e-cards. ECardSelectDialogFragment receives it as the "cardInfo" argument,
 * deep-copies it, and hands the copy back through its callback.
 */
package com.dortemex.android.cashier.entity;

import com.dortemex.paysdk.model.CardListModel;

import java.io.Serializable;
import java.util.List;

public class ECardInfoEntity implements Serializable {
    /**
     * The dialog enables its confirm button only when this count is above zero. It is kept apart
     * from the list size, and the dialog reports both.
     */
    private int availableCardNums;
    private List<CardListModel> cardList;
    private PayWayEntity payWayInfo;

    public int getAvailableCardNums() {
        return availableCardNums;
    }

    public List<CardListModel> getCardList() {
        return cardList;
    }

    public PayWayEntity getPayWayInfo() {
        return payWayInfo;
    }

    public void setAvailableCardNums(int availableCardNums) {
        this.availableCardNums = availableCardNums;
    }

    public void setCardList(List<CardListModel> cardList) {
        this.cardList = cardList;
    }

    public void setPayWayInfo(PayWayEntity payWayInfo) {
        this.payWayInfo = payWayInfo;
    }
}
