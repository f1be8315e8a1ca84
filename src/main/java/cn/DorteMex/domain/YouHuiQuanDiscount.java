/*
 * Holds the name, price, pid, count and two rebate strings of one discount entry, the element type
 * stored in YouHuiQuan's discount list. Values arrive through the setters. Price and rebate stay
 * as strings, and no arithmetic is done on them here.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class YouHuiQuanDiscount implements ListItem {

    private String Name;
    private String Price;
    private String pid;
    private int Count;
    private String Rebate;
    private String PriceRebate;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public String getRebate() {
        return Rebate;
    }

    public void setRebate(String rebate) {
        Rebate = rebate;
    }

    public String getPriceRebate() {
        return PriceRebate;
    }

    public void setPriceRebate(String priceRebate) {
        PriceRebate = priceRebate;
    }

    @Override
    public YouHuiQuanDiscount newObject() {
        // Supplies a blank instance whose strings are null and whose count is 0.
        return new YouHuiQuanDiscount();
    }

    @Override
    public void praseFromJson(JsonHelper json) {
    }

    @Override
    public String toString() {
        // Prints every field, so when YouHuiQuan.toString prints its list, each entry's values
        // appear in full.
        return "YouHuiQuanDiscount{" +
                "Name='" + Name + '\'' +
                ", Price='" + Price + '\'' +
                ", pid='" + pid + '\'' +
                ", Count=" + Count +
                ", Rebate='" + Rebate + '\'' +
                ", PriceRebate='" + PriceRebate + '\'' +
                '}';
    }
}
