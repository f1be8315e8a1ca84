/*
 * Collects what the product order-confirmation step receives: address, address detail, payment and
 * install limits, support flags, pay type, shop, booking time and tips. Gson maps the annotated
 * keys, several of which accept an alternate spelling. getAddress and getShop never return null,
 * because they create and store an empty object on first use. getTireInsuranceText and getShopTip
 * pass the raw field through a nullToEmpty helper before returning it.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.util.TextUtil;

import com.google.gson.annotations.SerializedName;

public class ConfirmProductData extends BaseBean {

    /**
     * Reads "address" or "addressInfo"; kept separate from addressDetail, which has its own key
     * and type.
     */
    @SerializedName(value = "address", alternate = "addressInfo")
    private Address address;
    /**
     * Only the exact key "AddressDetail" is read, and getAddressDetail has no null guard, unlike
     * getAddress.
     */
    @SerializedName("AddressDetail")
    private ConfirmAddressDetail addressDetail;
    @SerializedName(value = "PaymentLimit", alternate = "paymentLimit")
    private String paymentLimit;
    @SerializedName(value = "InstallLimit", alternate = "installLimit")
    private String installLimit;
    @SerializedName("isSupport")
    private boolean isSupport;
    @SerializedName("isCarSupport")
    private boolean isCarSupport;
    @SerializedName("TireInsuranceText")
    private String TireInsuranceText;
    /**
     * Reads "PayType" or "defaultPayType" and is written back as "PayType".
     */
    @SerializedName(value = "PayType", alternate = "defaultPayType")
    private String PayType;

    @SerializedName(value = "Shop", alternate = "shopInfo")
    private Shop shop;

    @SerializedName("BookTime")
    private String BookTime;
    /**
     * A primitive int, so a missing "Days" key gives 0.
     */
    @SerializedName("Days")
    private int Days;
    @SerializedName(value = "shopTip", alternate = "ShopTip")
    private String shopTip;

    /**
     * A missing key gives false, the same as an explicit false.
     */
    @SerializedName("OpenBookDateTime")
    private boolean OpenBookDateTime;

    /**
     * The first call on a null field stores a new empty Address and later calls return that same
     * instance, so changes a caller makes to the result stay on this object, and a getter call
     * therefore changes what toString prints.
     */
    public Address getAddress() {
        if (address == null) {
            address = new Address();
        }
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public ConfirmAddressDetail getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(ConfirmAddressDetail addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getPaymentLimit() {
        return paymentLimit;
    }

    public void setPaymentLimit(String paymentLimit) {
        this.paymentLimit = paymentLimit;
    }

    public String getInstallLimit() {
        return installLimit;
    }

    public void setInstallLimit(String installLimit) {
        this.installLimit = installLimit;
    }

    public boolean isSupport() {
        return isSupport;
    }

    public void setSupport(boolean support) {
        isSupport = support;
    }

    public boolean isCarSupport() {
        return isCarSupport;
    }

    public void setCarSupport(boolean carSupport) {
        isCarSupport = carSupport;
    }

    /**
     * Returns the stored text through MyCenterUtil.nullToEmpty, while getShopTip uses
     * TextUtil.nullToEmpty; the stored field itself is left unchanged.
     */
    public String getTireInsuranceText() {
        return MyCenterUtil.nullToEmpty(TireInsuranceText);
    }

    public void setTireInsuranceText(String tireInsuranceText) {
        TireInsuranceText = tireInsuranceText;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    /**
     * Lazily creates and stores an empty Shop in the same way getAddress does, so the returned
     * Shop is shared with this object.
     */
    public Shop getShop() {
        if (shop == null) {
            shop = new Shop();
        }
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public String getBookTime() {
        return BookTime;
    }

    public void setBookTime(String bookTime) {
        this.BookTime = bookTime;
    }

    public int getDays() {
        return Days;
    }

    public void setDays(int days) {
        this.Days = days;
    }

    public String getShopTip() {
        return TextUtil.nullToEmpty(shopTip);
    }

    public void setShopTip(String shopTip) {
        this.shopTip = shopTip;
    }

    public boolean isOpenBookDateTime() {
        return OpenBookDateTime;
    }

    public void setOpenBookDateTime(boolean openBookDateTime) {
        OpenBookDateTime = openBookDateTime;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so an address or shop that
        // was never requested prints as null, and text fields show null where their getters would
        // pass them through nullToEmpty.
        return "ConfirmProductData{" +
                "address=" + address +
                ", addressDetail=" + addressDetail +
                ", paymentLimit='" + paymentLimit + '\'' +
                ", installLimit='" + installLimit + '\'' +
                ", isSupport=" + isSupport +
                ", isCarSupport=" + isCarSupport +
                ", TireInsuranceText='" + TireInsuranceText + '\'' +
                ", PayType='" + PayType + '\'' +
                ", shop=" + shop +
                ", BookTime='" + BookTime + '\'' +
                ", Days=" + Days +
                ", shopTip='" + shopTip + '\'' +
                ", OpenBookDateTime=" + OpenBookDateTime +
                '}';
    }
}
