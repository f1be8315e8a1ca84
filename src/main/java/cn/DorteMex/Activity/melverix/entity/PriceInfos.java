/*
 * One price row for a product, parsed from JSON by Gson. Each price is stored as the raw payload
 * string, for example "100.00". The original price and the coupon price are converted to doubles
 * when read; the member price and the current user's price are returned as strings.
 */
package cn.DorteMex.Activity.melverix.entity;

import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

public class PriceInfos implements ListItem {

    /**
     * pid : 1
     * originedPrice : 100.00
     * memberPrice : 100.00
     * couponPrice : 0.00
     * currentUserPrice : 100.00
     */

    @SerializedName("pid")
    private String pid;
    @SerializedName("originedPrice")
    private String originedPrice;
    @SerializedName("memberPrice")
    private String memberPrice;
    @SerializedName("couponPrice")
    private String couponPrice;
    @SerializedName("currentUserPrice")
    private String currentUserPrice;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Parses on each call through TextUtil.parseDoubleSafe; the sample string "100.00" gives
     * 100.0.
     */
    public double getOriginedPrice() {
        return TextUtil.parseDoubleSafe(originedPrice);
    }

    public void setOriginedPrice(String originedPrice) {
        this.originedPrice = originedPrice;
    }

    /**
     * Unlike the original and coupon prices, this returns the raw string, so callers do their own
     * parsing.
     */
    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    /**
     * Parsed the same way as the original price; the sample "0.00" gives 0.0.
     */
    public double getCouponPrice() {
        return TextUtil.parseDoubleSafe(couponPrice);
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    /**
     * Returned unparsed, exactly as it arrived in the payload.
     */
    public String getCurrentUserPrice() {
        return currentUserPrice;
    }

    public void setCurrentUserPrice(String currentUserPrice) {
        this.currentUserPrice = currentUserPrice;
    }

    /**
     * Returns a new, empty row for the ListItem contract.
     */
    @Override
    public PriceInfos newObject() {
        return new PriceInfos();
    }


    /**
     * Leaves the row unchanged; its values come from Gson or the setters.
     */
    @Override
    public void praseFromJson(JsonHelper jsonHelper) {

    }
}
