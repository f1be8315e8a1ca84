/*
 * Holds a card query result: a return code, a count of usable cards kept as text, a success flag
 * and the list of CardListModel entries.
 */
package com.dortemex.paysdk.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 内容描述：e卡积分信息
 */
public class CardInfoModel implements Serializable {
    private String returnCode;
    /**
     * Kept as text, so parse it before any numeric use.
     */
    private String availableCardNums;
    private boolean success;
    private ArrayList<CardListModel> cardList;

    public String getAvailableCardNums() {
        return availableCardNums;
    }

    /**
     * Returns the stored list itself, or null when none was set, so check for null before
     * iterating.
     */
    public ArrayList<CardListModel> getCardList() {
        return cardList;
    }

    public String getReturnCode() {
        return returnCode;
    }

    /**
     * getSuccess and isSuccess read the same field, which stays false until setSuccess(true) is
     * called.
     */
    public boolean getSuccess() {
        return success;
    }

    /**
     * 是否调接口成功
     */
    public boolean isSuccess (){
        return success;
    }

    public void setAvailableCardNums(String availableCardNums) {
        this.availableCardNums = availableCardNums;
    }

    public void setCardList(ArrayList<CardListModel> cardList) {
        this.cardList = cardList;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
