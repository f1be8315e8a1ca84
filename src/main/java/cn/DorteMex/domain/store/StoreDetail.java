/*
 * Holds one store's detail record as a Serializable bean parsed by Gson. It covers contact and
 * location fields, image lists, service and shop type codes, suspension data, statistics, level
 * and type-label objects, and a business status code. The fields are split around the methods,
 * with shopLevel, the coordinates, classification, businessStatus and shopTypeLabel declared at
 * the end; Java treats them the same wherever they sit. Each accessor reads or writes one field,
 * and lists are passed by reference. The suspension state comes in three parts: a flag, a status
 * code, and a start and end time. The code stores these independently and never checks them
 * against each other.
 */
package cn.DorteMex.domain.store;

import cn.DorteMex.domain.ShopLevel;
import cn.DorteMex.domain.ShopTypeLabel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Doc: 门店详情
 */
public class StoreDetail implements Serializable {


    /**
     * Fixed, so Java serialization keeps treating stored instances as the same class when fields
     * are added; changing it makes previously serialized data fail to load.
     */
    private static final long serialVersionUID = 8118246983849421394L;
    // 门店Id
    @SerializedName("ShopId")
    private String shopId;
    // 门店地址
    @SerializedName("Address")
    private String address;
    // 门店电话
    @SerializedName("Teleshop")
    private String telephone;
    // 营业时间
    @SerializedName("WorkTime")
    private String workTime;
    // 车品牌名称
    @SerializedName("CarparName")
    private String carparName;
    // 服务类型
    @SerializedName("ServiceType")
    private int serviceType;
    // 门店类型
    @SerializedName("ShopType")
    private int shopType;
    // 门店地图位置
    @SerializedName("POS")
    private String pos;
    // 门店轮播图
    @SerializedName("Images")
    private ArrayList<String> imageList;
    // 头图
    @SerializedName("HeaderImage")
    private String headerImage;
    // 详情页的显示图
    @SerializedName("ShopImages")
    private ArrayList<String> shopImageList;
    /**
     * The field is named isSuspend, so the accessors are isSuspend and setSuspend, while the JSON
     * key stays "IsSuspend".
     */
    @SerializedName("IsSuspend")
    private boolean isSuspend;
    @SerializedName("SuspendStatus")
    private int suspendStatus;
    /**
     * The key "Statisticses" maps to this field named statistics; the getter and setter follow the
     * field name.
     */
    @SerializedName("Statisticses")
    private List<Statisticses> statistics;
    /**
     * Gson fills this from either "StartSuspendBusinessTime" or "SuspendStartDateTime", so both
     * response shapes map to one field; the time stays an unparsed String.
     */
    @SerializedName(value = "StartSuspendBusinessTime", alternate = "SuspendStartDateTime")
    private String startSuspendBusinessTime;
    /**
     * Uses the same two-key mapping as the start time, with "SuspendEndDateTime" as the alternate.
     */
    @SerializedName(value = "EndSuspendBusinessTime", alternate = "SuspendEndDateTime")
    private String endSuspendBusinessTime;

    public String getAddress() {
        return address;
    }

    /**
     * Returns the code declared near the end of the class; the value is 0 both for normal business
     * and when the key is missing.
     */
    public int getBusinessStatus() {
        return businessStatus;
    }

    public String getCarparName() {
        return carparName;
    }

    public String getEndSuspendBusinessTime() {
        return endSuspendBusinessTime;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public String getLatBegin() {
        return latBegin;
    }

    public String getLngBegin() {
        return lngBegin;
    }

    public String getPos() {
        return pos;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getShopId() {
        return shopId;
    }

    public ArrayList<String> getShopImageList() {
        return shopImageList;
    }

    public ShopLevel getShopLevel() {
        return shopLevel;
    }

    public int getShopType() {
        return shopType;
    }

    public ShopTypeLabel getShopTypeLabel() {
        return shopTypeLabel;
    }

    public String getStartSuspendBusinessTime() {
        return startSuspendBusinessTime;
    }

    public List<Statisticses> getStatistics() {
        return statistics;
    }

    public int getSuspendStatus() {
        return suspendStatus;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getWorkTime() {
        return workTime;
    }

    public boolean isSuspend() {
        return isSuspend;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessStatus(int businessStatus) {
        this.businessStatus = businessStatus;
    }

    public void setCarparName(String carparName) {
        this.carparName = carparName;
    }

    public void setEndSuspendBusinessTime(String endSuspendBusinessTime) {
        this.endSuspendBusinessTime = endSuspendBusinessTime;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public void setLatBegin(String latBegin) {
        this.latBegin = latBegin;
    }

    public void setLngBegin(String lngBegin) {
        this.lngBegin = lngBegin;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopImageList(ArrayList<String> shopImageList) {
        this.shopImageList = shopImageList;
    }

    public void setShopLevel(ShopLevel shopLevel) {
        this.shopLevel = shopLevel;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public void setShopTypeLabel(ShopTypeLabel shopTypeLabel) {
        this.shopTypeLabel = shopTypeLabel;
    }

    public void setStartSuspendBusinessTime(String startSuspendBusinessTime) {
        this.startSuspendBusinessTime = startSuspendBusinessTime;
    }

    public void setStatistics(List<Statisticses> statistics) {
        this.statistics = statistics;
    }

    /**
     * The parameter is named suspend, so the plain assignment reaches the field without this.
     */
    public void setSuspend(boolean suspend) {
        isSuspend = suspend;
    }

    public void setSuspendStatus(int suspendStatus) {
        this.suspendStatus = suspendStatus;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    /**
     * Lists most fields but leaves out suspendStatus, both suspend times and shopTypeLabel; null
     * fields print as "null".
     */
    @Override
    public String toString() {
        return "StoreDetail{" +
                "shopId='" + shopId + '\'' +
                ", address='" + address + '\'' +
                ", telephone='" + telephone + '\'' +
                ", workTime='" + workTime + '\'' +
                ", carparName='" + carparName + '\'' +
                ", serviceType=" + serviceType +
                ", shopType=" + shopType +
                ", pos='" + pos + '\'' +
                ", imageList=" + imageList +
                ", headerImage='" + headerImage + '\'' +
                ", shopImageList=" + shopImageList +
                ", isSuspend=" + isSuspend +
                ", statistics=" + statistics +
                ", shopLevel=" + shopLevel +
                ", lngBegin='" + lngBegin + '\'' +
                ", latBegin='" + latBegin + '\'' +
                ", shopClassification='" + shopClassification + '\'' +
                ", businessStatus=" + businessStatus +
                '}';
    }

    /**
     * Null when the response has no "ShopLevel" key. The coordinate fields that follow are Strings
     * that nothing here parses, so any format passes through.
     */
    @SerializedName("ShopLevel")
    private ShopLevel shopLevel;
    /**
     * 经度
     */
    @SerializedName("LngBegin")
    private String lngBegin;

    /**
     * 纬度
     */
    @SerializedName("LatBegin")
    private String latBegin;
    /**
     * 门店分类
     */
    @SerializedName("ShopClassification")
    private String shopClassification;
    /**
     * 营业状态 0-正常营业，1-即将结束营业 2-恢复营业
     */
    @SerializedName("BusinessStatus")
    private int businessStatus;

    /**
     * Like shopLevel, a nested object that stays null when its key is missing.
     */
    @SerializedName("ShopTypeLabel")
    private ShopTypeLabel shopTypeLabel;

    /**
     * Static accessor that only returns the constant above.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
