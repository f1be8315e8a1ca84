/*
 * Holds one shop record, filled either by Gson through the @SerializedName keys and their
 * alternates, or by praseFromJson reading a JsonHelper key by key through the setters. Several
 * accessor pairs share a single field (pid, shopId, pos, imagesList). The shopName and carParName
 * setters mirror each other, so a name under either key gives a display name. A few getters derive
 * their result instead of returning the field: distance, comment rate and promote service id are
 * normalized to fixed-scale decimal strings and written back, the suspend text can be built from
 * start and end times, and the live flag combines a boolean with a count. Because those getters
 * change state, toString shows raw or normalized values depending on whether they have already
 * run.
 */
package cn.DorteMex.domain;

import android.text.TextUtils;

import cn.DorteMex.domain.store.DiscountInfo;
import cn.DorteMex.domain.store.MetalService;
import cn.DorteMex.domain.store.PriceInfo;
import cn.DorteMex.domain.store.StoreDetailBean.ShopTypeInfoBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.DateUtil;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Shop implements ListItem, whose praseFromJson and newObject it overrides; the rest is fields,
 * plain accessors and a few normalizing getters.
 */
public class Shop implements ListItem {

    /**
     * If the type is serializable, Java serialization compares this id with the one in a stored
     * instance, so changing it makes earlier serialized Shops unreadable.
     */
    private static final long serialVersionUID = 7446452692029130949L;

    /**
     * Gson fills this field from whichever of the four key spellings appears, and if several
     * appear the last one read wins. Gson writes the field directly, so shopName is not mirrored
     * on that path and getShopName relies on its fallback.
     */
    @SerializedName(value = "carParName", alternate = {"CarParName", "carparName", "CarparName"})
    private String carParName;
    private String shopName;
    /**
     * 距离
     */
    @SerializedName(value = "Distance", alternate = {"distance"})
    private String distance;
    @SerializedName("Grade")
    private String grade;

    @SerializedName("workTime")
    private String workTime;

    /**
     * Has no alternate key and is never set by praseFromJson. When it is non-empty,
     * getSuspendBusinessTime returns it in place of the range built from the start and end times.
     */
    private String suspendBusinessTime;

    @SerializedName("IsActive")
    private boolean active;

    @SerializedName(value = "Status", alternate = {"status"})
    private int status;
    @SerializedName("TireStatus")
    private int tireStatus;
    @SerializedName("ByStatus")
    private int byStatus;
    /**
     * businessStatus and businessStatusV2 carry no annotation, so both Gson and praseFromJson read
     * them from the lower camel keys businessStatus and businessStatusV2.
     */
    private int businessStatus;
    private int businessStatusV2;

    @SerializedName("MetalServices")
    private List<MetalService> metalServiceList;

    private String shopTip;
    @SerializedName("ActivityName")
    private String activityName;

    /**
     * Backs both getPID/setPID and getPid/setPid, so the two pairs are interchangeable.
     */
    @SerializedName(value = "Pid")
    private String pid;

    /**
     * Backs the PKID accessors as well as getShopId/setShopId. Gson reads it from shopId or
     * ShopId, whereas praseFromJson reads PKID first and uses ShopId only as a fallback.
     */
    @SerializedName(value = "shopId", alternate = {"ShopId"})
    private String shopId;

    @SerializedName(value = "address", alternate = {"Address"})
    private String address;

    /**
     * Shared by getPOS/setPOS and getPos/setPos.
     */
    @SerializedName(value = "POS", alternate = {"pos"})
    private String pos;

    @SerializedName(value = "PayType", alternate = {"payType"})
    private String payType;

    @SerializedName(value = "province", alternate = {"provinceName", "Province"})
    private String province;
    @SerializedName(value = "city", alternate = {"cityName", "City"})
    private String city;
    private String district;

    @SerializedName(value = "shopType", alternate = {"ShopType"})
    private int shopType;
    @SerializedName(value = "suspend", alternate = {"IsSuspend"})
    private boolean suspend;
    /**
     * Shared by getImages/setImages and getImagesList/setImagesList. The getters hand out the
     * stored list itself, so a caller's changes to it show up here.
     */
    @SerializedName(value = "Images", alternate = {"images"})
    private ArrayList<String> imagesList;

    @SerializedName(value = "ShopClassification", alternate = {"shopClassification", "classification"})
    private String shopClassification;
    /**
     * getInstallQuantity returns this only when installQuantityDesc is empty, and on that read it
     * replaces a null or empty value with "0".
     */
    @SerializedName(value = "InstallQuantity", alternate = "installQuantity")
    private String installQuantity;
    @SerializedName(value = "InstallQuantityDesc", alternate = "installQuantityDesc")
    private String installQuantityDesc;
    @SerializedName(value = "CommentTimes", alternate = "commentTimes")
    private String commentTimes;
    @SerializedName(value = "ShopLevel", alternate = "shopLevel")
    private int shopLevel;
    @SerializedName(value = "CommentRate", alternate = "commentRate")
    private String commentRate;
    /**
     * The primary JSON key is longitude, with lngBegin and LngBegin as alternates, while
     * praseFromJson reads only LngBegin. latBegin below follows the same pattern with latitude and
     * LatBegin.
     */
    @SerializedName(value = "longitude", alternate = {"lngBegin", "LngBegin"})
    private String lngBegin;
    @SerializedName(value = "latitude", alternate = {"latBegin", "LatBegin"})
    private String latBegin;

    @SerializedName("Price")
    private double price;
    @SerializedName(value = "ShopCertification", alternate = "shopCertification")
    private int shopCertification;
    private int shopRang;
    @SerializedName(value = "ShopImg", alternate = "imageUrl")
    private String shopImg;
    private int placeOrderStatus;
    private int visibility;

    private String variantID;
    @SerializedName(value = "Brand", alternate = "brand")
    private String brand;
    @SerializedName(value = "ShopLabel", alternate = "shopLabel")
    private List<cn.DorteMex.domain.store.ShopLabel> shopLabels;

    @SerializedName("NextDayArrival")
    private boolean nextDayArrival;

    @SerializedName("InstallNow")
    private boolean installNow;

    private int technicalLevel;

    /**
     * The JSON key SalesStrategyType fills promoteServiceType, and RootCategoryId and
     * RootCategoryName below fill the promote service id and name. praseFromJson reads the same
     * keys.
     */
    @SerializedName("SalesStrategyType")
    private String promoteServiceType;
    /**
     * Kept exactly as received. getPromoteServiceId rewrites it in place the first time it is
     * read.
     */
    @SerializedName("RootCategoryId")
    private String promoteServiceId;
    @SerializedName("RootCategoryName")
    private String promoteServiceName;
    @SerializedName("RootProductName")
    private String rootProductName;
    @SerializedName(value = "serviceType", alternate = "ServiceType")
    private int serviceType;
    private boolean clickPromoteService = false;
    private String orderServiceType;

    @SerializedName("Bookable")
    private boolean bookable;
    private String arrivalTime;

    @SerializedName("ShowTimelinessDateTime")
    private String showTimelinessDateTime;

    @SerializedName("IsStarShop")
    private boolean starShop;

    /**
     * praseFromJson does not read priceInfo, arrivalToday, discountInfo, bookable, paintType or
     * showTimelinessType, so on that path they keep their defaults unless a setter is called.
     */
    @SerializedName("PriceInfo")
    private PriceInfo priceInfo;
    @SerializedName("TodayArrival")
    private boolean arrivalToday;

    @SerializedName(value = "shopTypeLabel", alternate = "ShopTypeLabel")
    private ShopTypeLabel shopTypeLabel;

    @SerializedName("DiscountInfo")
    private DiscountInfo discountInfo;

    /**
     * Gson reads this from the key isHasSuperTechnician. Its accessors are isHasSuperTechnician
     * and setHasSuperTechnician.
     */
    private boolean isHasSuperTechnician;

    @SerializedName("SuspendStatus")
    private int suspendStatus;

    /**
     * 开始休息时间
     */
    @SerializedName(value = "StartSuspendBusinessTime", alternate = "SuspendStartDateTime")
    private String startSuspendBusinessTime;

    /**
     * 结束休息时间
     */
    @SerializedName(value = "EndSuspendBusinessTime", alternate = "SuspendEndDateTime")
    private String endSuspendBusinessTime;

    @SerializedName("JumpUrl")
    private String jumpUrl;

    @SerializedName("HideCommentRate")
    private boolean hideCommentRate;

    @SerializedName("ShowTimelinessType")
    private int showTimelinessType;

    /**
     * praseFromJson does not set this; it changes only through setShowLabel or a Gson key named
     * isShowLabel.
     */
    private boolean isShowLabel;

    @SerializedName("SupportModify")
    private boolean supportModify;

    private String labelType;

    private String showDistance;

    /**
     * Filled from the JSON key IsARShow and exposed as isARShow/setARShow.
     */
    @SerializedName("IsARShow")
    private boolean isARShow;

    private String labelTypeName;

    private boolean expandLabels;

    private ShopTypeInfoBean shopTypeInfo;

    /**
     * isOpenLive() combines this count with the boolean isOpenLive below: a set flag or a count
     * above zero reports live.
     */
    @SerializedName("OpenLive")
    private int openLive;

    /**
     * Written only by setOpenLive(boolean); the int overload writes the count above instead.
     */
    private boolean isOpenLive;
    // 是否隐藏门店首页列表标签，true 隐藏
    @SerializedName(value = "IsHideShopTypeLabel", alternate = "isHideShopTypeLabel")
    private boolean hideShopTypeLabel;
    @SerializedName("StartBusinessTime")
    private String startBusinessTime;

    @SerializedName("ModuleTitle")
    private String moduleTitle;

    private ShopSatisfactionInfoBean satisfactionInfoModel;

    @SerializedName("OrderCount")
    private String orderCount;

    @SerializedName(value = "telephone", alternate = "Telephone")
    private String telephone;

    private boolean checkStatus;

    private ShopLabelDetail effectiveLabel;

    @SerializedName("PaintType")
    private String paintType;

    /**
     * Filled by praseFromJson from the tags array, and by Gson from a key named tags.
     */
    private List<String> tags;

    public boolean isShowLabel() {
        return isShowLabel;
    }

    public void setShowLabel(boolean showLabel) {
        isShowLabel = showLabel;
    }

    public boolean isHideCommentRate() {
        return hideCommentRate;
    }

    public void setHideCommentRate(boolean hideCommentRate) {
        this.hideCommentRate = hideCommentRate;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getShopTip() {
        return shopTip;
    }

    public void setShopTip(String shopTip) {
        this.shopTip = shopTip;
    }

    public String getCarParName() {
        return carParName;
    }

    // carParName and shopName are kept in sync whenever a non-empty value is set
    public void setCarParName(String carParName) {
        // An empty or null value still overwrites carParName below but leaves shopName alone. For
        // example, setShopName("A") followed by setCarParName("") leaves getShopName() returning
        // "A".
        if (!TextUtils.isEmpty(carParName)) {
            this.shopName = carParName;
        }
        this.carParName = carParName;
    }

    /**
     * This lowercase-p spelling delegates to setShopName, which sets shopName and, when the value
     * is non-empty, carParName too. praseFromJson uses this one.
     */
    public void setCarparName(String carparName) {
        this.setShopName(carparName);
    }

    /**
     * Normalizes distance to a two-decimal string and stores it back in the field, so later calls
     * and toString see the formatted value. For example "1.235" becomes "1.24", "2" becomes
     * "2.00", and null or empty becomes "0.00".
     */
    public String getDistance() {
        try {
            // Null counts as empty here, so a missing distance takes the zero path instead of
            // reaching parseDouble.
            if (TextUtils.isEmpty(distance)) {
                distance = "0";
            }
            // Any value that parses to zero, such as "0", "0.0" or "-0", is rewritten as "0.00"
            // before rounding.
            if (Double.valueOf(Double.parseDouble(distance)) == 0) {
                distance = "0.00";
            }
        } catch (Exception e) {
            // A string that parseDouble rejects, such as "abc", is reported through DTReportAPI,
            // printed, and replaced by "0.00", so the BigDecimal step below gets a parseable
            // value.
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
            distance = "0.00";
        }
        // Rounds HALF_UP at scale 2, so a non-zero "0.004" still ends as "0.00" and "3.005"
        // becomes "3.01".
        distance = new BigDecimal(distance).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * Resolves the text in order: an explicit suspendBusinessTime first, then a range built from
     * the start and end times, and otherwise the empty or null field itself.
     */
    public String getSuspendBusinessTime() {
        if (!TextUtils.isEmpty(suspendBusinessTime)) {
            return suspendBusinessTime;
        } else if (!TextUtils.isEmpty(startSuspendBusinessTime) && !TextUtils.isEmpty(endSuspendBusinessTime)) {
            // Both ends must be non-empty; each goes through DateUtil.formatDate and the two are
            // joined with "至". A start time without an end, or the reverse, gives no range.
            return DateUtil.formatDate(startSuspendBusinessTime) + "至" + DateUtil.formatDate(endSuspendBusinessTime);
        } else {
            // Reached only when suspendBusinessTime is null or empty and no complete range exists,
            // so this returns that null or empty value.
            return suspendBusinessTime;
        }

    }

    public void setSuspendBusinessTime(String suspendBusinessTime) {
        this.suspendBusinessTime = suspendBusinessTime;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getPID() {
        return pid;
    }

    public void setPID(String pid) {
        this.pid = pid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPKID() {
        return shopId;
    }

    public void setPKID(String shopId) {
        this.shopId = shopId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPOS() {
        return pos;
    }

    public void setPOS(String pos) {
        this.pos = pos;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    /**
     * payType, province and city are returned through TextUtil.nullToEmpty, while district and
     * most other string getters return the field unchanged.
     */
    public String getPayType() {
        return TextUtil.nullToEmpty(payType);
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getProvince() {
        return TextUtil.nullToEmpty(province);
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return TextUtil.nullToEmpty(city);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public boolean isSuspend() {
        return suspend;
    }

    public void setSuspend(boolean suspend) {
        this.suspend = suspend;
    }

    public ArrayList<String> getImages() {
        return imagesList;
    }

    public void setImages(ArrayList<String> imagesList) {
        this.imagesList = imagesList;
    }

    public String getShopClassification() {
        return shopClassification;
    }

    public void setShopClassification(String shopClassification) {
        this.shopClassification = shopClassification;
    }

    /**
     * Prefers installQuantityDesc whenever it is non-empty, and only otherwise returns the raw
     * quantity, storing "0" back when that is null or empty. For example, desc "over 1000" with
     * quantity "1200" yields "over 1000", and an empty desc with a null quantity yields "0".
     */
    public String getInstallQuantity() {
        if (!TextUtils.isEmpty(installQuantityDesc)) {
            return installQuantityDesc;
        }
        if (TextUtils.isEmpty(installQuantity)) {
            installQuantity = "0";
        }
        return installQuantity;
    }

    public void setInstallQuantity(String installQuantity) {
        this.installQuantity = installQuantity;
    }

    public String getInstallQuantityDesc() {
        return installQuantityDesc;
    }

    public void setInstallQuantityDesc(String installQuantityDesc) {
        this.installQuantityDesc = installQuantityDesc;
    }

    public String getCommentTimes() {
        return commentTimes;
    }

    public void setCommentTimes(String commentTimes) {
        this.commentTimes = commentTimes;
    }

    public int getShopLevel() {
        return shopLevel;
    }

    public void setShopLevel(int shopLevel) {
        this.shopLevel = shopLevel;
    }

    /**
     * Applies the same normalization as getDistance to commentRate and writes it back. For example
     * "98.5" becomes "98.50", and empty or unparsable input becomes "0.00".
     */
    public String getCommentRate() {
        try {
            if (TextUtils.isEmpty(commentRate)) {
                commentRate = "0";
            }
            if (Double.valueOf(Double.parseDouble(commentRate)) == 0) {
                commentRate = "0.00";
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
            commentRate = "0.00";
        }
        commentRate = new BigDecimal(commentRate).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        return commentRate;
    }

    public void setCommentRate(String commentRate) {
        this.commentRate = commentRate;
    }

    public String getLngBegin() {
        return lngBegin;
    }

    public void setLngBegin(String lngBegin) {
        this.lngBegin = lngBegin;
    }

    public String getLatBegin() {
        return latBegin;
    }

    public void setLatBegin(String latBegin) {
        this.latBegin = latBegin;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getShopCertification() {
        return shopCertification;
    }

    public void setShopCertification(int shopCertification) {
        this.shopCertification = shopCertification;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTireStatus() {
        return tireStatus;
    }

    public void setTireStatus(int tireStatus) {
        this.tireStatus = tireStatus;
    }

    public int getByStatus() {
        return byStatus;
    }

    public void setByStatus(int byStatus) {
        this.byStatus = byStatus;
    }

    /**
     * 1 means the shop is not open for business yet ("opening soon").
     */
    public int getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(int businessStatus) {
        this.businessStatus = businessStatus;
    }

    public int getBusinessStatusV2() {
        return businessStatusV2;
    }

    public void setBusinessStatusV2(int businessStatusV2) {
        this.businessStatusV2 = businessStatusV2;
    }

    public String getVariantID() {
        return variantID;
    }

    public void setVariantID(String variantID) {
        this.variantID = variantID;
    }

    public int getShopRang() {
        return shopRang;
    }

    public void setShopRang(int shopRang) {
        this.shopRang = shopRang;
    }

    public String getShopImg() {
        return shopImg;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public DiscountInfo getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(DiscountInfo discountInfo) {
        this.discountInfo = discountInfo;
    }

    public boolean isHasSuperTechnician() {
        return isHasSuperTechnician;
    }

    public void setHasSuperTechnician(boolean isHasSuperTechnician) {
        this.isHasSuperTechnician = isHasSuperTechnician;
    }

    public ShopTypeLabel getShopTypeLabel() {
        return shopTypeLabel;
    }

    public void setShopTypeLabel(ShopTypeLabel shopTypeLabel) {
        this.shopTypeLabel = shopTypeLabel;
    }

    // normalizes the id to a one-decimal string, "0.00" before rounding when empty, zero or unparsable
    public String getPromoteServiceId() {
        try {
            if (TextUtils.isEmpty(promoteServiceId)) {
                promoteServiceId = "0";
            }
            if (Double.valueOf(Double.parseDouble(promoteServiceId)) == 0) {
                promoteServiceId = "0.00";
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
            promoteServiceId = "0.00";
        }
        // Rounds HALF_UP at scale 1. For example "12" becomes "12.0", "3.45" becomes "3.5", and
        // the "0.00" fallback ends up as "0.0".
        promoteServiceId = new BigDecimal(promoteServiceId).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        return promoteServiceId;
    }

    public void setPromoteServiceId(String promoteServiceId) {
        this.promoteServiceId = promoteServiceId;
    }

    public String getPromoteServiceName() {
        return promoteServiceName;
    }

    public void setPromoteServiceName(String promoteServiceName) {
        this.promoteServiceName = promoteServiceName;
    }

    public String getPromoteServiceType() {
        return promoteServiceType;
    }

    public void setPromoteServiceType(String promoteServiceType) {
        this.promoteServiceType = promoteServiceType;
    }

    public boolean isClickPromoteService() {
        return clickPromoteService;
    }

    public void setClickPromoteService(boolean clickPromoteService) {
        this.clickPromoteService = clickPromoteService;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getTechnicalLevel() {
        return technicalLevel;
    }

    public void setTechnicalLevel(int technicalLevel) {
        this.technicalLevel = technicalLevel;
    }

    public int getPlaceOrderStatus() {
        return placeOrderStatus;
    }

    public void setPlaceOrderStatus(int placeOrderStatus) {
        this.placeOrderStatus = placeOrderStatus;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public boolean isNextDayArrival() {
        return nextDayArrival;
    }

    public void setNextDayArrival(boolean nextDayArrival) {
        this.nextDayArrival = nextDayArrival;
    }

    public boolean isInstallNow() {
        return installNow;
    }

    public void setInstallNow(boolean installNow) {
        this.installNow = installNow;
    }

    public List<MetalService> getMetalServiceList() {
        return metalServiceList;
    }

    public void setMetalServiceList(List<MetalService> metalServiceList) {
        this.metalServiceList = metalServiceList;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    /**
     * Falls back to carParName when shopName is null or empty, which covers Gson-filled instances
     * where only a carParName key was present.
     */
    public String getShopName() {
        if (TextUtils.isEmpty(shopName)) {
            return carParName;
        } else {
            return shopName;
        }
    }

    /**
     * Mirrors setCarParName: a non-empty name is copied into carParName, while an empty or null
     * one replaces only shopName, after which getShopName falls back to carParName.
     */
    public void setShopName(String shopName) {
        if (!TextUtils.isEmpty(shopName)) {
            this.carParName = shopName;
        }
        this.shopName = shopName;
    }

    /**
     * Fills this instance from a JsonHelper as the ListItem path alongside Gson. Every value
     * passes through its setter, so name mirroring and the shared shopId field apply. Distance,
     * comment rate and promote service id are stored raw and are normalized only when their
     * getters run.
     */
    @Override
    public void praseFromJson(JsonHelper json) {
        setActivityName(json.getString("ActivityName"));
        setMetalServiceList(json.getItemListField("MetalServices", new MetalService()));
        setStarShop(json.getBoolean("IsStarShop"));
        setNextDayArrival(json.getBoolean("NextDayArrival"));
        // PKID is read first, and ShopId is consulted only when that left shopId empty. setShopId
        // writes through setPKID into the same field.
        setPKID(json.getString("PKID"));
        if (TextUtils.isEmpty(shopId)) {
            setShopId(json.getString("ShopId"));
        }
        setAddress(json.getString("Address"));
        setPOS(json.getString("POS"));
        setPayType(json.getString("PayType"));
        setProvince(json.getString("Province"));
        setCity(json.getString("City"));
        // Reads CarParName, and only if that is empty reads CarparName instead. The value goes
        // through setCarparName, so a non-empty name lands in both shopName and carParName, while
        // an empty one sets only shopName.
        setCarparName(json.getString(TextUtils.isEmpty(json.getString("CarParName")) ? "CarparName" : "CarParName"));
        setShopType(json.getInt("ShopType"));
        setSuspend(json.getBoolean("IsSuspend"));
        setImages(json.getStringArray("Images"));
        setShopClassification(json.getString("ShopClassification"));
        setInstallQuantity(json.getString("InstallQuantity"));
        setShopLevel(json.getInt("ShopLevel"));
        setCommentRate(json.getString("CommentRate"));
        setCommentTimes(json.getString("CommentTimes"));
        setDistance(json.getString("Distance"));

        setLatBegin(json.getString("LatBegin"));
        setLngBegin(json.getString("LngBegin"));
        setPrice(json.getDouble("Price"));
        setShopCertification(json.getInt("ShopCertification"));
        setBrand(json.getString("Brand"));
        setStatus(json.getInt("Status"));
        setTireStatus(json.getInt("TireStatus"));
        setByStatus(json.getInt("ByStatus"));

        setServiceType(json.getInt("ServiceType"));
        setTelephone(json.getString("Telephone"));
        setGrade(json.getString("Grade"));
        setShopImg(json.getString("ShopImg"));
        setOrderCount(json.getString("OrderCount"));
        setWorkTime(json.getString("WorkTime"));
        setActive(json.getBoolean("IsActive"));
        setPromoteServiceName(json.getString("RootCategoryName"));
        setPromoteServiceType(json.getString("SalesStrategyType"));
        setPromoteServiceId(json.getString("RootCategoryId"));
        setPID(json.getString("Pid"));
        setInstallNow(json.getBoolean("InstallNow"));
        setShopLabels(json.getList("ShopLabel", new cn.DorteMex.domain.store.ShopLabel()));
        setRootProductName(json.getString("RootProductName"));
        // These two use lower camel keys, unlike the capitalized keys used for most fields here,
        // so a capitalized BusinessStatus key would not be picked up.
        setBusinessStatus(json.getInt("businessStatus"));
        setBusinessStatusV2(json.getInt("businessStatusV2"));
        // json.getInt selects the int overload of setOpenLive, so this fills the OpenLive count,
        // not the boolean flag.
        setOpenLive(json.getInt("OpenLive"));
        setHideShopTypeLabel(json.getBoolean("IsHideShopTypeLabel"));
        setModuleTitle(json.getString("ModuleTitle"));
        setSupportModify(json.getBoolean("SupportModify"));
        setSuspendStatus(json.getInt("SuspendStatus"));
        setStartBusinessTime(json.getString("StartBusinessTime"));
        // Prefers EndSuspendBusinessTime, then SuspendEndDateTime, then an empty string. Together
        // with the start time below, this feeds the range in getSuspendBusinessTime.
        setEndSuspendBusinessTime(json.hasKey("EndSuspendBusinessTime")
                ? json.getString("EndSuspendBusinessTime")
                : (json.hasKey("SuspendEndDateTime") ? json.getString("SuspendEndDateTime") : ""));
        // Uses the same preference order for the start: StartSuspendBusinessTime, then
        // SuspendStartDateTime, then an empty string.
        setStartSuspendBusinessTime(json.hasKey("StartSuspendBusinessTime")
                ? json.getString("StartSuspendBusinessTime")
                : (json.hasKey("SuspendStartDateTime") ? json.getString("SuspendStartDateTime") : ""));
        setJumpUrl(json.getString("JumpUrl"));
        setHideCommentRate(json.getBoolean("HideCommentRate"));
        // labelTypeName, arrivalTime, checkStatus and tags are read from lower camel keys.
        setLabelTypeName(json.getString("labelTypeName"));
        setArrivalTime(json.getString("arrivalTime"));
        setCheckStatus(json.getBoolean("checkStatus"));
        setTags(json.getStringArray("tags"));
    }

    public boolean isStarShop() {
        return starShop;
    }

    public void setStarShop(boolean starShop) {
        this.starShop = starShop;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public List<cn.DorteMex.domain.store.ShopLabel> getShopLabels() {
        return shopLabels;
    }

    public void setShopLabels(List<cn.DorteMex.domain.store.ShopLabel> shopLabels) {
        this.shopLabels = shopLabels;
    }

    public String getRootProductName() {
        return rootProductName;
    }

    public void setRootProductName(String rootProductName) {
        this.rootProductName = rootProductName;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(PriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    public boolean isArrivalToday() {
        return arrivalToday;
    }

    public void setArrivalToday(boolean arrivalToday) {
        this.arrivalToday = arrivalToday;
    }

    public int getSuspendStatus() {
        return suspendStatus;
    }

    public void setSuspendStatus(int suspendStatus) {
        this.suspendStatus = suspendStatus;
    }

    public String getStartSuspendBusinessTime() {
        return startSuspendBusinessTime;
    }

    public void setStartSuspendBusinessTime(String startSuspendBusinessTime) {
        this.startSuspendBusinessTime = startSuspendBusinessTime;
    }

    public String getEndSuspendBusinessTime() {
        return endSuspendBusinessTime;
    }

    public void setEndSuspendBusinessTime(String endSuspendBusinessTime) {
        this.endSuspendBusinessTime = endSuspendBusinessTime;
    }

    public String getStartBusinessTime() {
        return startBusinessTime;
    }

    public void setStartBusinessTime(String startBusinessTime) {
        this.startBusinessTime = startBusinessTime;
    }

    public boolean isBookable() {
        return bookable;
    }

    public void setBookable(boolean bookable) {
        this.bookable = bookable;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getShowTimelinessDateTime() {
        return showTimelinessDateTime;
    }

    public void setShowTimelinessDateTime(String showTimelinessDateTime) {
        this.showTimelinessDateTime = showTimelinessDateTime;
    }

    public int getShowTimelinessType() {
        return showTimelinessType;
    }

    public void setShowTimelinessType(int showTimelinessType) {
        this.showTimelinessType = showTimelinessType;
    }

    public String getPaintType() {
        return paintType;
    }

    public void setPaintType(String paintType) {
        this.paintType = paintType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getOrderServiceType() {
        return orderServiceType;
    }

    public void setOrderServiceType(String orderServiceType) {
        this.orderServiceType = orderServiceType;
    }

    public boolean isSupportModify() {
        return supportModify;
    }

    public void setSupportModify(boolean supportModify) {
        this.supportModify = supportModify;
    }

    public String getLabelType() {
        return labelType;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public String getShowDistance() {
        return showDistance;
    }

    public void setShowDistance(String showDistance) {
        this.showDistance = showDistance;
    }

    public boolean isARShow() {
        return isARShow;
    }

    public void setARShow(boolean ARShow) {
        this.isARShow = ARShow;
    }

    public String getLabelTypeName() {
        return labelTypeName;
    }

    public void setLabelTypeName(String labelTypeName) {
        this.labelTypeName = labelTypeName;
    }

    public boolean isExpandLabels() {
        return expandLabels;
    }

    public void setExpandLabels(boolean expandLabels) {
        this.expandLabels = expandLabels;
    }

    public ShopTypeInfoBean getShopTypeInfo() {
        return shopTypeInfo;
    }

    public void setShopTypeInfo(ShopTypeInfoBean shopTypeInfo) {
        this.shopTypeInfo = shopTypeInfo;
    }

    /**
     * Reads the same field as getPKID.
     */
    public String getShopId() {
        return shopId;
    }

    /**
     * Delegates to setPKID, so PKID and shopId can never hold different values.
     */
    public void setShopId(String shopId) {
        this.setPKID(shopId);
    }

    public int getOpenLive() {
        return openLive;
    }

    public void setOpenLive(int openLive) {
        this.openLive = openLive;
    }

    public boolean isHideShopTypeLabel() {
        return hideShopTypeLabel;
    }

    public void setHideShopTypeLabel(boolean hideShopTypeLabel) {
        this.hideShopTypeLabel = hideShopTypeLabel;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public ArrayList<String> getImagesList() {
        return imagesList;
    }

    public void setImagesList(ArrayList<String> imagesList) {
        this.imagesList = imagesList;
    }

    public ShopLabelDetail getEffectiveLabel() {
        return effectiveLabel;
    }

    public void setEffectiveLabel(ShopLabelDetail effectiveLabel) {
        this.effectiveLabel = effectiveLabel;
    }

    /**
     * An instance parsed with OpenLive 2 reports live even though the boolean was never set. With
     * OpenLive 0 or a negative count and the flag false, it reports not live.
     */
    public boolean isOpenLive() {
        return isOpenLive || openLive > 0;
    }

    /**
     * This boolean overload writes isOpenLive, not the count, so getOpenLive is unaffected by it.
     */
    public void setOpenLive(boolean openLive) {
        isOpenLive = openLive;
    }

    public ShopSatisfactionInfoBean getSatisfactionInfoModel() {
        return satisfactionInfoModel;
    }

    public void setSatisfactionInfoModel(ShopSatisfactionInfoBean satisfactionInfoModel) {
        this.satisfactionInfoModel = satisfactionInfoModel;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Reads fields directly rather than through the normalizing getters, so distance, commentRate
     * and promoteServiceId appear raw until their getters have run. shopName, district and the
     * suspend times, among others, are not printed.
     */
    @Override
    public String toString() {
        return "Shop{" +
                "activityName='" + activityName + '\'' +
                ", metalServiceList=" + metalServiceList +
                ", starShop=" + starShop +
                ", pid='" + pid + '\'' +
                ", shopId='" + shopId + '\'' +
                ", address='" + address + '\'' +
                ", pos='" + pos + '\'' +
                ", payType='" + payType + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", carParName='" + carParName + '\'' +
                ", shopType=" + shopType +
                ", suspend=" + suspend +
                ", imagesList=" + imagesList +
                ", shopClassification='" + shopClassification + '\'' +
                ", installQuantity='" + installQuantity + '\'' +
                ", commentTimes='" + commentTimes + '\'' +
                ", shopLevel=" + shopLevel +
                ", commentRate='" + commentRate + '\'' +
                ", distance='" + distance + '\'' +
                ", lngBegin='" + lngBegin + '\'' +
                ", latBegin='" + latBegin + '\'' +
                ", shopCertification=" + shopCertification +
                ", brand='" + brand + '\'' +
                ", status=" + status +
                ", tireStatus=" + tireStatus +
                ", byStatus=" + byStatus +
                ", rootProductName='" + rootProductName + '\'' +
                ", promoteServiceName='" + promoteServiceName + '\'' +
                ", promoteServiceType='" + promoteServiceType + '\'' +
                ", promoteServiceId='" + promoteServiceId + '\'' +
                ", shopLabels=" + shopLabels +
                ", installNow=" + installNow +
                ", nextDayArrival=" + nextDayArrival +
                ", arrivalToday=" + arrivalToday +
                ", telephone='" + telephone + '\'' +
                ", serviceType=" + serviceType +
                ", grade='" + grade + '\'' +
                ", workTime='" + workTime + '\'' +
                ", active=" + active +
                ", price=" + price +
                ", variantID='" + variantID + '\'' +
                ", shopImg='" + shopImg + '\'' +
                ", orderCount='" + orderCount + '\'' +
                ", moduleTitle='" + moduleTitle + '\'' +
                ", businessStatusV2=" + businessStatusV2 +
                ", clickPromoteService=" + clickPromoteService +
                ", expandLabels=" + expandLabels +
                ", openLive=" + openLive +
                ", isARShow=" + isARShow +
                ", hideShopTypeLabel=" + hideShopTypeLabel +
                ", supportModify=" + supportModify +
                '}';
    }

    /**
     * Returns a new, empty Shop; nothing is copied from this instance.
     */
    @Override
    public Shop newObject() {
        return new Shop();
    }

    /**
     * Static accessor for the serialization id declared at the top of the class.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
