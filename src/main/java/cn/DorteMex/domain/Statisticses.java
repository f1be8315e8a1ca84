/*
 * Carries a flat record of a ShopId, a Type, an integer InstallQuantity and nine Comment-prefixed
 * values kept as strings. Instances follow the ListItem contract: newObject hands out a blank
 * instance, and praseFromJson then fills every field from one JSON object by exact key name.
 * Getters and setters are plain pass-throughs with no validation, so whatever the JSON helper
 * returns is stored unchanged. toString renders the fields for logging and debugging.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class Statisticses implements ListItem
{
    @Override
    public String toString() {
        // Fields appear in declaration-independent order: ShopId, Type, InstallQuantity, then the
        // comment values. Each value sits in single quotes, and a null String field prints as the
        // text null through ordinary string concatenation.
        return "Statisticses{" +
                "ShopId='" + ShopId + '\'' +
                ", Type='" + Type + '\'' +
                ", InstallQuantity='" + InstallQuantity +
                "'CommentTimes='" + CommentTimes + '\'' +
                ", CommentR1='" + CommentR1 + '\'' +
                ", CommentR2='" + CommentR2 + '\'' +
                ", CommentR3='" + CommentR3 + '\'' +
                ", CommentR4='" + CommentR4 + '\'' +
                ", CommentRate='" + CommentRate + '\'' +
                ", CommentRate2='" + CommentRate2 + '\'' +
                ", CommentRate3='" + CommentRate3 + '\'' +
                ", CommentRate4='" + CommentRate4 + '\'' +
                '}';
    }
    
    public String getType() {
        return Type;
    }
    
    public void setType(String value) {
        Type = value;
    }
    
    private String Type;

    public String getShopId() {
        return ShopId;
    }
    
    public void setShopId(String value) {
        ShopId = value;
    }
    
    private String ShopId;
    /**
     * InstallQuantity is the only primitive field, so it reads 0 on a new instance until
     * praseFromJson or the setter assigns it, while every String field starts as null.
     */
    public int getInstallQuantity() {
        return InstallQuantity;
    }
    
    public void setInstallQuantity(int value) {
        InstallQuantity = value;
    }
    
    private int InstallQuantity;
    public String getCommentTimes() {
        return CommentTimes;
    }
    
    public void setCommentTimes(String value) {
        CommentTimes = value;
    }
    
    private String CommentTimes;
    public String getCommentR1() {
        return CommentR1;
    }
    
    public void setCommentR1(String value) {
        CommentR1 = value;
    }
    
    private String CommentR1;
    public String getCommentR2() {
        return CommentR2;
    }
    
    public void setCommentR2(String value) {
        CommentR2 = value;
    }
    
    private String CommentR2;
    public String getCommentR3() {
        return CommentR3;
    }
    
    public void setCommentR3(String value) {
        CommentR3 = value;
    }
    
    private String CommentR3;
    public String getCommentR4() {
        return CommentR4;
    }
    
    public void setCommentR4(String value) {
        CommentR4 = value;
    }
    
    private String CommentR4;
    public String getCommentRate() {
        return CommentRate;
    }
    
    public void setCommentRate(String value) {
        CommentRate = value;
    }
    
    private String CommentRate;
    public String getCommentRate2() {
        return CommentRate2;
    }
    
    public void setCommentRate2(String value) {
        CommentRate2 = value;
    }
    
    private String CommentRate2;
    public String getCommentRate3() {
        return CommentRate3;
    }
    
    public void setCommentRate3(String value) {
        CommentRate3 = value;
    }
    
    private String CommentRate3;
    public String getCommentRate4() {
        return CommentRate4;
    }
    
    public void setCommentRate4(String value) {
        CommentRate4 = value;
    }
    
    private String CommentRate4;
    
    @Override
    public Statisticses newObject()
    {
        return new Statisticses();
    }
    
    @Override
    public void praseFromJson(JsonHelper json)
    {
        // Each setter reads its own key, and no field depends on another, so the order of these
        // calls does not change the result.
        this.setShopId(json.getString("ShopId"));
        this.setType(json.getString("Type"));
        // Only this key is read with getInt, to match the int field; all comment counts and rates
        // go through getString and stay text.
        this.setInstallQuantity(json.getInt("InstallQuantity"));
        this.setCommentTimes(json.getString("CommentTimes"));
        this.setCommentR1(json.getString("CommentR1"));
        this.setCommentR2(json.getString("CommentR2"));
        this.setCommentR3(json.getString("CommentR3"));
        this.setCommentR4(json.getString("CommentR4"));
        this.setCommentRate(json.getString("CommentRate"));
        this.setCommentRate2(json.getString("CommentRate2"));
        this.setCommentRate3(json.getString("CommentRate3"));
        this.setCommentRate4(json.getString("CommentRate4"));
    }
}
