/*
 * Holds one shopping-cart line parsed from JSON by Gson, with each field bound to a server key
 * through @SerializedName, plus two client-side fields for selection state and view type. Most
 * accessors return the stored strings unchanged. getCurrentPrice and getProductPrice switch to the
 * member-plus price when MyCenterUtil reports a super member and that price wins the comparison.
 * getServicePrice and getProductPrice fall back to "0.00" when formatting gives an empty result.
 * Nested discount, flagship store, gift and label objects arrive in the same parse.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import android.text.TextUtils;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.StringUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets a whole line, nested objects included, go through Java serialization, which
 * also requires every nested field type to be serializable.
 */
public class CartDetailsEntity implements Serializable {

    @SerializedName("UpdateTime")
    private String UpdateTime;
    @SerializedName("CartId")
    private String CartId;
    @SerializedName("ActivityId")
    private String ActivityId;
    @SerializedName("Amount")
    private String Amount;
    @SerializedName("DisplayName")
    private String DisplayName;
    @SerializedName("Pid")
    private String Pid;
    @SerializedName("Status")
    private String Status;
    @SerializedName("CreateTime")
    private String CreateTime;
    @SerializedName("OriginalPrice")
    private String OriginalPrice;
    /**
     * Raw current price as sent; getCurrentPrice may return a different value, so read this field
     * directly only when the member rule must be bypassed.
     */
    @SerializedName("CurrentPrice")
    private String CurrentPrice;
    @SerializedName("IsDisabled")
    private boolean IsDisabled;//是否已下架
    @SerializedName("ImageUrl")
    private String ImageUrl;
    @SerializedName("Vid")
    private String Vid;
    /**
     * Raw product price; getProductPrice formats it and may replace it with the member-plus price.
     */
    @SerializedName("ProductPrice")
    private String ProductPrice;
    @SerializedName("ProductColor")
    private String ProductColor;
    @SerializedName("ProductSize")
    private String ProductSize;
    /**
     * Quantity kept as the raw JSON string.
     */
    @SerializedName("PurchasingNum")
    private String PurchasingNum;
    @SerializedName("ServiceId")
    private String ServiceId;
    @SerializedName("ServiceName")
    private String ServiceName;
    /**
     * Raw service price; getServicePrice formats it and returns "0.00" when the formatted result
     * is empty.
     */
    @SerializedName("ServicePrice")
    private String ServicePrice;
    @SerializedName("InstallShopId")
    private String InstallShopId;
    @SerializedName("InstallShopName")
    private String InstallShopName;
    @SerializedName("VehicleName")
    private String VehicleName;
    @SerializedName("Displacement")
    private String Displacement;
    @SerializedName("Year")
    private String Year;
    @SerializedName("Tid")
    private String Tid;
    @SerializedName("Oid")
    private String Oid;
    @SerializedName("LiYangId")
    private String LiYangId;
    @SerializedName("SalesName")
    private String SalesName;
    @SerializedName("Brand")
    private String Brand;
    @SerializedName("Gifts")
    private List<CartGiftsEntity> giftsList;
    @SerializedName("Tabs")
    private List<Label> labelList;
    /**
     * Member-plus price string; stringToDouble turns an empty or unparseable value into
     * Double.MAX_VALUE, so such a value never wins a price comparison.
     */
    @SerializedName("MemberPlusPrice")
    private String memberPlusPrice;
    @SerializedName("ItemId")
    private String ItemId;

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public String getMemberPlusPrice() {
        return memberPlusPrice;
    }

    public void setMemberPlusPrice(String memberPlusPrice) {
        this.memberPlusPrice = memberPlusPrice;
    }

    public String getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(String vehicleId) {
        VehicleId = vehicleId;
    }

    /**
     * Declared after its accessors; field position does not affect Gson, which maps it by the
     * "VehicleId" key.
     */
    @SerializedName("VehicleId")
    private String VehicleId;

    /**
     * The getter and setter drop the Is prefix, while the JSON key stays "IsDisabled".
     */
    public boolean isDisabled() {
        return IsDisabled;
    }

    public void setDisabled(boolean disabled) {
        IsDisabled = disabled;
    }

    /**
     * Nested objects for the "FlagshipStore" and "DiscountInfo" keys; each stays null when its key
     * is absent from the JSON.
     */
    @SerializedName("FlagshipStore")
    private CartFlagShipStore flagShipStore;
    @SerializedName("DiscountInfo")
    private CartDiscountInfo discountInfo;

    private boolean isSelected = true;

    /**
     * Defaults to 1001 for the no-argument constructor and for Gson-built instances;
     * CartDetailsEntity(int) replaces it.
     */
    private int viewType = 1001;

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getCartId() {
        return CartId;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public String getAmount() {
        return Amount;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getPid() {
        return Pid;
    }


    /**
     * 获取最优价格
     */
    public String getCurrentPrice() {
        // Only a super member with a non-empty member-plus price reaches the comparison; everyone
        // else receives the raw CurrentPrice.
        if (MyCenterUtil.isSuperMember() && !TextUtils.isEmpty(this.getMemberPlusPrice())) {
            // A member price that cannot be parsed becomes Double.MAX_VALUE here and then loses
            // every comparison below.
            double memberPrice = stringToDouble(this.getMemberPlusPrice());
            double currentPrice = StringUtil.parseDouble(CurrentPrice);
            if (TextUtils.isEmpty(getServicePrice())) {
                return memberPrice < currentPrice ?
                        this.getMemberPlusPrice() : CurrentPrice;
            } else {
                // With a service price, the member price plus the service price must be lower than
                // the current price. Example: member 99, service 10 and current 120 give 109 <
                // 120, so the method returns "109.0". That string comes from concatenating a
                // double, so it is not formatted to two decimals.
                if (memberPrice + StringUtil.parseDouble(this.getServicePrice()) < currentPrice) {
                    return "" + (memberPrice + StringUtil.parseDouble(this.getServicePrice()));
                } else {
                    // Otherwise the raw CurrentPrice is kept, even when the member price alone
                    // would be lower.
                    return CurrentPrice;
                }
            }
        }
        return CurrentPrice;
    }

    /**
     * Parses a price only for comparison. On any exception, such as a NumberFormatException from
     * Double.valueOf, it reports through DTReportAPI and returns Double.MAX_VALUE. A bad value
     * therefore loses every "less than" test in the price getters.
     */
    private double stringToDouble(String value) {
        try {
            if (TextUtils.isEmpty(value)) { //为空则返回最大值
                return Double.MAX_VALUE;
            } else {
                return Double.valueOf(value);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
            return Double.MAX_VALUE;
        }
    }

    /**
     * Joins Pid and Vid with "|": Pid "P1" and Vid "V2" give "P1|V2". With an empty or null Vid
     * the result is Pid alone, and string concatenation turns a null Pid into "null".
     */
    public String getPidWithVid() {
        return !TextUtils.isEmpty(Vid) ? Pid + "|" + Vid : Pid + "";
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getVid() {
        return Vid;
    }

    public String getProductPrice() {
        String price;
        // The member-plus price replaces ProductPrice only for a super member and only when it is
        // strictly lower; an empty member price becomes Double.MAX_VALUE and so never replaces it.
        if (MyCenterUtil.isSuperMember()
                && stringToDouble(this.getMemberPlusPrice()) < StringUtil.parseDouble(ProductPrice)) {
            price = StringUtil.formatPrice(this.getMemberPlusPrice());
        } else {
            price = StringUtil.formatPrice(ProductPrice);
        }

        // Callers never receive an empty or null string; an empty formatted price is returned as
        // "0.00".
        if (TextUtils.isEmpty(price)) {
            return "0.00";
        }
        return price;
    }

    public String getProductColor() {
        return ProductColor;
    }

    public String getProductSize() {
        return ProductSize;
    }

    /**
     * Converts the stored string to an int; how a null or non-numeric quantity is handled is left
     * to StringUtil.parseInt.
     */
    public int getPurchasingNum() {
        return StringUtil.parseInt(PurchasingNum);
    }

    public String getServiceId() {
        return ServiceId;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public String getServicePrice() {
        // Uses the same "0.00" fallback as getProductPrice, without the member price rule.
        String price = StringUtil.formatPrice(ServicePrice);
        if (TextUtils.isEmpty(price)) {
            return "0.00";
        }
        return price;
    }

    public String getInstallShopId() {
        return InstallShopId;
    }

    public String getInstallShopName() {
        return InstallShopName;
    }

    public String getVehicleName() {
        return VehicleName;
    }

    public String getDisplacement() {
        return Displacement;
    }

    public String getYear() {
        return Year;
    }

    public String getTid() {
        return Tid;
    }

    public String getOid() {
        return Oid;
    }

    public String getLiYangId() {
        return LiYangId;
    }

    public String getStatus() {
        return Status;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getOriginalPrice() {
        return OriginalPrice;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setCartId(String cartId) {
        CartId = cartId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public void setPid(String pid) {
        Pid = pid;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setOriginalPrice(String originalPrice) {
        OriginalPrice = originalPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        CurrentPrice = currentPrice;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setVid(String vid) {
        Vid = vid;
    }

    public void setProductPrice(String productPrice) {
        ProductPrice = productPrice;
    }

    public void setProductColor(String productColor) {
        ProductColor = productColor;
    }

    public void setProductSize(String productSize) {
        ProductSize = productSize;
    }

    public void setPurchasingNum(String purchasingNum) {
        PurchasingNum = purchasingNum;
    }

    public void setServiceId(String serviceId) {
        ServiceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public void setServicePrice(String servicePrice) {
        ServicePrice = servicePrice;
    }

    public void setInstallShopId(String installShopId) {
        InstallShopId = installShopId;
    }

    public void setInstallShopName(String installShopName) {
        InstallShopName = installShopName;
    }

    public void setVehicleName(String vehicleName) {
        VehicleName = vehicleName;
    }

    public void setDisplacement(String displacement) {
        Displacement = displacement;
    }

    public void setYear(String year) {
        Year = year;
    }

    public void setTid(String tid) {
        Tid = tid;
    }

    public void setOid(String oid) {
        Oid = oid;
    }

    public void setLiYangId(String liYangId) {
        LiYangId = liYangId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getSalesName() {
        return SalesName;
    }

    public void setSalesName(String salesName) {
        SalesName = salesName;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public List<CartGiftsEntity> getGiftsList() {
        return giftsList;
    }

    public void setGiftsList(List<CartGiftsEntity> giftsList) {
        this.giftsList = giftsList;
    }

    public CartFlagShipStore getFlagShipStore() {
        return flagShipStore;
    }

    public void setFlagShipStore(CartFlagShipStore flagShipStore) {
        this.flagShipStore = flagShipStore;
    }

    public CartDiscountInfo getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(CartDiscountInfo discountInfo) {
        this.discountInfo = discountInfo;
    }

    public List<Label> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<Label> labelList) {
        this.labelList = labelList;
    }

    @Override
    public String toString() {
        return "CartDetailsEntity{" +
                "ItemId='" + ItemId + '\'' +
                ", CartId='" + CartId + '\'' +
                ", ActivityId='" + ActivityId + '\'' +
                ", Amount='" + Amount + '\'' +
                ", DisplayName='" + DisplayName + '\'' +
                ", Pid='" + Pid + '\'' +
                Vid + '\'' +
                Oid + '\'' +
                ", Status='" + Status + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", UpdateTime='" + UpdateTime + '\'' +
                ", OriginalPrice='" + OriginalPrice + '\'' +
                ", CurrentPrice='" + CurrentPrice + '\'' +
                ", IsDisabled=" + IsDisabled +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", ProductSize='" + ProductSize + '\'' +
                ", ProductColor='" + ProductColor + '\'' +
                ", PurchasingNum='" + PurchasingNum + '\'' +
                ", ServiceId='" + ServiceId + '\'' +
                ", ServiceName='" + ServiceName + '\'' +
                ", InstallShopId='" + InstallShopId + '\'' +
                ", InstallShopName='" + InstallShopName + '\'' +
                ", VehicleName='" + VehicleName + '\'' +
                ", Displacement='" + Displacement + '\'' +
                ", Year='" + Year + '\'' +
                LiYangId + '\'' +
                Tid + '\'' +
                ", SalesName='" + SalesName + '\'' +
                ", Brand='" + Brand + '\'' +
                ", VehicleId='" + VehicleId + '\'' +
                ", isSelected=" + isSelected +
                ", giftsList=" + giftsList +
                "',LabelList=" + labelList +
                "'" +
                '}';
    }


    /**
     * Gson uses this constructor, so the initial values of isSelected and viewType survive
     * parsing.
     */
    public CartDetailsEntity() {
    }


    /**
     * Builds a line that carries only a view type, with every JSON field left null.
     */
    public CartDetailsEntity(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

}
