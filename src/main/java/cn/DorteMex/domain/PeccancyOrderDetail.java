/*
 * Models one order detail row with ten string fields, covering money, area, location, date, status
 * and an error message. praseFromJson fills all ten from keys named like the fields, and newObject
 * gives a blank instance. The class has no toString.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

public class PeccancyOrderDetail
  implements ListItem
{
  private String Act;
  private String Area;
  private String Date;
  private String ErrorMsg;
  private String Fen;
  private String Handled;
  /**
   * Location alone starts as an empty string. praseFromJson and setLocation both assign it
   * unconditionally, so after parsing it holds whatever getString returned, not necessarily the
   * empty default.
   */
  private String Location = "";
  private String Money;
  private String ServicePrice;
  private String Status;

  public String getAct()
  {
    return this.Act;
  }

  public String getArea()
  {
    return this.Area;
  }

  public String getDate()
  {
    return this.Date;
  }

  public String getErrorMsg()
  {
    return this.ErrorMsg;
  }

  public String getFen()
  {
    return this.Fen;
  }

  public String getHandled()
  {
    return this.Handled;
  }

  public String getLocation()
  {
    return this.Location;
  }

  public String getMoney()
  {
    return this.Money;
  }

  public String getServicePrice()
  {
    return this.ServicePrice;
  }

  public String getStatus()
  {
    return this.Status;
  }

  @Override
  public void praseFromJson(JsonWrapper jsonWrapper)
  {
    // Money, ServicePrice and Fen come in through getString, so no numeric parsing or rounding is
    // done and the text stays in the form the wrapper returns.
    setMoney(jsonWrapper.getString("Money"));
    setAct(jsonWrapper.getString("Act"));
    setArea(jsonWrapper.getString("Area"));
    setServicePrice(jsonWrapper.getString("ServicePrice"));
    setHandled(jsonWrapper.getString("Handled"));
    setFen(jsonWrapper.getString("Fen"));
    setStatus(jsonWrapper.getString("Status"));
    setDate(jsonWrapper.getString("Date"));
    setErrorMsg(jsonWrapper.getString("ErrorMsg"));
    setLocation(jsonWrapper.getString("Location"));
  }

  public void setAct(String act)
  {
    this.Act = act;
  }

  public void setArea(String area)
  {
    this.Area = area;
  }

  public void setDate(String date)
  {
    this.Date = date;
  }

  public void setErrorMsg(String errorMsg)
  {
    this.ErrorMsg = errorMsg;
  }

  public void setFen(String fen)
  {
    this.Fen = fen;
  }

  public void setHandled(String handled)
  {
    this.Handled = handled;
  }

  public void setLocation(String location)
  {
    this.Location = location;
  }

  public void setMoney(String money)
  {
    this.Money = money;
  }

  public void setServicePrice(String servicePrice)
  {
    this.ServicePrice = servicePrice;
  }

  public void setStatus(String status)
  {
    this.Status = status;
  }

  @Override
  public PeccancyOrderDetail newObject()
  {
    // Returns a blank instance with Location empty and every other field null.
    return new PeccancyOrderDetail();
  }
}
