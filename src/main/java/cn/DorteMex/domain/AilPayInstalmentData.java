/*
 * Holds one instalment option for a payment: the number of instalments, a price, a display name,
 * fee text, a rate and a total, plus a new-payment flag that starts false. Values arrive through
 * the constructor and setters, and the ListItem factory newObject returns a blank instance.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

public class AilPayInstalmentData implements ListItem {
    private int instalment;
    private double price;
    private String pricename;
    private String procedures;
    /**
     * Rate and sumPrice are kept as text, so no arithmetic is done on them here.
     */
    private String rate;
    private String sumPrice;
    private boolean IsNewPay = false;

    public AilPayInstalmentData() {

    }


    /**
     * Stores sumrate in rate, not in sumPrice; price and sumPrice stay at 0 and null.
     */
    public AilPayInstalmentData(String pricename, int instalment, String procedures, String sumrate) {

        setPricename(pricename);
        setRate(sumrate);
        setInstalment(instalment);
        setProcedures(procedures);
    }

    public int getInstalment() {
        return instalment;
    }

    public double getPrice() {
        return price;
    }

    public String getPricename() {
        return pricename;
    }

    public String getProcedures() {
        return procedures;
    }

    public String getRate() {
        return rate;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public boolean isNewPay() {
        return IsNewPay;
    }

    public void setInstalment(int instalment) {
        this.instalment = instalment;
    }

    public void setNewPay(boolean IsNewPay) {
        this.IsNewPay = IsNewPay;
    }

    /**
     * The long overload widens to the double field, so setPrice(3L) stores 3.0.
     */
    public void setPrice(long price) {
        this.price = price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPricename(String pricename) {
        this.pricename = pricename;
    }

    public void setProcedures(String procedures) {
        this.procedures = procedures;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    @Override
    public void praseFromJson(JsonListUtils json) {

    }

    @Override
    public AilPayInstalmentData newObject() {
        return new AilPayInstalmentData();
    }
}
