/*
 * Holds a record with fourteen properties: an int MinMoney, an int PromotionType and twelve
 * strings such as PKID, Code, StartTime, EndTime, Status and Discount. praseFromJson fills them
 * from one JSON object, newObject returns a blank instance, and toString prints every field.
 * getType is not backed by a field and always returns an empty string.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class YouHuiJuan implements ListItem
{
    @Override
    public String toString() {
        // Strings are quoted and MinMoney is not; PromotionType, although an int, is also wrapped
        // in quotes here, so a value of 3 prints as PromotionType='3'.
        return "YouHuiJuan{" +
                "PKID='" + PKID + '\'' +
                ", UserId='" + UserId + '\'' +
            ", Code='" + Code + '\'' +
            ", StartTime='" + StartTime + '\'' +
            ", EndTime='" + EndTime + '\'' +
            ", Status='" + Status + '\'' +
            ", Description='" + Description + '\'' +
            ", UsedTime='" + UsedTime + '\'' +
            ", Discount='" + Discount + '\'' +
            ", OrderId='" + OrderId + '\'' +
            ", RuleId='" + RuleId + '\'' +
            ", MinMoney=" + MinMoney +
            ", Title='" + Title + '\'' +
            ", PromotionType='" + PromotionType + '\'' +
                '}';
    }

    /**
     * MinMoney is a primitive int, so it is 0 until praseFromJson or the setter assigns it.
     */
    public int getMinMoney() {
        return MinMoney;
    }

    public void setMinMoney(int value) {
        MinMoney = value;
    }

    private int MinMoney;
    public String getPKID() {
        return PKID;
    }

    public String getUserId() {
        return UserId;
    }
    
    public void setUserId(String value) {
        UserId = value;
    }
    
    private String UserId;

    public String getCode() {
        return Code;
    }
    
    public void setCode(String value) {
        Code = value;
    }
    
    private String Code;
    public String getStartTime() {
        return StartTime;
    }
    
    public void setStartTime(String value) {
        StartTime = value;
    }
    
    private String StartTime;
    public String getEndTime() {
        return EndTime;
    }
    
    public void setEndTime(String value) {
        EndTime = value;
    }
    
    private String EndTime;
    public String getStatus() {
        return Status;
    }
    
    public void setStatus(String value) {
        Status = value;
    }
    
    private String Status;
    public String getDescription() {
        return Description;
    }
    
    public void setDescription(String value) {
        Description = value;
    }
    
    private String Description;
    public String getUsedTime() {
        return UsedTime;
    }
    
    public void setUsedTime(String value) {
        UsedTime = value;
    }
    
    private String UsedTime;
    public String getDiscount() {
        return Discount;
    }
    
    public void setDiscount(String value) {
        Discount = value;
    }
    
    private String Discount;
    public String getOrderId() {
        return OrderId;
    }
    
    public void setOrderId(String value) {
        OrderId = value;
    }
    
    private String OrderId;
    public String getRuleId() {
        return RuleId;
    }
    
    public void setRuleId(String value) {
        RuleId = value;
    }
    
    private String RuleId;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String value) {
        Title = value;
    }

    private String Title;

    /**
     * Always returns the empty string, whatever fields have been set, so it carries no data from
     * the JSON.
     */
    public String getType()
    {
        return "";
    }

    public int getPromotionType() {
        return PromotionType;
    }

    public void setPromotionType(int value) {
        PromotionType = value;
    }

    /**
     * PromotionType starts at 0 on a new instance and is only changed by setPromotionType or
     * praseFromJson.
     */
    private int PromotionType;
    
    @Override
    public YouHuiJuan newObject()
    {
        // Returns a new instance with string fields null and both int fields 0.
        return new YouHuiJuan();
    }
    
    @Override
    public void praseFromJson(JsonHelper json)
    {
        // Keys are read in this order, and one field is assigned twice, so order matters below.
        this.setCode(json.getString("Code"));
        // Description is first set from the Title key, but a later call in this method sets it
        // again from the Description key, so that later value is what remains.
        this.setDescription(json.getString("Title"));
        this.setDiscount(json.getString("Discount"));
        this.setEndTime(json.getString("EndTime"));
        this.setOrderId(json.getString("OrderId"));
        this.setPKID(json.getString("PKID"));
        this.setStartTime(json.getString("StartTime"));
        this.setUsedTime(json.getString("UsedTime"));
        // The key is spelled RuleID, differing in case from the RuleId field, and getString is
        // given exactly that spelling.
        this.setRuleId(json.getString("RuleID"));
        this.setStatus(json.getString("Status"));
        this.setUserId(json.getString("UserId"));
        // MinMoney and PromotionType are the only keys read with getInt, matching their int
        // fields.
        this.setMinMoney(json.getInt("MinMoney"));
        this.setDescription(json.getString("Description"));
        // Title is filled from the Title key; that same key was read earlier for Description
        // before being replaced.
        this.setTitle(json.getString("Title"));
        this.setPromotionType(json.getInt("PromotionType"));
    }
    
    /**
     * PKID has a setter defined after praseFromJson, which uses it; getPKID sits near the top of
     * the class.
     */
    public void setPKID(String value)
    {
        PKID = value;
    }
    
    private String PKID;
}
