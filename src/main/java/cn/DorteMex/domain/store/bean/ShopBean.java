/*
 * Holds one shop's data: location, ratings, price, labels, business and suspension times. Gson
 * fills it through each field's @SerializedName value or alternates, or through the bare field
 * name when there is none. praseFromJson fills it from a JsonHelper, calling the setters one key
 * at a time. The two paths spell some keys differently: Gson reads shopId and workTime, while
 * praseFromJson reads PKID and WorkTime, so some values depend on which path built the object.
 * getDistance, getCommentRate, getPromoteServiceId and getInstallQuantity normalize their text and
 * write it back into the field, so after the first call the field itself holds the normalized
 * form.
 */
package cn.DorteMex.domain.store.bean;

import android.text.TextUtils;

import cn.DorteMex.domain.ShopTypeLabel;
import cn.DorteMex.domain.store.DiscountInfo;
import cn.DorteMex.domain.store.MetalService;
import cn.DorteMex.domain.store.PriceInfo;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShopBean implements ListItem {
    /**
     * The same literal is returned by getSerialVersionUID at the end of the class, so a change
     * here must be repeated there.
     */
    private static final long serialVersionUID = 7446452692029130949L;
    /**
     * These three have no annotation, so Gson matches them only by their exact field names.
     * getProvince and getCity turn null into an empty string through TextUtil.nullToEmpty, but
     * getAddress returns the raw field.
     */
    private String address, city, province;
    /**
     * Gson writes this field under the value name and, when reading, accepts the value or either
     * alternate. So "ShopClassification", "shopClassification" and "classification" all land here.
     */
    @SerializedName(alternate = {"shopClassification", "classification"},value = "ShopClassification")
    private String shopClassification;
    @SerializedName(alternate = {"commentTimes"},value = "CommentTimes")
    private String commentTimes;
    /**
     * Kept as text rather than a number. getCommentRate parses it, rounds it to two decimals and
     * stores the result back here.
     */
    @SerializedName(alternate = {"commentRate"},value = "CommentRate")
    private String commentRate;
    private String latitude;
    private String longitude;
    @SerializedName(alternate = {"pos"},value = "POS")
    private String pos;
    private String shopId;
    /**
     * carParName is the field behind the shop name. getShopName and getCarParName both read it,
     * and setShopName, setCarParName and setCarparName all write it.
     */
    private String district , shopTip, carParName;
    private int shopType ;
    private boolean suspend;
    @SerializedName(alternate = {"images"},value = "Images")
    private ArrayList<String> imagesList;
    /**
     * Not annotated and not read by praseFromJson, so on that path it keeps its default 0 unless
     * setShopRang is called.
     */
    private int shopRang;
    @SerializedName(alternate = {"status"},value = "Status")
    private int status;
    /**
     * Unlike most annotated fields, TireStatus and ByStatus have no alternates, so a lowercase key
     * is ignored by Gson.
     */
    @SerializedName("TireStatus")
    private int tireStatus;
    @SerializedName("ByStatus")
    private int byStatus;
    @SerializedName(alternate = {"shopCertification"},value = "ShopCertification")
    private int shopCertification;
    @SerializedName(alternate = {"shopLevel"},value = "ShopLevel")
    private int shopLevel;
    /**
     * Distance as text. getDistance normalizes it to exactly two decimals, replaces anything
     * unparsable with "0.00", and overwrites this field with the result.
     */
    @SerializedName(alternate = {"distance"},value = "Distance")
    private String distance;
    @SerializedName("Price")
    private double price;
    /**
     * praseFromJson does not read variantID, visibility, paintType or technicalLevel, so on that
     * path those keep their defaults unless their setters are called.
     */
    private String variantID;
    @SerializedName(alternate = {"imageUrl"},value = "ShopImg")
    private String shopImg;
    /**
     * Set only through setOrderServiceType in the shown code. It is separate from the int
     * serviceType below, which praseFromJson reads from the "serviceType" key.
     */
    private String orderServiceType;
    private int serviceType;
    private String telephone;
    @SerializedName("Grade")
    private String grade;
    private String workTime;
    @SerializedName("OrderCount")
    private String orderCount;
    private int visibility;
    @SerializedName(alternate = {"brand"},value = "Brand")
    private String brand;
    @SerializedName("IsActive")
    private boolean active;
    private String activityName;
    @SerializedName(alternate = {"payType"},value = "PayType")
    private String payType;
    private String paintType;
    private List<MetalService> metalServiceList;
    private int technicalLevel;

    @SerializedName("Pid")
    private String pid;
    @SerializedName("RootProductName")
    private String rootProductName;
    /**
     * The promoteService fields are bound to RootCategoryName, SalesStrategyType and
     * RootCategoryId, and praseFromJson reads the same three keys.
     */
    @SerializedName("RootCategoryName")
    private String promoteServiceName;
    @SerializedName("SalesStrategyType")
    private String promoteServiceType;
    /**
     * Although bound to an id key, getPromoteServiceId returns this as a number rounded to one
     * decimal and stores that back. For example, "12" becomes "12.0".
     */
    @SerializedName("RootCategoryId")
    private String promoteServiceId;
    /**
     * Starts false and is changed only through setClickPromoteService. Neither the JSON reader nor
     * any getter other than isClickPromoteService touches it.
     */
    private boolean clickPromoteService = false;
    @SerializedName(alternate = {"shopLabel"},value = "ShopLabel")
    private List<cn.DorteMex.domain.store.ShopLabel> shopLabels;
    /**
     * Only setExpandLabels changes this flag; praseFromJson never sets it.
     */
    private boolean expandLabels;
    @SerializedName("InstallNow")
    private boolean installNow;
    @SerializedName("IsStarShop")
    private boolean starShop;
    @SerializedName("NextDayArrival")
    private boolean nextDayArrival;
    @SerializedName("TodayArrival")
    private boolean arrivalToday;
    /**
     * Has no annotation and is not read by praseFromJson, so it changes only through
     * setPlaceOrderStatus or a Gson key with this exact name.
     */
    private int placeOrderStatus;
    @SerializedName("Bookable")
    private boolean bookable;
    /**
     * getInstallQuantity returns installQuantityDesc in place of this value whenever the
     * description is non-empty.
     */
    @SerializedName(alternate = {"installQuantity"},value = "InstallQuantity")
    private String installQuantity;
    @SerializedName(alternate = {"installQuantityDesc"},value = "InstallQuantityDesc")
    private String installQuantityDesc;
    private String arrivalTime;
    private String labelTypeName;
    private boolean isShowLabel;
    /**
     * The annotation applies to shopTypeLabel on the next declaration, despite the blank line.
     * Here the value is lowercase and the capitalized form is the alternate, the reverse of most
     * fields. praseFromJson never fills this field.
     */
    @SerializedName(alternate = {"ShopTypeLabel"},value = "shopTypeLabel")

    private ShopTypeLabel shopTypeLabel;
    private List<String> tags;
    /**
     * Gson matches this field by its full name, isHasSuperTechnician. The setter is named
     * setHasSuperTechnician and the getter isHasSuperTechnician.
     */
    private boolean isHasSuperTechnician;
    /**
     * Two inputs feed isOpenLive(): this int from the OpenLive key and the boolean below, set
     * through the setOpenLive(boolean) overload.
     */
    @SerializedName("OpenLive")
    private int openLive;
    private boolean isOpenLive;
    @SerializedName("JumpUrl")
    private String jumpUrl;
    @SerializedName("HideCommentRate")
    private boolean hideCommentRate;
    /**
     * This explicit text takes priority in getSuspendBusinessTime. praseFromJson does not set it,
     * nor businessStatusV2, so on that path the suspension text comes only from the start and end
     * times.
     */
    private String suspendBusinessTime;
    private int businessStatus;
    private int businessStatusV2;
    private String moduleTitle;
    /**
     * praseFromJson applies the same preference by hand: EndSuspendBusinessTime first, then
     * SuspendEndDateTime, and likewise for the start time.
     */
    @SerializedName(alternate = {"SuspendEndDateTime"},value = "EndSuspendBusinessTime")
    private String endSuspendBusinessTime;
    @SerializedName(alternate = {"SuspendStartDateTime"},value = "StartSuspendBusinessTime")
    private String startSuspendBusinessTime;
    @SerializedName("StartBusinessTime")
    private String startBusinessTime;
    @SerializedName("SuspendStatus")
    private int suspendStatus;
    public String getActivityName() {
        return activityName;
    }
    public List<MetalService> getMetalServiceList() {
        return metalServiceList;
    }
    @SerializedName("IsARShow")
    private boolean isARShow;
    @SerializedName("ShowTimelinessType")
    private int showTimelinessType;
    @SerializedName("ShowTimelinessDateTime")
    private String showTimelinessDateTime;

    @SerializedName("SupportModify")
    private boolean supportModify;

    public boolean isStarShop() {
        return starShop;
    }

    public boolean isNextDayArrival() {
        return nextDayArrival;
    }

    /**
     * getPID and getPid both return pid, and setPID and setPid both write it.
     */
    public String getPID() {
        return pid;
    }

    /**
     * getPKID and getShopId both return shopId. PKID is the key praseFromJson tries first for this
     * value.
     */
    public String getPKID() {
        return shopId;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return TextUtil.nullToEmpty(province);
    }

    public String getCity() {
        return TextUtil.nullToEmpty(city);
    }

    public String getDistrict() {
        return district;
    }

    public String getShopName() {
        return carParName;
    }

    public int getShopType() {
        return shopType;
    }

    public boolean isSuspend() {
        return suspend;
    }

    /**
     * getImages and getImagesList return the same list reference. Changes made through either one
     * are visible through both.
     */
    public ArrayList<String> getImages() {
        return imagesList;
    }

    public ArrayList<String> getImagesList() {
        return imagesList;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    /**
     * priceInfo and discountInfo have no annotation and praseFromJson never sets them. They change
     * only through their setters or Gson keys with these exact names.
     */
    private PriceInfo priceInfo;
    private DiscountInfo discountInfo;

    public DiscountInfo getDiscountInfo() {
        return discountInfo;
    }

    public void setPriceInfo(PriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setDiscountInfo(DiscountInfo discountInfo) {
        this.discountInfo = discountInfo;
    }

    public int getShopRang() {
        return shopRang;
    }

    public int getStatus() {
        return status;
    }

    public String getShopId() {
        return shopId;
    }

    public int getShopLevel() {

        return shopLevel;
    }
    public String getCommentTimes() {
        return commentTimes;
    }

    public int getShopCertification() {
        return shopCertification;
    }

    /**
     * Null or empty becomes "0", and any value that parses to 0.0 becomes "0.00". When
     * Double.valueOf throws, the error is reported through DTReportAPI and the value becomes
     * "0.00". The last step rounds half-up to two places and stores the result, so "1.235" returns
     * and keeps "1.24", and "abc" returns "0.00".
     */
    public String getDistance() {
        try {
            if (TextUtils.isEmpty(distance))
                distance = "0";
            double aDouble = Double.valueOf(distance);
            if (aDouble==0.0){
                distance="0.00";
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e,null);
            e.printStackTrace();
            distance="0.00";
        }
        // Runs on every call, including after a fallback. For example, "0" turns into "0.00" on
        // the zero check and stays "0.00" here. Because the rounded text is written back into the
        // field, repeat calls return the same string.
        distance = new BigDecimal(distance).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        return distance;
    }
    public String getPayType() {
        return TextUtil.nullToEmpty(payType);
    }


    public double getPrice() {
        return price;
    }

    public String getVariantID() {
        return variantID;
    }

    public String getShopImg() {
        return shopImg;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getGrade() {
        return grade;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getPOS() {
        return pos;
    }

    public String getPos() {
        return pos;
    }

    public boolean isActive() {
        return active;
    }

    public String getPaintType() {
        return paintType;
    }

    public int getTechnicalLevel() {
        return technicalLevel;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getTireStatus() {
        return tireStatus;
    }

    public int getByStatus() {
        return byStatus;
    }

    public String getPid() {
        return pid;
    }

    public boolean isInstallNow() {
        return installNow;
    }

    public List<cn.DorteMex.domain.store.ShopLabel> getShopLabels() {
        return shopLabels;
    }

    public String getShopClassification() {
        return shopClassification;
    }

    public void setShopClassification(String shopClassification) {
        this.shopClassification = shopClassification;
    }

    public String getRootProductName() {
        return rootProductName;
    }

    public String getPromoteServiceName() {
        return promoteServiceName;
    }
    public String getPromoteServiceType() {
        return promoteServiceType;
    }
    public String getPromoteServiceId() {
        // Same steps as getDistance, but the final scale is 1. An empty value goes "" to "0" to
        // "0.00" and then rounds to "0.0", and "3.46" returns "3.5". The rounded text replaces
        // whatever setPromoteServiceId stored.
        try {
            if (TextUtils.isEmpty(promoteServiceId))
                promoteServiceId = "0";
            double aDouble = Double.valueOf(promoteServiceId);
            if (aDouble==0.0){
                promoteServiceId="0.00";
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e,null);
            e.printStackTrace();
            promoteServiceId="0.00";
        }
        // setScale(1) drops the second decimal that the zero and failure branches write, so those
        // cases always end as "0.0".
        promoteServiceId = new BigDecimal(promoteServiceId).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        return promoteServiceId;
    }

    public boolean isClickPromoteService() {
        return clickPromoteService;
    }
    public void setClickPromoteService(boolean clickPromoteService) {
        this.clickPromoteService = clickPromoteService;
    }
    public boolean isExpandLabels() {
        return expandLabels;
    }
    public void setExpandLabels(boolean expandLabels) {
        this.expandLabels = expandLabels;
    }

    public boolean isArrivalToday() {
        return arrivalToday;
    }

    public String getBrand() {
        return brand;
    }

    public int getVisibility() {
        return visibility;
    }

    /**
     * When installQuantityDesc is non-empty it is returned as is. Otherwise a null or empty
     * installQuantity is replaced by "0", which is both stored and returned. A non-empty quantity
     * is returned unchanged, without numeric checks.
     */
    public String getInstallQuantity() {
        if (!TextUtils.isEmpty(installQuantityDesc)){
            return installQuantityDesc;
        }
        if (TextUtils.isEmpty(installQuantity)){
            installQuantity="0";
        }
        return installQuantity;
    }

    public String getInstallQuantityDesc() {
        return installQuantityDesc;
    }

    public String getOrderServiceType() {
        return orderServiceType;
    }

    public void setOrderServiceType(String orderServiceType) {
        this.orderServiceType = orderServiceType;
    }

    public boolean isBookable() {
        return bookable;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getLabelTypeName() {
        return labelTypeName;
    }

    public boolean isShowLabel() {
        return isShowLabel;
    }

    public String getShopTip() {
        return shopTip;
    }

    public ShopTypeLabel getShopTypeLabel() {
        return shopTypeLabel;
    }

    public String getCarParName() {
        return carParName;
    }

    public List<String> getTags() {
        return tags;
    }

    public boolean isHasSuperTechnician() {
        return isHasSuperTechnician;
    }

    public int getOpenLive() {
        return openLive;
    }

    public boolean isOpenLive() {
        // True if the boolean was set through setOpenLive(boolean), or if the int from OpenLive is
        // positive. With openLive 0 and the flag false this returns false. With openLive 2 it
        // returns true whatever the flag. getOpenLive still returns the raw int.
        return isOpenLive||openLive>0;
    }

    /**
     * Same normalization as getDistance at two decimals: null or empty gives "0.00", unparsable
     * text is reported and gives "0.00", and "98.6" gives "98.60". The result overwrites
     * commentRate.
     */
    public String getCommentRate() {
        try {
            if (TextUtils.isEmpty(commentRate))
                commentRate = "0";
            double aDouble = Double.valueOf(commentRate);
            if (aDouble==0.0){
                commentRate="0.00";
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e,null);
            e.printStackTrace();
            commentRate="0.00";
        }
        commentRate = new BigDecimal(commentRate).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        return commentRate;
    }

    public boolean isHideCommentRate() {
        return hideCommentRate;
    }

    /**
     * An explicit suspend text wins. Otherwise both the start and the end time must be present to
     * build the range "start至end" through DateUtil.formatDate. If either is missing, the
     * explicit field is returned as is, which may be null or empty.
     */
    public String getSuspendBusinessTime() {
        if (!TextUtils.isEmpty(suspendBusinessTime)) {
            return suspendBusinessTime;
        } else if (!TextUtils.isEmpty(startSuspendBusinessTime) && !TextUtils.isEmpty(endSuspendBusinessTime)) {
            return DateUtil.formatDate(startSuspendBusinessTime) + "至" + DateUtil.formatDate(endSuspendBusinessTime);
        } else {
            return suspendBusinessTime;
        }
    }

    public int getBusinessStatus() {
        return businessStatus;
    }

    public int getBusinessStatusV2() {
        return businessStatusV2;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getEndSuspendBusinessTime() {
        return endSuspendBusinessTime;
    }

    public int getPlaceOrderStatus() {
        return placeOrderStatus;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public boolean isARShow() {
        return isARShow;
    }

    public int getShowTimelinessType() {
        return showTimelinessType;
    }

    public String getShowTimelinessDateTime() {
        return showTimelinessDateTime;
    }

    public boolean isSupportModify() {
        return supportModify;
    }

    public String getStartBusinessTime() {
        return startBusinessTime;
    }

    public int getSuspendStatus() {
        return suspendStatus;
    }

    /**
     * Goes through setPKID, so both setter names store into shopId.
     */
    public void setShopId(String shopId) {
        setPKID(shopId);
    }

    public void setPKID(String shopId) {
        this.shopId = shopId;
    }

    public void setHasSuperTechnician(boolean hasSuperTechnician) {
        isHasSuperTechnician = hasSuperTechnician;
    }

    @Override
    public void praseFromJson(JsonHelper json) {
        setActivityName(json.getString("ActivityName"));
        setMetalServiceList(json.getItemListField("MetalServices", new MetalService()));
        setStarShop(json.getBoolean("IsStarShop"));
        setNextDayArrival(json.getBoolean("NextDayArrival"));
        // PKID is read first. Only when the stored value is null or empty is the lowercase shopId
        // key tried, so a non-empty PKID always wins.
        setPKID(json.getString("PKID"));
        if (TextUtils.isEmpty(shopId))
            setShopId(json.getString("shopId"));
        setAddress(json.getString("address"));
        setPOS(json.getString("POS"));
        setPayType(json.getString("PayType"));
        setProvince(json.getString("province"));
        setCity(json.getString("city"));
        // setCarparName passes through setShopName, so this value ends up in carParName.
        setCarparName(json.getString("carParName"));
        setShopType(json.getInt("shopType"));
        setSuspend(json.getBoolean("suspend"));
        // getStringArray's result is passed straight to setImages, which takes an ArrayList, and
        // later to setTags, which takes a List.
        setImages(json.getStringArray("Images"));
        setShopClassification(json.getString("ShopClassification"));
        setInstallQuantity(json.getString("InstallQuantity"));
        setShopLevel(json.getInt("ShopLevel"));
        setCommentRate(json.getString("CommentRate"));
        setCommentTimes(json.getString("CommentTimes"));
        setDistance(json.getString("Distance"));
        setLongitude(json.getString("longitude"));
        setLatitude(json.getString("latitude"));
        setPrice(json.getDouble("Price"));
        setShopCertification(json.getInt("ShopCertification"));
        setBrand(json.getString("Brand"));
        setStatus(json.getInt("Status"));
        setTireStatus(json.getInt("TireStatus"));
        setByStatus(json.getInt("ByStatus"));
        setServiceType(json.getInt("serviceType"));
        setTelephone(json.getString("telephone"));
        setGrade(json.getString("Grade"));
        setShopImg(json.getString("ShopImg"));
        setOrderCount(json.getString("OrderCount"));
        setWorkTime(json.getString("WorkTime"));
        setActive(json.getBoolean("IsActive"));
        // The RootCategory keys and SalesStrategyType are stored in the promoteService fields.
        // getPromoteServiceId will later reformat the id as a number.
        setPromoteServiceName(json.getString("RootCategoryName"));
        setPromoteServiceType(json.getString("SalesStrategyType"));
        setPromoteServiceId(json.getString("RootCategoryId"));
        setPID(json.getString("Pid"));
        setInstallNow(json.getBoolean("InstallNow"));
        // A fresh ShopLabel instance is passed to getList, as a fresh MetalService is passed to
        // getItemListField earlier.
        setShopLabels(json.getList("ShopLabel", new cn.DorteMex.domain.store.ShopLabel()));
        setRootProductName(json.getString("RootProductName"));
        setBusinessStatus(json.getInt("businessStatus"));
        setOpenLive(json.getInt("OpenLive"));
        // IsHideShopTypeLabel is stored in hideShopTypeLabel, which praseFromJson reads but
        // toString also reports.
        setHideShopTypeLabel(json.getBoolean("IsHideShopTypeLabel"));
        setModuleTitle(json.getString("ModuleTitle"));
        setSupportModify(json.getBoolean("SupportModify"));
        setSuspendStatus(json.getInt("SuspendStatus"));
        setStartBusinessTime(json.getString("StartBusinessTime"));
        // Starts as an empty string, not null, so when neither key is present the end time is
        // stored as "". getSuspendBusinessTime then treats it as missing.
        String endTime = "";
        // The first key is used whenever hasKey finds it, even if its value is empty.
        // SuspendEndDateTime is consulted only when EndSuspendBusinessTime is absent altogether.
        if (json.hasKey("EndSuspendBusinessTime")) {
            endTime = json.getString("EndSuspendBusinessTime");
        } else if (json.hasKey("SuspendEndDateTime")) {
            endTime = json.getString("SuspendEndDateTime");
        }
        setEndSuspendBusinessTime(endTime);
        // Same rule as the end time: StartSuspendBusinessTime wins when present, then
        // SuspendStartDateTime, else "".
        String startTime = "";
        if (json.hasKey("StartSuspendBusinessTime")) {
            startTime = json.getString("StartSuspendBusinessTime");
        } else if (json.hasKey("SuspendStartDateTime")) {
            startTime = json.getString("SuspendStartDateTime");
        }
        setStartSuspendBusinessTime(startTime);
        setJumpUrl(json.getString("JumpUrl"));
        setHideCommentRate(json.getBoolean("HideCommentRate"));
        setLabelTypeName(json.getString("labelTypeName"));
        setArrivalTime(json.getString("arrivalTime"));
        // checkStatus is read from its own lowercase key. It has no annotation, so under Gson it
        // is matched only by the field name.
        setCheckStatus(json.getBoolean("checkStatus"));
        setTags(json.getStringArray("tags"));

    }

    @Override
    public ShopBean newObject() {
        return new ShopBean();
    }

    public void setShopCertification(int shopCertification) {
        this.shopCertification = shopCertification;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setInstallQuantity(String installQuantity) {
        this.installQuantity = installQuantity;
    }

    public void setInstallQuantityDesc(String installQuantityDesc) {
        this.installQuantityDesc = installQuantityDesc;
    }

    public void setInstallNow(boolean installNow) {
        this.installNow = installNow;
    }

    public void setArrivalToday(boolean arrivalToday) {
        this.arrivalToday = arrivalToday;
    }

    public void setPlaceOrderStatus(int placeOrderStatus) {
        this.placeOrderStatus = placeOrderStatus;
    }

    public void setBookable(boolean bookable) {
        this.bookable = bookable;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }
    public void setLabelTypeName(String labelTypeName) {
        this.labelTypeName = labelTypeName;
    }

    /**
     * Writes isShowLabel. praseFromJson does not read this flag, so it changes only here or
     * through Gson.
     */
    public void setShowLabel(boolean showLabel) {
        isShowLabel = showLabel;
    }

    public void setShopTypeLabel(ShopTypeLabel shopTypeLabel) {
        this.shopTypeLabel = shopTypeLabel;
    }

    /**
     * setCarParName, setCarparName and setShopName all end up writing carParName.
     */
    public void setCarParName(String carParName) {
        this.carParName = carParName;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * The int and boolean overloads write separate fields. isOpenLive() ORs them, so setting one
     * to false does not clear the other.
     */
    public void setOpenLive(int openLive) {
        this.openLive = openLive;
    }

    public void setOpenLive(boolean openLive) {
        isOpenLive = openLive;
    }

    public void setHideCommentRate(boolean hideCommentRate) {
        this.hideCommentRate = hideCommentRate;
    }

    /**
     * Stores the raw text. Rounding happens only later, in getCommentRate.
     */
    public void setCommentRate(String commentRate) {
        this.commentRate = commentRate;
    }

    /**
     * A non-empty value set here takes priority over the start and end times in
     * getSuspendBusinessTime.
     */
    public void setSuspendBusinessTime(String suspendBusinessTime) {
        this.suspendBusinessTime = suspendBusinessTime;
    }

    public void setCommentTimes(String commentTimes) {
        this.commentTimes = commentTimes;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setBusinessStatus(int businessStatus) {
        this.businessStatus = businessStatus;
    }

    public void setBusinessStatusV2(int businessStatusV2) {
        this.businessStatusV2 = businessStatusV2;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    /**
     * praseFromJson passes "" here when neither end-time key exists. An empty value makes
     * getSuspendBusinessTime skip the date range.
     */
    public void setEndSuspendBusinessTime(String endSuspendBusinessTime) {
        this.endSuspendBusinessTime = endSuspendBusinessTime;
    }

    public String getStartSuspendBusinessTime() {
        return startSuspendBusinessTime;
    }

    public void setStartSuspendBusinessTime(String startSuspendBusinessTime) {
        this.startSuspendBusinessTime = startSuspendBusinessTime;
    }

    public void setStartBusinessTime(String startBusinessTime) {
        this.startBusinessTime = startBusinessTime;
    }

    public void setSuspendStatus(int suspendStatus) {
        this.suspendStatus = suspendStatus;
    }

    public void setShopTip(String shopTip) {
        this.shopTip = shopTip;
    }

    /**
     * setPos and setPOS both write pos, and getPos and getPOS both read it.
     */
    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCarparName(String carParName) {
        setShopName(carParName);
    }

    public void setShopRang(int shopRang) {
        this.shopRang = shopRang;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setShopLabels(List<cn.DorteMex.domain.store.ShopLabel> shopLabels) {
        this.shopLabels = shopLabels;
    }

    public void setShopLevel(int shopLevel) {
        this.shopLevel = shopLevel;
    }

    /**
     * Stores the raw text. Normalization to two decimals happens only in getDistance, which then
     * overwrites it.
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * setImages and setImagesList both store the given list reference in imagesList.
     */
    public void setImages(ArrayList<String> imagesList) {
        this.imagesList = imagesList;
    }

    public void setImagesList(ArrayList<String> imagesList) {
        this.imagesList = imagesList;
    }

    public void setVariantID(String variantID) {
        this.variantID = variantID;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public void setTireStatus(int tireStatus) {
        this.tireStatus = tireStatus;
    }

    public void setByStatus(int byStatus) {
        this.byStatus = byStatus;
    }

    public void setMetalServiceList(List<MetalService> metalServiceList) {
        this.metalServiceList = metalServiceList;
    }
    public void setTechnicalLevel(int technicalLevel) {
        this.technicalLevel = technicalLevel;
    }

    public void setRootProductName(String rootProductName) {
        this.rootProductName = rootProductName;
    }
    public void setPromoteServiceName(String promoteServiceName) {
        this.promoteServiceName=promoteServiceName;
    }
    public void setPromoteServiceType(String promoteServiceType){
        this.promoteServiceType=promoteServiceType;
    }
    /**
     * Any value stored here is replaced by its one-decimal form the next time getPromoteServiceId
     * runs.
     */
    public void setPromoteServiceId(String promoteServiceId) {
        this.promoteServiceId=promoteServiceId;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setPaintType(String paintType) {
        this.paintType = paintType;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Writes starShop, read by isStarShop and filled in praseFromJson from IsStarShop.
     */
    public void setStarShop(boolean scService) {
        this.starShop = scService;
    }

    public void setNextDayArrival(boolean nextDayArrival) {
        this.nextDayArrival = nextDayArrival;
    }

    public void setPID(String pid) {
        this.pid = pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPOS(String pos) {
        this.pos = pos;
    }

    public void setShopName(String shopName) {
        this.carParName = shopName;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public void setSuspend(boolean suspend) {
        this.suspend = suspend;
    }

    public void setSupportModify(boolean supportModify) {
        this.supportModify = supportModify;
    }

    public void setARShow(boolean isARShow) {
        this.isARShow = isARShow;
    }

    public void setShowTimelinessDateTime(String showTimelinessDateTime) {
        this.showTimelinessDateTime = showTimelinessDateTime;
    }

    public void setShowTimelinessType(int showTimelinessType) {
        this.showTimelinessType = showTimelinessType;
    }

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
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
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
                ", businessStatus=" + businessStatus +
                ", clickPromoteService=" + clickPromoteService +
                ", expandLabels=" + expandLabels +
                ", openLive=" + openLive +
                ", isARShow=" + isARShow +
                ", hideShopTypeLabel=" + hideShopTypeLabel +
                ", supportModify=" + supportModify +
                '}';
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }

    /**
     * No annotation, so Gson matches it only by the field name checkStatus, the same key
     * praseFromJson reads.
     */
    private boolean checkStatus;

    public boolean isHideShopTypeLabel() {
        return hideShopTypeLabel;
    }

    public void setHideShopTypeLabel(boolean hideShopTypeLabel) {
        this.hideShopTypeLabel = hideShopTypeLabel;
    }

    /**
     * Gson accepts IsHideShopTypeLabel or isHideShopTypeLabel. praseFromJson reads only the
     * capitalized key.
     */
    @SerializedName(alternate = {"isHideShopTypeLabel"},value = "IsHideShopTypeLabel")
    private boolean hideShopTypeLabel;

    /**
     * Returns the same literal as serialVersionUID, so a change to one needs a matching change to
     * the other.
     */
    public static long getSerialVersionUID() {
        return 7446452692029130949L;
    }
}
