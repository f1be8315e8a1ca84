/*
 * Holds one e-card record, mostly as string fields: account and card numbers, statuses, times,
 * amounts, phones and product lists, plus nested balance, yesterday balance and nominal objects.
 * Three booleans, isChecked, support and nonClick, start false and hold selection and availability
 * state. Because the class is Serializable, Java serialization of an instance succeeds only if
 * every nested object it references is serializable too.
 */
package com.dortemex.paysdk.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 内容描述：e卡积分信息
 */
public class CardListModel implements Serializable {
    /**
     * Selection state, read by isChecked() and written by setChecked(), whose name drops the is
     * prefix per the JavaBean boolean convention.
     */
    private boolean isChecked;
    /**
     * Read by both getSupport() and isSupport(), which always return the same value, so either
     * accessor can be used.
     */
    private boolean support;
    /**
     * Starts false and is a separate flag; nothing in this class derives it from support or from
     * the status fields.
     */
    private boolean nonClick;
    private String acctNo;
    /**
     * bindStatus, acctStatus, exchangeStatus, receiveStatus and extendExpiredStatus are free text,
     * so tests on them are string comparisons, best written literal-first so that a null field
     * reads as no match.
     */
    private String bindStatus;
    private String acctStatus;
    private String acctName;
    private BalanceModel balance;
    private String cardBatchId;
    private String cardNo;
    /**
     * All time fields are strings, not dates, so any ordering or expiry check has to parse them
     * first; null means the value was never set.
     */
    private String lastModifiedTime;
    private String bindTime;
    private YesterdayBalanceModel yesterdayBalance;
    /**
     * Both product lists are ArrayLists that are stored and returned by reference, so a caller
     * that edits a list returned by a getter edits this card's list.
     */
    private ArrayList<String> applyProduct;
    private ArrayList<String> applyEnProduct;
    private String makeCardDepartment;
    private String expiredTime;
    private String acctCreatedTime;
    private String businessType;
    private String effectedTime;
    private CardNominalModel cardNominal;
    private String exchangeStatus;
    /**
     * displayAmount, discount, costBalance, costRate and cost are strings; parse them before
     * arithmetic, for example with BigDecimal, to avoid binary rounding of money.
     */
    private String displayAmount;
    private String discount;
    /**
     * Phone and user id fields are kept as text, so leading zeros and any prefix survive exactly
     * as they were set.
     */
    private String ownerPhone;
    private String costBalance;
    private String costRate;
    private String ownerUserId;
    private String receiveNo;
    private String extendExpiredStatus;
    /**
     * isDeclare and isSendSms are strings despite their names, so they cannot be read as booleans
     * directly.
     */
    private String isDeclare;
    private String cost;
    private String isSendSms;
    private String memo;
    private String receivePhone;
    private String receiveStatus;

    public String getAcctCreatedTime() {
        return acctCreatedTime;
    }

    public String getAcctName() {
        return acctName;
    }

    public String getAcctNo() {
        return acctNo;
    }

    public String getAcctStatus() {
        return acctStatus;
    }

    /**
     * Returns the live list, or null when none was set.
     */
    public ArrayList<String> getApplyEnProduct() {
        return applyEnProduct;
    }

    public ArrayList<String> getApplyProduct() {
        return applyProduct;
    }

    /**
     * Returns the nested object itself, not a copy, so changes made through it reach this card.
     */
    public BalanceModel getBalance() {
        return balance;
    }

    public String getBindStatus() {
        return bindStatus;
    }

    public String getBindTime() {
        return bindTime;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getCardBatchId() {
        return cardBatchId;
    }

    public String getCardNo() {
        return cardNo;
    }

    /**
     * Returns the nested nominal object by reference, or null until it is set.
     */
    public CardNominalModel getCardNominal() {
        return cardNominal;
    }

    public String getCost() {
        return cost;
    }

    public String getCostBalance() {
        return costBalance;
    }

    public String getCostRate() {
        return costRate;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDisplayAmount() {
        return displayAmount;
    }

    public String getEffectedTime() {
        return effectedTime;
    }

    public String getExchangeStatus() {
        return exchangeStatus;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public String getExtendExpiredStatus() {
        return extendExpiredStatus;
    }

    public String getIsDeclare() {
        return isDeclare;
    }

    public String getIsSendSms() {
        return isSendSms;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public String getMakeCardDepartment() {
        return makeCardDepartment;
    }

    public String getMemo() {
        return memo;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public String getReceiveNo() {
        return receiveNo;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public String getReceiveStatus() {
        return receiveStatus;
    }

    public boolean getSupport() {
        return support;
    }

    public YesterdayBalanceModel getYesterdayBalance() {
        return yesterdayBalance;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isNonClick() {
        return nonClick;
    }

    public boolean isSupport() {
        return support;
    }

    public void setAcctCreatedTime(String acctCreatedTime) {
        this.acctCreatedTime = acctCreatedTime;
    }

    public void setAcctName(String acctName) {
        this.acctName = acctName;
    }

    public void setAcctNo(String acctNo) {
        this.acctNo = acctNo;
    }

    public void setAcctStatus(String acctStatus) {
        this.acctStatus = acctStatus;
    }

    public void setApplyEnProduct(ArrayList<String> applyEnProduct) {
        this.applyEnProduct = applyEnProduct;
    }

    public void setApplyProduct(ArrayList<String> applyProduct) {
        this.applyProduct = applyProduct;
    }

    public void setBalance(BalanceModel balance) {
        this.balance = balance;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCardBatchId(String cardBatchId) {
        this.cardBatchId = cardBatchId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardNominal(CardNominalModel cardNominal) {
        this.cardNominal = cardNominal;
    }

    /**
     * Changes only this card; clearing the flag on other cards is left to the caller.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCostBalance(String costBalance) {
        this.costBalance = costBalance;
    }

    public void setCostRate(String costRate) {
        this.costRate = costRate;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDisplayAmount(String displayAmount) {
        this.displayAmount = displayAmount;
    }

    public void setEffectedTime(String effectedTime) {
        this.effectedTime = effectedTime;
    }

    public void setExchangeStatus(String exchangeStatus) {
        this.exchangeStatus = exchangeStatus;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setExtendExpiredStatus(String extendExpiredStatus) {
        this.extendExpiredStatus = extendExpiredStatus;
    }

    public void setIsDeclare(String isDeclare) {
        this.isDeclare = isDeclare;
    }

    public void setIsSendSms(String isSendSms) {
        this.isSendSms = isSendSms;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setMakeCardDepartment(String makeCardDepartment) {
        this.makeCardDepartment = makeCardDepartment;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * The two flags can be set in any combination; neither setter changes the other.
     */
    public void setNonClick(boolean nonClick) {
        this.nonClick = nonClick;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public void setReceiveNo(String receiveNo) {
        this.receiveNo = receiveNo;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public void setReceiveStatus(String receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    /**
     * Changes the value that both getSupport() and isSupport() return.
     */
    public void setSupport(boolean support) {
        this.support = support;
    }

    public void setYesterdayBalance(YesterdayBalanceModel yesterdayBalance) {
        this.yesterdayBalance = yesterdayBalance;
    }
}
