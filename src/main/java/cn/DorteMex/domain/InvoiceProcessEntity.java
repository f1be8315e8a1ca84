/*
 * Holds an invoice's current status, type and email, plus a list of InvoiceProcessListEntity
 * steps, all filled by praseFromJson from one JSON object.
 */
package cn.DorteMex.domain;

import cn.DorteMex.Activity.invoice.bean.InvoiceProcessListEntity;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

import java.util.ArrayList;
import java.util.List;

public class InvoiceProcessEntity
  implements ListItem
{
  private String currentStatus;
  private String email;
  /**
   * Starts as an empty list, so getInvoiceProcessList on an unparsed object returns an empty list
   * rather than null. praseFromJson and the setter replace this list outright instead of adding to
   * it.
   */
  private List<InvoiceProcessListEntity> invoiceProcessList = new ArrayList<>();
  private String invoiceType;

  public String getCurrentStatus()
  {
    return this.currentStatus;
  }

  public String getEmail()
  {
    return this.email;
  }

  public List<InvoiceProcessListEntity> getInvoiceProcessList()
  {
    return this.invoiceProcessList;
  }

  public String getInvoiceType()
  {
    return this.invoiceType;
  }

  @Override
  public void praseFromJson(JsonWrapper jsonWrapper)
  {
    setCurrentStatus(jsonWrapper.getString("CurrentStatus"));
    setInvoiceType(jsonWrapper.getString("InvoiceType"));
    setEmail(jsonWrapper.getString("Email"));
    // Passes a fresh InvoiceProcessListEntity along with the key, and stores whatever getList
    // returns as is.
    setInvoiceProcessList(jsonWrapper.getList("InvoiceProcessList", new InvoiceProcessListEntity()));
  }

  public void setCurrentStatus(String currentStatus)
  {
    this.currentStatus = currentStatus;
  }

  public void setEmail(String email)
  {
    this.email = email;
  }

  public void setInvoiceProcessList(List<InvoiceProcessListEntity> invoiceProcessList)
  {
    this.invoiceProcessList = invoiceProcessList;
  }

  public void setInvoiceType(String invoiceType)
  {
    this.invoiceType = invoiceType;
  }

  @Override
  public InvoiceProcessEntity newObject()
  {
    return new InvoiceProcessEntity();
  }
}
