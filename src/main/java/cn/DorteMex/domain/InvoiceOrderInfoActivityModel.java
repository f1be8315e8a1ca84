/*
 * Models one order row for invoicing: id, number, date, total and status as strings, plus two
 * boolean flags. praseFromJson fills the five text fields from JSON and turns the numeric id and
 * total into text. lean and Statuslean are never read from JSON and change only through their
 * setters.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

public class InvoiceOrderInfoActivityModel
  implements ListItem
{
  private String OrderDateTime;
  private String OrderId;
  private String OrderNo;
  private String Status;
  private boolean Statuslean;
  private String SumMoney;
  /**
   * Both flags start false and praseFromJson does not touch them, so they keep any value set
   * earlier even when the same object is parsed again.
   */
  private boolean lean;

  public String getOrderDateTime()
  {
    return this.OrderDateTime;
  }

  public String getOrderId()
  {
    return this.OrderId;
  }

  public String getOrderNo()
  {
    return this.OrderNo;
  }

  public String getStatus()
  {
    return this.Status;
  }

  public String getSumMoney()
  {
    return this.SumMoney;
  }

  public boolean isLean()
  {
    return this.lean;
  }

  public boolean isStatuslean()
  {
    return this.Statuslean;
  }

  @Override
  public void praseFromJson(JsonWrapper jsonWrapper)
  {
    // The getInt result is joined with an empty string, so for example 1024 becomes the text 1024.
    setOrderId(jsonWrapper.getInt("OrderId") + "");
    setOrderNo(jsonWrapper.getString("OrderNo"));
    setOrderDateTime(jsonWrapper.getString("OrderDateTime"));
    // The double is turned into text in Java's default form, so a total of 100 is stored as 100.0
    // and 25.5 as 25.5, not as a formatted amount.
    setSumMoney(jsonWrapper.getDouble("SumMoney") + "");
    setStatus(jsonWrapper.getString("Status"));
  }

  public void setLean(boolean lean)
  {
    this.lean = lean;
  }

  public void setOrderDateTime(String orderDateTime)
  {
    this.OrderDateTime = orderDateTime;
  }

  public void setOrderId(String orderId)
  {
    this.OrderId = orderId;
  }

  public void setOrderNo(String orderNo)
  {
    this.OrderNo = orderNo;
  }

  public void setStatus(String status)
  {
    this.Status = status;
  }

  public void setStatuslean(boolean statuslean)
  {
    this.Statuslean = statuslean;
  }

  public void setSumMoney(String sumMoney)
  {
    this.SumMoney = sumMoney;
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("InvoiceOrderInfoActivityModel{OrderId='").append(this.OrderId).append('\'').append(", OrderNo='").append(this.OrderNo).append('\'').append(", OrderDateTime='").append(this.OrderDateTime).append('\'').append(", SumMoney='").append(this.SumMoney).append('\'').append(", Status='").append(this.Status).append('\'').append(", lean=").append(this.lean).append(", Statuslean=").append(this.Statuslean).append('}');
    return builder.toString();
  }

  @Override
  public InvoiceOrderInfoActivityModel newObject()
  {
    return new InvoiceOrderInfoActivityModel();
  }
}
