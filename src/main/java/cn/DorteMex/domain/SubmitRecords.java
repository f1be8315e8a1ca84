/*
 * Models one violation record offered for submission: prices, code, description, address, time,
 * office and status, plus a selection flag. praseFromJson fills sixteen fields from JSON using
 * typed reads. TITLE1, TITLE2 and is_Selected are set only through their setters, and newObject
 * supplies blank instances.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

public class SubmitRecords
  implements ListItem
{
  private double agencyPrice;
  private String businessNumber;
  /**
   * Filled from the JSON key canAgency, not canSubmit, so renaming either side breaks the link.
   */
  private String canSubmit;
  private double counterPrice;
  private boolean hasBeenRuled;
  private String id;
  /**
   * Not parsed from JSON. It defaults to false and keeps its value across repeated praseFromJson
   * calls, so a selection survives a re-parse of the same object.
   */
  private boolean is_Selected;
  private String officeName;
  private String promptInfo;
  private int status;
  /**
   * TITLE1 and TITLE2 are never read by praseFromJson and stay null unless their setters run.
   */
  private String TITLE1;
  private String TITLE2;
  private String violationAddress;
  private String violationCode;
  private String violationDesc;
  private int violationMark;
  private double violationPrice;
  private String violationTime;
  /**
   * Starts as an empty string, but praseFromJson overwrites it with whatever getString returns for
   * Location.
   */
  private String Location = "";

  public double getAgencyPrice()
  {
    return this.agencyPrice;
  }

  public String getBusinessNumber()
  {
    return this.businessNumber;
  }

  public String getCanSubmit()
  {
    return this.canSubmit;
  }

  public double getCounterPrice()
  {
    return this.counterPrice;
  }

  public String getId()
  {
    return this.id;
  }

  public String getLocation()
  {
    return this.Location;
  }

  public String getOfficeName()
  {
    return this.officeName;
  }

  public String getPromptInfo()
  {
    return this.promptInfo;
  }

  public int getStatus()
  {
    return this.status;
  }

  public String getTITLE1()
  {
    return this.TITLE1;
  }

  public String getTITLE2()
  {
    return this.TITLE2;
  }

  public String getViolationAddress()
  {
    return this.violationAddress;
  }

  public String getViolationCode()
  {
    return this.violationCode;
  }

  public String getViolationDesc()
  {
    return this.violationDesc;
  }

  public int getViolationMark()
  {
    return this.violationMark;
  }

  public double getViolationPrice()
  {
    return this.violationPrice;
  }

  public String getViolationTime()
  {
    return this.violationTime;
  }

  public boolean isHasBeenRuled()
  {
    return this.hasBeenRuled;
  }

  /**
   * This getter keeps the field's underscore name, is_Selected, rather than the bean-style
   * isSelected.
   */
  public boolean is_Selected()
  {
    return this.is_Selected;
  }

  @Override
  public void praseFromJson(JsonWrapper jsonWrapper)
  {
    // Prices arrive through getDouble as primitives, so a price field always holds some number and
    // is never null.
    setAgencyPrice(jsonWrapper.getDouble("agencyPrice"));
    setBusinessNumber(jsonWrapper.getString("businessNumber"));
    setCounterPrice(jsonWrapper.getDouble("counterPrice"));
    setHasBeenRuled(jsonWrapper.getBoolean("hasBeenRuled"));
    setId(jsonWrapper.getString("id"));
    setOfficeName(jsonWrapper.getString("officeName"));
    // status and violationMark are ints read with getInt, so comparisons on them are numeric,
    // unlike the string Status in PeccancyOrderDetail.
    setStatus(jsonWrapper.getInt("status"));
    setViolationAddress(jsonWrapper.getString("violationAddress"));
    setViolationCode(jsonWrapper.getString("violationCode"));
    setViolationDesc(jsonWrapper.getString("violationDesc"));
    setViolationMark(jsonWrapper.getInt("violationMark"));
    setViolationPrice(jsonWrapper.getDouble("violationPrice"));
    setViolationTime(jsonWrapper.getString("violationTime"));
    setCanSubmit(jsonWrapper.getString("canAgency"));
    // Most keys here are camelCase, but Location and PromptInfo are capitalised; each key string
    // must match the JSON spelling exactly.
    setLocation(jsonWrapper.getString("Location"));
    setPromptInfo(jsonWrapper.getString("PromptInfo"));
  }

  public void setAgencyPrice(double agencyPrice)
  {
    this.agencyPrice = agencyPrice;
  }

  public void setBusinessNumber(String businessNumber)
  {
    this.businessNumber = businessNumber;
  }

  public void setCanSubmit(String canSubmit)
  {
    this.canSubmit = canSubmit;
  }

  public void setCounterPrice(double counterPrice)
  {
    this.counterPrice = counterPrice;
  }

  public void setHasBeenRuled(boolean hasBeenRuled)
  {
    this.hasBeenRuled = hasBeenRuled;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public void setIs_Selected(boolean is_Selected)
  {
    this.is_Selected = is_Selected;
  }

  public void setLocation(String location)
  {
    this.Location = location;
  }

  public void setOfficeName(String officeName)
  {
    this.officeName = officeName;
  }

  public void setPromptInfo(String promptInfo)
  {
    this.promptInfo = promptInfo;
  }

  public void setStatus(int status)
  {
    this.status = status;
  }

  public void setTITLE1(String TITLE1)
  {
    this.TITLE1 = TITLE1;
  }

  public void setTITLE2(String TITLE2)
  {
    this.TITLE2 = TITLE2;
  }

  public void setViolationAddress(String violationAddress)
  {
    this.violationAddress = violationAddress;
  }

  public void setViolationCode(String violationCode)
  {
    this.violationCode = violationCode;
  }

  public void setViolationDesc(String violationDesc)
  {
    this.violationDesc = violationDesc;
  }

  public void setViolationMark(int violationMark)
  {
    this.violationMark = violationMark;
  }

  public void setViolationPrice(double violationPrice)
  {
    this.violationPrice = violationPrice;
  }

  public void setViolationTime(String violationTime)
  {
    this.violationTime = violationTime;
  }

  @Override
  public SubmitRecords newObject()
  {
    // Returns a blank record: numbers 0, flags false, Location empty and every other string null.
    return new SubmitRecords();
  }
}
