/*
 * Holds one coupon read from JSON together with two flags. praseFromJson fills eight of the nine
 * fields from same-named keys. IsExpand is never read from JSON: it starts false and changes only
 * through setExpand. newObject supplies a blank instance.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class MaintenanceCoupons implements ListItem {
    private String Description;
    private String Id;
    private String PromotionName;
    /**
     * Money and time values stay raw strings; nothing in this class parses, compares or validates
     * them.
     */
    private String MinMoney;
    private String ValidEndTime;
    private String ValidStartTime;
    /**
     * Read with getInt, unlike the string-valued amount and time fields.
     */
    private int Discount;
    /**
     * Not a JSON field, so parsing JSON into an existing instance leaves this value as it was.
     */
    private boolean IsExpand;
    private boolean AlreadyHave;

    public boolean isAlreadyHave() {
        return AlreadyHave;
    }

    public void setAlreadyHave(boolean alreadyHave) {
        AlreadyHave = alreadyHave;
    }


    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getMinMoney() {
        return MinMoney;
    }

    public void setMinMoney(String minMoney) {
        MinMoney = minMoney;
    }

    public String getValidEndTime() {
        return ValidEndTime;
    }

    public void setValidEndTime(String validEndTime) {
        ValidEndTime = validEndTime;
    }

    public String getValidStartTime() {
        return ValidStartTime;
    }

    public void setValidStartTime(String validStartTime) {
        ValidStartTime = validStartTime;
    }

    public int getDiscount() {
        return Discount;
    }

    public void setDiscount(int discount) {
        Discount = discount;
    }

    public String getPromotionName() {
        return PromotionName;
    }

    public void setPromotionName(String promotionName) {
        PromotionName = promotionName;
    }

    public boolean isExpand() {
        return IsExpand;
    }

    public void setExpand(boolean expand) {
        IsExpand = expand;
    }

    /**
     * Discount and AlreadyHave fall back to whatever JsonHelper returns for missing keys, since
     * primitives cannot hold null.
     */
    @Override
    public void praseFromJson(JsonHelper d) {
        setId(d.getString("Id"));
        setDiscount(d.getInt("Discount"));
        setMinMoney(d.getString("MinMoney"));
        setValidStartTime(d.getString("ValidStartTime"));
        setValidEndTime(d.getString("ValidEndTime"));
        setDescription(d.getString("Description"));
        setAlreadyHave(d.getBoolean("AlreadyHave"));
        setPromotionName(d.getString("PromotionName"));
    }

    @Override
    public MaintenanceCoupons newObject() {
        return new MaintenanceCoupons();
    }
}
