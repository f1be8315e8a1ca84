/*
 * Models one saved invoice record for an order: buyer company, tax and bank details, contact and
 * delivery address, and invoice type and title. praseFromJson fills every field from a
 * JsonWrapper. Each field is read from a key spelled exactly like the field. toString then renders
 * the same fields in that same order, and newObject supplies a blank instance of the type. All
 * values are kept as strings except UserInvoiceId, so no number or date is checked or converted
 * here; whatever the wrapper returns is stored as is.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

/**
 * Implements ListItem, so the class provides praseFromJson and newObject. Apart from those two and
 * toString, every member is a plain getter or setter over one field.
 */
public class InvoiceHistory
  implements ListItem
{
  /**
   * Field names match the JSON keys read in praseFromJson letter for letter, including spellings
   * such as Telphone and the lowercase fp_addressTemp. Renaming a field does not change the key it
   * is read from.
   */
  private String Bank;
  private String BankAccount;
  private String BankPapers;
  private String BusinessPapers;
  private String CityName;
  private String CompanyName;
  private String DetailAddress;
  private String Email;
  private String ID;
  private String InvoiceDeliveryCode;
  private String InvoiceTitle;
  private String InvoiceType;
  private String ListName;
  private String Name;
  private String OrderID;
  private String ProvinceID;
  private String ProvinceName;
  private String RegisterAddress;
  private String RegisterTelphone;
  private String TaxPapers;
  private String TaxPayerId;
  private String TaxerPapers;
  private String Telphone;
  /**
   * The only numeric field. It is read with getInt rather than getString and printed unquoted by
   * toString, and it holds 0 until parsing or setUserInvoiceId assigns it.
   */
  private int UserInvoiceId;
  /**
   * Read from the key fp_addressTemp, the only key in this class that starts in lowercase.
   */
  private String fp_addressTemp;

  /**
   * Getters return the stored references directly and nothing is trimmed or defaulted, so a string
   * field that was never parsed or set comes back null.
   */
  public String getBank()
  {
    return this.Bank;
  }

  public String getBankAccount()
  {
    return this.BankAccount;
  }

  public String getBankPapers()
  {
    return this.BankPapers;
  }

  public String getBusinessPapers()
  {
    return this.BusinessPapers;
  }

  public String getCityName()
  {
    return this.CityName;
  }

  public String getCompanyName()
  {
    return this.CompanyName;
  }

  public String getDetailAddress()
  {
    return this.DetailAddress;
  }

  public String getEmail()
  {
    return this.Email;
  }

  public String getFp_addressTemp()
  {
    return this.fp_addressTemp;
  }

  public String getID()
  {
    return this.ID;
  }

  public String getInvoiceDeliveryCode()
  {
    return this.InvoiceDeliveryCode;
  }

  public String getInvoiceTitle()
  {
    return this.InvoiceTitle;
  }

  public String getInvoiceType()
  {
    return this.InvoiceType;
  }

  public String getListName()
  {
    return this.ListName;
  }

  public String getName()
  {
    return this.Name;
  }

  public String getOrderID()
  {
    return this.OrderID;
  }

  public String getProvinceID()
  {
    return this.ProvinceID;
  }

  public String getProvinceName()
  {
    return this.ProvinceName;
  }

  public String getRegisterAddress()
  {
    return this.RegisterAddress;
  }

  public String getRegisterTelphone()
  {
    return this.RegisterTelphone;
  }

  public String getTaxPapers()
  {
    return this.TaxPapers;
  }

  public String getTaxPayerId()
  {
    return this.TaxPayerId;
  }

  public String getTaxerPapers()
  {
    return this.TaxerPapers;
  }

  public String getTelphone()
  {
    return this.Telphone;
  }

  public int getUserInvoiceId()
  {
    return this.UserInvoiceId;
  }

  @Override
  public void praseFromJson(JsonWrapper jsonWrapper)
  {
    // Each line assigns one field from the key of the same name, unconditionally, so parsing into
    // a reused instance replaces every earlier value. The setters are independent of each other,
    // so the order of these calls does not matter.
    setOrderID(jsonWrapper.getString("OrderID"));
    setCompanyName(jsonWrapper.getString("CompanyName"));
    setID(jsonWrapper.getString("ID"));
    setRegisterAddress(jsonWrapper.getString("RegisterAddress"));
    setRegisterTelphone(jsonWrapper.getString("RegisterTelphone"));
    setBank(jsonWrapper.getString("Bank"));
    setBankAccount(jsonWrapper.getString("BankAccount"));
    setName(jsonWrapper.getString("Name"));
    setTelphone(jsonWrapper.getString("Telphone"));
    setDetailAddress(jsonWrapper.getString("DetailAddress"));
    setBusinessPapers(jsonWrapper.getString("BusinessPapers"));
    setTaxPapers(jsonWrapper.getString("TaxPapers"));
    setTaxerPapers(jsonWrapper.getString("TaxerPapers"));
    setBankPapers(jsonWrapper.getString("BankPapers"));
    setProvinceName(jsonWrapper.getString("ProvinceName"));
    setProvinceID(jsonWrapper.getString("ProvinceID"));
    setCityName(jsonWrapper.getString("CityName"));
    setListName(jsonWrapper.getString("ListName"));
    setInvoiceType(jsonWrapper.getString("InvoiceType"));
    setInvoiceTitle(jsonWrapper.getString("InvoiceTitle"));
    setFp_addressTemp(jsonWrapper.getString("fp_addressTemp"));
    setInvoiceDeliveryCode(jsonWrapper.getString("InvoiceDeliveryCode"));
    // The one integer read: if getInt yields 57, toString later shows UserInvoiceId=57 without
    // quotes.
    setUserInvoiceId(jsonWrapper.getInt("UserInvoiceId"));
    setTaxPayerId(jsonWrapper.getString("TaxPayerId"));
    setEmail(jsonWrapper.getString("Email"));
  }

  public void setBank(String bank)
  {
    this.Bank = bank;
  }

  public void setBankAccount(String bankAccount)
  {
    this.BankAccount = bankAccount;
  }

  public void setBankPapers(String bankPapers)
  {
    this.BankPapers = bankPapers;
  }

  public void setBusinessPapers(String businessPapers)
  {
    this.BusinessPapers = businessPapers;
  }

  public void setCityName(String cityName)
  {
    this.CityName = cityName;
  }

  public void setCompanyName(String companyName)
  {
    this.CompanyName = companyName;
  }

  public void setDetailAddress(String detailAddress)
  {
    this.DetailAddress = detailAddress;
  }

  public void setEmail(String email)
  {
    this.Email = email;
  }

  public void setFp_addressTemp(String fp_addressTemp)
  {
    this.fp_addressTemp = fp_addressTemp;
  }

  public void setID(String ID)
  {
    this.ID = ID;
  }

  public void setInvoiceDeliveryCode(String invoiceDeliveryCode)
  {
    this.InvoiceDeliveryCode = invoiceDeliveryCode;
  }

  public void setInvoiceTitle(String invoiceTitle)
  {
    this.InvoiceTitle = invoiceTitle;
  }

  public void setInvoiceType(String invoiceType)
  {
    this.InvoiceType = invoiceType;
  }

  public void setListName(String listName)
  {
    this.ListName = listName;
  }

  public void setName(String name)
  {
    this.Name = name;
  }

  public void setOrderID(String orderID)
  {
    this.OrderID = orderID;
  }

  public void setProvinceID(String provinceID)
  {
    this.ProvinceID = provinceID;
  }

  public void setProvinceName(String provinceName)
  {
    this.ProvinceName = provinceName;
  }

  public void setRegisterAddress(String registerAddress)
  {
    this.RegisterAddress = registerAddress;
  }

  public void setRegisterTelphone(String registerTelphone)
  {
    this.RegisterTelphone = registerTelphone;
  }

  public void setTaxPapers(String taxPapers)
  {
    this.TaxPapers = taxPapers;
  }

  public void setTaxPayerId(String taxPayerId)
  {
    this.TaxPayerId = taxPayerId;
  }

  public void setTaxerPapers(String taxerPapers)
  {
    this.TaxerPapers = taxerPapers;
  }

  public void setTelphone(String telphone)
  {
    this.Telphone = telphone;
  }

  /**
   * Takes a primitive, so unlike the string setters it cannot store null; the field always holds
   * some number, 0 by default.
   */
  public void setUserInvoiceId(int userInvoiceId)
  {
    this.UserInvoiceId = userInvoiceId;
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    // Lists the fields in parse order, with each string wrapped in single quotes. StringBuilder
    // appends a null field as the text null, so an unset Bank shows as Bank='null' rather than an
    // empty value.
    builder.append("InvoiceHistory{OrderID='").append(this.OrderID).append('\'').append(", CompanyName='").append(this.CompanyName).append('\'').append(", ID='").append(this.ID).append('\'').append(", RegisterAddress='").append(this.RegisterAddress).append('\'').append(", RegisterTelphone='").append(this.RegisterTelphone).append('\'').append(", Bank='").append(this.Bank).append('\'').append(", BankAccount='").append(this.BankAccount).append('\'').append(", Name='").append(this.Name).append('\'').append(", Telphone='").append(this.Telphone).append('\'').append(", DetailAddress='").append(this.DetailAddress).append('\'').append(", BusinessPapers='").append(this.BusinessPapers).append('\'').append(", TaxPapers='").append(this.TaxPapers).append('\'').append(", TaxerPapers='").append(this.TaxerPapers).append('\'').append(", BankPapers='").append(this.BankPapers).append('\'').append(", ProvinceName='").append(this.ProvinceName).append('\'').append(", ProvinceID='").append(this.ProvinceID).append('\'').append(", CityName='").append(this.CityName).append('\'').append(", ListName='").append(this.ListName).append('\'').append(", InvoiceType='").append(this.InvoiceType).append('\'').append(", InvoiceTitle='").append(this.InvoiceTitle).append('\'').append(", fp_addressTemp='").append(this.fp_addressTemp).append('\'').append(", InvoiceDeliveryCode='").append(this.InvoiceDeliveryCode).append('\'').append(", UserInvoiceId=").append(this.UserInvoiceId).append(", TaxPayerId='").append(this.TaxPayerId).append('\'').append(", Email='").append(this.Email).append('\'').append('}');
    return builder.toString();
  }

  @Override
  public InvoiceHistory newObject()
  {
    // Returns a blank instance with every string null and UserInvoiceId 0; it does not copy
    // anything from this object.
    return new InvoiceHistory();
  }
}
