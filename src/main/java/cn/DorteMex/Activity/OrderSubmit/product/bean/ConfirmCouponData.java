/*
 * Carries the coupon summary shown while confirming an order: a status code, message, counts,
 * title, discount blocks and the coupon list. It can be filled in two ways, by Gson through the
 * annotations or by praseFromJson through the ListItem contract with a JsonHelper. The two paths
 * differ: praseFromJson never sets reduceAmount or couponBeans, reads fewer alternate keys for the
 * total, and replaces missing strings with empty text where Gson leaves null. isSuccessful decides
 * success only from the Code string.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import android.text.TextUtils;

import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.OrderInfoCouponDiscount;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfirmCouponData implements ListItem {

    @SerializedName(value = "Code", alternate = "code")
    private String Code; // 0：没有可用优惠券　１：有可用的优惠卷

    @SerializedName(value = "Message", alternate = "message")
    private String Message;

    /**
     * Only the exact key "ABTestStatus" is read, by Gson and by praseFromJson alike.
     */
    @SerializedName(value = "ABTestStatus")
    private int ABTestStatus;

    @SerializedName(value = "IsDefaultSelected", alternate = "isDefaultSelected")
    private boolean IsDefaultSelected;

    @SerializedName(value = "TotalItem", alternate = {"total", "totalItem", "totalCount"})
    private int TotalItem;

    @SerializedName(value = "AvailableCount", alternate = "availableCount")
    private int AvailableCount;

    @SerializedName(value = "Discount", alternate = "discount")
    private OrderInfoCouponDiscount Discount;

    @SerializedName(value = "Title", alternate = "title")
    private String title;

    /**
     * Set only on the Gson path; after praseFromJson it stays 0.0.
     */
    @SerializedName(value = "reduceAmount")
    private double reduceAmount;

    @SerializedName(value = "CouponList", alternate = "couponList")
    private List<CouponBean> couponBeans;

    @SerializedName(value = "UnDiscount", alternate = "unDiscount")
    private OrderInfoCouponDiscount unDiscount;

    public int getABTestStatus() {
        return ABTestStatus;
    }

    public void setABTestStatus(int ABTestStatus) {
        this.ABTestStatus = ABTestStatus;
    }

    public double getReduceAmount() {
        return reduceAmount;
    }

    public void setReduceAmount(double reduceAmount) {
        this.reduceAmount = reduceAmount;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    /**
     * TextUtils.equals tolerates null, so Code "1" gives true, while "0", "" or null all give
     * false.
     */
    public boolean isSuccessful() {
        return TextUtils.equals("1", getCode());
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getTotalItem() {
        return TotalItem;
    }

    public void setTotalItem(int totalItem) {
        TotalItem = totalItem;
    }

    public int getAvailableCount() {
        return AvailableCount;
    }

    public void setAvailableCount(int availableCount) {
        AvailableCount = availableCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public OrderInfoCouponDiscount getDiscount() {
        return Discount;
    }

    public void setDiscount(OrderInfoCouponDiscount discount) {
        Discount = discount;
    }

    public OrderInfoCouponDiscount getUnDiscount() {
        return unDiscount;
    }

    public void setUnDiscount(OrderInfoCouponDiscount unDiscount) {
        this.unDiscount = unDiscount;
    }

    public boolean isDefaultSelected() {
        return IsDefaultSelected;
    }

    public void setDefaultSelected(boolean defaultSelected) {
        IsDefaultSelected = defaultSelected;
    }

    public List<CouponBean> getCouponBeans() {
        return couponBeans;
    }

    public void setCouponBeans(List<CouponBean> couponBeans) {
        this.couponBeans = couponBeans;
    }

    /**
     * Returns a blank instance, so every field holds its Java default until praseFromJson or a
     * setter fills it.
     */
    @Override
    public ConfirmCouponData newObject() {
        return new ConfirmCouponData();
    }

    /**
     * couponBeans and reduceAmount are not touched here, so an object filled this way has a null
     * coupon list and a reduceAmount of 0.0.
     */
    @Override
    public void praseFromJson(JsonHelper jSON) {
        // The capitalised key is tried first, then the lowercase one, and empty text is the last
        // resort, so Code and Message are never null after this call.
        setCode(jSON.hasKey("Code") ? jSON.getString("Code") : jSON.hasKey("code") ? jSON.getString("code") : "");
        setMessage(jSON.hasKey("Message") ? jSON.getString("Message") : jSON.hasKey("message") ? jSON.getString("message") : "");
        // The only field read without a hasKey guard or a lowercase fallback, so its result for a
        // missing key is whatever JsonHelper.getInt gives.
        setABTestStatus(jSON.getInt("ABTestStatus"));
        setDefaultSelected(jSON.hasKey("IsDefaultSelected") ? jSON.getBoolean("IsDefaultSelected") : jSON.hasKey("isDefaultSelected") ? jSON.getBoolean("isDefaultSelected") : false);
        // Only "TotalItem" and "total" are checked here; the Gson alternates "totalItem" and
        // "totalCount" are ignored on this path, and the value falls back to 0 when neither key is
        // present.
        setTotalItem(jSON.hasKey("TotalItem") ? jSON.getInt("TotalItem") : jSON.hasKey("total") ? jSON.getInt("total") : 0);
        setAvailableCount(jSON.hasKey("AvailableCount") ? jSON.getInt("AvailableCount") : jSON.hasKey("availableCount") ? jSON.getInt("availableCount") : 0);
        setTitle(jSON.hasKey("Title") ? jSON.getString("Title") : jSON.hasKey("title") ? jSON.getString("title") : "");

        // Parses the nested object into a fresh OrderInfoCouponDiscount; when neither key is
        // present the field becomes null, so getDiscount callers must check for null.
        setDiscount(jSON.hasKey("Discount") ? jSON.getItem("Discount", new OrderInfoCouponDiscount()) : jSON.hasKey("discount") ? jSON.getItem("discount", new OrderInfoCouponDiscount()) : null);

        // Same lookup order and null fallback as Discount, using the UnDiscount and unDiscount
        // keys.
        setUnDiscount(jSON.hasKey("UnDiscount") ? jSON.getItem("UnDiscount", new OrderInfoCouponDiscount()) : jSON.hasKey("unDiscount") ? jSON.getItem("unDiscount", new OrderInfoCouponDiscount()) : null);
    }

    @Override
    public String toString() {
        return "ConfirmCouponData{" +
                "Code='" + Code + '\'' +
                ", Message='" + Message + '\'' +
                ", ABTestStatus=" + ABTestStatus +
                ", IsDefaultSelected=" + IsDefaultSelected +
                ", TotalItem=" + TotalItem +
                ", AvailableCount=" + AvailableCount +
                ", Discount=" + Discount +
                ", title='" + title + '\'' +
                ", reduceAmount=" + reduceAmount +
                ", couponBeans=" + couponBeans +
                ", unDiscount=" + unDiscount +
                '}';
    }
}
