/*
 * Serializable holder for three strings (the chosen option, the pay-way info and the card list),
 * filled together by the constructor and then read or replaced one at a time; nothing is parsed or
 * checked, so any of them may be null.
 */
package com.dortemex.android.cashier.message;

import java.io.Serializable;

public class MessageSelectPayMethodResultEntity implements Serializable {
  private String option;
  private String payWayInfo;
  private String cardList;

  public MessageSelectPayMethodResultEntity(String option, String payWayInfo, String cardList) {
    this.option = option;
    this.payWayInfo = payWayInfo;
    this.cardList = cardList;
  }

  public String getCardList() {
    return cardList;
  }

  public void setCardList(String cardList) {
    this.cardList = cardList;
  }

  public String getOption() {
    return option;
  }

  public void setOption(String option) {
    this.option = option;
  }

  public String getPayWayInfo() {
    return payWayInfo;
  }

  public void setPayWayInfo(String payWayInfo) {
    this.payWayInfo = payWayInfo;
  }

}
