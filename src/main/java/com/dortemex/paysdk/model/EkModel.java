/*
 * Holds one card record as four strings: account number, balance, card number and exchange status.
 */
package com.dortemex.paysdk.model;

import java.io.Serializable;

/**
 * 内容描述：车险e卡infos
 */
public class EkModel implements Serializable{

    private String accountNo;
    /**
     * The balance is text, so callers must parse it before comparing or adding amounts; a null
     * balance stays null rather than becoming zero.
     */
    private String balance;
    private String cardNo;
    private String exchangeStatus;

    public String getAccountNo() {
        return accountNo;
    }

    public String getBalance() {
        return balance;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getExchangeStatus() {
        return exchangeStatus;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setExchangeStatus(String exchangeStatus) {
        this.exchangeStatus = exchangeStatus;
    }
}
