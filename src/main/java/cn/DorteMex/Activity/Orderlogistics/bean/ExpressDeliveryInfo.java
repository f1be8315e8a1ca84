package cn.DorteMex.Activity.Orderlogistics.bean;

import cn.DorteMex.Activity.OrderRefund.bean.ButtonInfoData;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * One package (delivery) of an order: carrier, tracking number, map points, products, tracking entries and FAQ buttons.
 * JSON keys are not given by the tree: they follow the neighbouring beans' style (PascalCase).
 */
public class ExpressDeliveryInfo implements Serializable {

    @SerializedName("CompanyCode")
    private String companyCode;
    @SerializedName("CompanyName")
    private String companyName;
    @SerializedName("DeliveryCode")
    private String deliveryCode;
    @SerializedName("DeliveryPhone")
    private String deliveryPhone;
    @SerializedName("PackageStatus")
    private String packageStatus;
    @SerializedName("BatterOrder")
    private boolean batterOrder;
    @SerializedName("SourceAddress")
    private SourceTargetAddress sourceAddress;
    @SerializedName("TargetAddress")
    private SourceTargetAddress targetAddress;
    @SerializedName("LastAddress")
    private SourceTargetAddress lastAddress;
    @SerializedName("ProductInfo")
    private LogisticProductData productInfo;
    @SerializedName("Deliveries")
    private List<ExpressDeliveries> deliveries;
    @SerializedName("TrackInfos")
    private List<ExpressDeliveries> trackInfos;
    @SerializedName("ButtonList")
    private List<ButtonInfoData> buttonList;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }

    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public void setDeliveryPhone(String deliveryPhone) {
        this.deliveryPhone = deliveryPhone;
    }

    public String getPackageStatus() {
        return packageStatus;
    }

    public void setPackageStatus(String packageStatus) {
        this.packageStatus = packageStatus;
    }

    public boolean isBatterOrder() {
        return batterOrder;
    }

    public void setBatterOrder(boolean batterOrder) {
        this.batterOrder = batterOrder;
    }

    public SourceTargetAddress getSourceAddress() {
        return sourceAddress;
    }

    public void setSourceAddress(SourceTargetAddress sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    public SourceTargetAddress getTargetAddress() {
        return targetAddress;
    }

    public void setTargetAddress(SourceTargetAddress targetAddress) {
        this.targetAddress = targetAddress;
    }

    public SourceTargetAddress getLastAddress() {
        return lastAddress;
    }

    public void setLastAddress(SourceTargetAddress lastAddress) {
        this.lastAddress = lastAddress;
    }

    public LogisticProductData getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(LogisticProductData productInfo) {
        this.productInfo = productInfo;
    }

    public List<ExpressDeliveries> getDeliveries() {
        return deliveries;
    }

    public void setDeliveries(List<ExpressDeliveries> deliveries) {
        this.deliveries = deliveries;
    }

    public List<ExpressDeliveries> getTrackInfos() {
        return trackInfos;
    }

    public void setTrackInfos(List<ExpressDeliveries> trackInfos) {
        this.trackInfos = trackInfos;
    }

    public List<ButtonInfoData> getButtonList() {
        return buttonList;
    }

    public void setButtonList(List<ButtonInfoData> buttonList) {
        this.buttonList = buttonList;
    }
}
