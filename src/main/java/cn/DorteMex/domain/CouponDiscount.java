/*
 * Holds one coupon or discount entry as nine plain fields, type and Count as ints and the rest,
 * prices and rebates included, as strings, each with a plain getter and setter. It takes part in
 * the ListItem contract through newObject, and toString prints every field for logging or
 * debugging.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonObjectWrapper;

public class CouponDiscount implements ListItem
{

    /**
     * Both int fields start at 0 when never set, while every String field starts as null.
     */
    private int type;
    private String Name;
    /**
     * Price, Rebate and PriceRebate stay exactly as the text passed to their setters; no member
     * here parses or computes them.
     */
    private String Price;
    private String pid;
    private int Count;
    private String Rebate;
    private String PriceRebate;
    private String FailMessage;
    private String DiscountActivityId;

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        Name = name;
    }

    public String getPrice()
    {
        return Price;
    }

    public void setPrice(String price)
    {
        Price = price;
    }

    public String getPid()
    {
        return pid;
    }

    public void setPid(String pid)
    {
        this.pid = pid;
    }

    public int getCount()
    {
        return Count;
    }

    public void setCount(int count)
    {
        Count = count;
    }

    public String getRebate()
    {
        return Rebate;
    }

    public void setRebate(String rebate)
    {
        Rebate = rebate;
    }

    public String getPriceRebate()
    {
        return PriceRebate;
    }

    public void setPriceRebate(String priceRebate)
    {
        PriceRebate = priceRebate;
    }

    public String getFailMessage()
    {
        return FailMessage;
    }

    public void setFailMessage(String failMessage)
    {
        FailMessage = failMessage;
    }

    public String getDiscountActivityId()
    {
        return DiscountActivityId;
    }

    public void setDiscountActivityId(String discountActivityId)
    {
        DiscountActivityId = discountActivityId;
    }

    @Override
    public String toString()
    {
        // String concatenation turns any unset String field into the text null, so an empty
        // instance prints Name='null' and Count=0.
        return "CouponDiscount{" +
                "type=" + type +
                ", Name='" + Name + '\'' +
                ", Price='" + Price + '\'' +
                ", pid='" + pid + '\'' +
                ", Count=" + Count +
                ", Rebate='" + Rebate + '\'' +
                ", PriceRebate='" + PriceRebate + '\'' +
                ", FailMessage='" + FailMessage + '\'' +
                ", DiscountActivityId='" + DiscountActivityId + '\'' +
                '}';
    }

    @Override
    public void praseFromJson(JsonObjectWrapper jsonObject)
    {

    }

    @Override
    public CouponDiscount newObject()
    {
        // Returns a new, empty instance rather than a copy, so none of this object's values carry
        // over.
        return new CouponDiscount();
    }


}
