/*
 * Holds one coupon shown against a maintenance order. It can be filled two ways: by Gson, through
 * the @SerializedName annotations that accept a capitalised and a lower-camel key for most fields,
 * or by praseFromJson, which tries similar key pairs by hand on a JsonWrapper. Alongside the
 * server values it keeps view state that praseFromJson never reads, such as expanded flags,
 * checkbox flags, a selected index and two CouponDiscount lists. Only praseFromJson derives
 * discountType from the availability flag, so the two stay in step on that path alone.
 */
package cn.DorteMex.domain;

import cn.DorteMex.util.StringUtils;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing ListItem ties the type to two hooks: praseFromJson, which fills an existing
 * instance from a JsonWrapper, and newObject, which supplies a fresh empty one.
 */
public class MaintenanceOrderCouponBean implements ListItem {
    /**
     * Here the main Gson key is proofId and ProofId is the alternate, the reverse of most fields
     * below, whose main key is capitalised; praseFromJson likewise checks proofId before ProofId.
     */
    @SerializedName(value = "proofId", alternate = "ProofId")
    private String ProofId;

    @SerializedName(value = "Code", alternate = "code")
    private String Code;

    /**
     * Kept as a String, while the LeastCoast and ReduceCoast amounts are doubles; praseFromJson
     * stores "" when neither key is present.
     */
    @SerializedName(value = "MinMoney", alternate = "minMoney")
    private String MinMoney;

    @SerializedName(value = "Discount", alternate = "discount")
    private double Discount;

    /**
     * The -1 initializer survives only when the object is built by its constructor and nothing
     * overwrites it; praseFromJson writes 0 when neither LeastCost nor leastCost exists, so an
     * absent value reads as 0 there but stays -1 under Gson.
     */
    @SerializedName(value = "LeastCost", alternate = "leastCost")
    private double LeastCoast = -1;

    /**
     * Same defaults as LeastCoast: -1 from the initializer, 0 after praseFromJson finds neither
     * ReduceCost nor reduceCost.
     */
    @SerializedName(value = "ReduceCost", alternate = "reduceCost")
    private double ReduceCoast = -1;

    /**
     * Gson fills this from ShowDiscountText or showDiscountText, while praseFromJson reads the
     * keys ShowText or showText, so the same JSON can give different text on the two paths.
     */
    @SerializedName(value = "ShowDiscountText", alternate = "showDiscountText")
    private String showDiscountText;

    // 优惠劵直降金额
    @SerializedName(value = "DiscountAmount", alternate = "discountAmount")
    private double DiscountAmount;

    // 总优惠
    @SerializedName(value = "SumDiscount", alternate = "sumDiscount")
    private double SumDiscount;

    /**
     * Stored exactly as received; getFormatStartTime produces the display form.
     */
    @SerializedName(value = "StartTime", alternate = "startTime")
    private String StartTime;

    @SerializedName(value = "EndTime", alternate = "endTime")
    private String EndTime;

    // 状态
    @SerializedName(value = "Status", alternate = "status")
    private int Status;

    // 优惠劵真实价值
    @SerializedName(value = "Money", alternate = "money")
    private String Money;

    // 名字
    @SerializedName(value = "Title", alternate = "title")
    private String Title;

    // 描述
    @SerializedName(value = "Description", alternate = "description")
    private String Description;

    // 描述是否展开
    private boolean isDescOpened;

    // 优惠券类型
    @SerializedName(value = "Type", alternate = "type")
    private int Type;

    // 促销规则类型
    @SerializedName(value = "PromotionType", alternate = "promotionType")
    private String PromotionType;

    // 使用时间
    @SerializedName(value = "UsedTime", alternate = "usedTime")
    private String UsedTime;

    /**
     * Has no annotation; praseFromJson reads it from CouponsState or couponsState and falls back
     * to false.
     */
    private boolean CouponsState;

    /**
     * The Gson main key is spelt PromtionName and its alternate promotionName; praseFromJson
     * checks the same two spellings in that order.
     */
    @SerializedName(value = "PromtionName", alternate = "promotionName")
    private String PromtionName;

    /**
     * Never filled by praseFromJson; it holds only what setFailMessage puts there.
     */
    private String FailMessage; //红色失败信息提示

    /**
     * Derived rather than parsed: praseFromJson sets 0 for an available coupon and -1 otherwise,
     * and setAvailable does not touch it.
     */
    private int discountType;

    // 不可用原因
    @SerializedName(value = "NotAvailableReason", alternate = "notAvailableReason")
    private String NotAvailableReason;

    // 优惠券展示类型
    @SerializedName(value = "ShowTitle", alternate = "showTitle")
    private String ShowTitle;

    // 跳转页面
    @SerializedName(value = "AndroidValue", alternate = "androidValue")
    private String androidValue;

    /**
     * Read together with androidValue; praseFromJson defaults each to "" on its own when both of
     * its keys are missing.
     */
    @SerializedName(value = "AndroidKey", alternate = "androidKey")
    private String androidKey;

    // 跳转页面
    @SerializedName(value = "CustomSkipPage", alternate = "customSkipPage")
    private String CustomSkipPage;

    /**
     * View-side flag that neither parsing path in this class writes; it changes only through
     * setCheckbox.
     */
    private boolean isCheckbox;

    /**
     * praseFromJson stores "" when neither Name nor name is present.
     */
    @SerializedName(value = "Name", alternate = "name")
    private String Name;
    /**
     * Parsed as an int; 0 stands for a missing RuleId under praseFromJson.
     */
    @SerializedName(value = "RuleId", alternate = "ruleId")
    private int RuleId; // @"券规则Id"

    /**
     * praseFromJson skips this field, so it is set only by Gson or setCreateTime.
     */
    @SerializedName(value = "CreateTime", alternate = "createTime")
    private String CreateTime; // 创建时间

    //是否可用
    @SerializedName(value = "IsAvailable", alternate = "isAvailable")
    private boolean IsAvailable;

    //是否过期
    @SerializedName(value = "IsExpiration", alternate = "isExpiration")
    private boolean IsExpiration;

    // 券渠道
    @SerializedName(value = "CodeChannel", alternate = "codeChannel")
    private String CodeChannel; // @"渠道"

    // 券选中
    @SerializedName(value = "CouponSelect", alternate = "couponSelect")
    private boolean CouponSelect; // @"券选中"

    /**
     * Starts as an empty, non-null list; the getter hands out this same list, so a caller that
     * adds to it changes this bean.
     */
    private List<CouponDiscount> youHuiQuanDiscountList = new ArrayList<>(0); // 优惠券优惠

    /**
     * Local selection flag with no JSON mapping; only setmCouponCheckbox changes it.
     */
    private boolean mCouponCheckbox = false; // 优惠券优惠选中

    /**
     * Starts at 0 and is stored without any bounds check against either CouponDiscount list.
     */
    private int mCouponCheckIndex = 0; // 优惠券优惠选中索引

    // 店铺id
    @SerializedName(value = "ShopId", alternate = "shopId")
    private String shopId;

    // 店铺名称
    @SerializedName(value = "ShopName", alternate = "shopName")
    private String shopName;

    // 扩展描述
    @SerializedName(value = "ExtendDescription", alternate = "extendDescription")
    private String extendDescription;

    /**
     * Empty by default like youHuiQuanDiscountList; setUnDiscountList can replace it with any
     * list, including null.
     */
    private List<CouponDiscount> UnDiscountList = new ArrayList<>(0);

    @SerializedName(value = "RuleDescription", alternate = "ruleDescription")
    private String ruleDescription;

    /**
     * Defaults to true; Gson can override it from JSON through the annotation, but praseFromJson
     * leaves whatever value the instance already holds.
     */
    @SerializedName(value = "IsRuleDescriptionOpened", alternate = "isRuleDescriptionOpened")
    private boolean isRuleDescriptionOpened = true;

    public String getAndroidKey() {
        return androidKey;
    }

    public String getAndroidValue() {
        return androidValue;
    }

    public String getCode() {
        return Code;
    }

    public String getCodeChannel() {
        return CodeChannel;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getCustomSkipPage() {
        return CustomSkipPage;
    }

    public String getDescription() {
        return Description;
    }

    public double getDiscount() {
        return Discount;
    }

    public double getDiscountAmount() {
        return DiscountAmount;
    }

    public int getDiscountType() {
        return discountType;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getExtendDescription() {
        return extendDescription;
    }

    public String getFailMessage() {
        return FailMessage;
    }

    /**
     * Null yields "" rather than null; otherwise every hyphen becomes a dot, since a lone "-"
     * outside a character class is a literal in the replaceAll pattern, e.g. "a-b-c" becomes
     * "a.b.c".
     */
    public String getFormatEndTime() {
        if (EndTime == null) return "";
        return EndTime.replaceAll("-", ".");
    }

    /**
     * Same rule as getFormatEndTime, applied to StartTime.
     */
    public String getFormatStartTime() {
        if (StartTime == null) return "";
        return StartTime.replaceAll("-", ".");
    }

    public double getLeastCoast() {
        return LeastCoast;
    }

    public String getMinMoney() {
        return MinMoney;
    }

    public String getMoney() {
        return Money;
    }

    public String getName() {
        return Name;
    }

    public String getNotAvailableReason() {
        return NotAvailableReason;
    }

    public String getPromotionType() {
        // The one getter that passes its value through StringUtils.safeString instead of returning
        // the field directly.
        return StringUtils.safeString(PromotionType);
    }

    public String getPromtionName() {
        return PromtionName;
    }

    public String getProofId() {
        return ProofId;
    }

    public double getReduceCoast() {
        return ReduceCoast;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public int getRuleId() {
        return RuleId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShowDiscountText() {
        return showDiscountText;
    }

    public String getShowTitle() {
        return ShowTitle;
    }

    public String getStartTime() {
        return StartTime;
    }

    public int getStatus() {
        return Status;
    }

    public double getSumDiscount() {
        return SumDiscount;
    }

    public String getTitle() {
        return Title;
    }

    public int getType() {
        return Type;
    }

    /**
     * Returns the live list, not a copy; it is null only if setUnDiscountList stored null.
     */
    public List<CouponDiscount> getUnDiscountList() {
        return UnDiscountList;
    }

    public String getUsedTime() {
        return UsedTime;
    }

    /**
     * Returns the field itself, so edits made by the caller show up in this bean and in toString.
     */
    public List<CouponDiscount> getYouHuiQuanDiscountList() {
        return youHuiQuanDiscountList;
    }

    /**
     * Reports the stored index as is; callers must check it against the list they index.
     */
    public int getmCouponCheckIndex() {
        return mCouponCheckIndex;
    }

    /**
     * praseFromJson calls this straight after setAvailable to pick the discountType value.
     */
    public boolean isAvailable() {
        return IsAvailable;
    }

    public boolean isCheckbox() {
        return isCheckbox;
    }

    public boolean isCouponSelect() {
        return CouponSelect;
    }

    public boolean isCouponsState() {
        return CouponsState;
    }

    public boolean isDescOpened() {
        return isDescOpened;
    }

    public boolean isExpiration() {
        return IsExpiration;
    }

    public boolean isRuleDescriptionOpened() {
        return isRuleDescriptionOpened;
    }

    public boolean ismCouponCheckbox() {
        return mCouponCheckbox;
    }

    /**
     * Fills the bean field by field. For each value the capitalised key is tried first, then the
     * lower-camel one, and if neither is present strings get "", numbers 0 and booleans false. So
     * when both spellings exist the capitalised one wins, except for proofId and PromtionName,
     * whose first checks are proofId and PromtionName. Fields with no key here (CreateTime,
     * CouponSelect, FailMessage, the flags, index and lists) keep their current values.
     */
    @Override
    public void praseFromJson(JsonWrapper jsonGetter) {
        // Used only as the Money fallback, where it holds the same "" the other string fields use.
        String stringValue = "";
        setProofId(jsonGetter.has("proofId") ? jsonGetter.getString("proofId")
                : jsonGetter.has("ProofId") ? jsonGetter.getString("ProofId") : "");
        setCode(jsonGetter.has("Code") ? jsonGetter.getString("Code")
                : jsonGetter.has("code") ? jsonGetter.getString("code") : "");
        setMinMoney(jsonGetter.has("MinMoney") ? jsonGetter.getString("MinMoney")
                : jsonGetter.has("minMoney") ? jsonGetter.getString("minMoney") : "");
        // Discount is read with getDouble. The value reaching the field keeps any fractional part,
        // as on the Gson path.
        setDiscount(jsonGetter.has("Discount") ? jsonGetter.getDouble("Discount")
                : jsonGetter.has("discount") ? jsonGetter.getDouble("discount") : 0);
        // Writes 0 when the key is missing, replacing the -1 set by the field initializer.
        setLeastCoast(jsonGetter.has("LeastCost") ? jsonGetter.getDouble("LeastCost")
                : jsonGetter.has("leastCost") ? jsonGetter.getDouble("leastCost") : 0);
        setReduceCoast(jsonGetter.has("ReduceCost") ? jsonGetter.getDouble("ReduceCost")
                : jsonGetter.has("reduceCost") ? jsonGetter.getDouble("reduceCost") : 0);
        // Reads ShowText or showText, not the ShowDiscountText keys named in the field's
        // annotation.
        setShowDiscountText(jsonGetter.has("ShowText") ? jsonGetter.getString("ShowText")
                : jsonGetter.has("showText") ? jsonGetter.getString("showText") : "");
        setSumDiscount(jsonGetter.has("SumDiscount") ? jsonGetter.getDouble("SumDiscount")
                : jsonGetter.has("sumDiscount") ? jsonGetter.getDouble("sumDiscount") : 0);
        setStartTime(jsonGetter.has("StartTime") ? jsonGetter.getString("StartTime")
                : jsonGetter.has("startTime") ? jsonGetter.getString("startTime") : "");
        setEndTime(jsonGetter.has("EndTime") ? jsonGetter.getString("EndTime")
                : jsonGetter.has("endTime") ? jsonGetter.getString("endTime") : "");
        // Status and Type are read as ints; a missing key gives 0.
        setStatus(jsonGetter.has("Status") ? jsonGetter.getInt("Status")
                : jsonGetter.has("status") ? jsonGetter.getInt("status") : 0);
        setDescription(jsonGetter.has("Description") ? jsonGetter.getString("Description")
                : jsonGetter.has("description") ? jsonGetter.getString("description") : "");
        setTitle(jsonGetter.has("Title") ? jsonGetter.getString("Title")
                : jsonGetter.has("title") ? jsonGetter.getString("title") : "");
        setMoney(jsonGetter.has("Money") ? jsonGetter.getString("Money")
                : jsonGetter.has("money") ? jsonGetter.getString("money") : stringValue);
        setType(jsonGetter.has("Type") ? jsonGetter.getInt("Type")
                : jsonGetter.has("type") ? jsonGetter.getInt("type") : 0);
        setPromotionType(jsonGetter.has("PromotionType") ? jsonGetter.getString("PromotionType")
                : jsonGetter.has("promotionType") ? jsonGetter.getString("promotionType") : "");
        setUsedTime(jsonGetter.has("UsedTime") ? jsonGetter.getString("UsedTime")
                : jsonGetter.has("usedTime") ? jsonGetter.getString("usedTime") : "");
        // A missing key leaves CouponsState false, the same as an explicit false in the JSON.
        setCouponsState(jsonGetter.has("CouponsState") ? jsonGetter.getBoolean("CouponsState")
                : jsonGetter.has("couponsState") ? jsonGetter.getBoolean("couponsState") : false);
        // The lower-camel fallback is spelt promotionName, unlike the PromtionName first choice.
        setPromtionName(jsonGetter.has("PromtionName") ? jsonGetter.getString("PromtionName")
                : jsonGetter.has("promotionName") ? jsonGetter.getString("promotionName") : "");
        setShowTitle(jsonGetter.has("ShowTitle") ? jsonGetter.getString("ShowTitle")
                : jsonGetter.has("showTitle") ? jsonGetter.getString("showTitle") : "");
        setAndroidValue(jsonGetter.has("AndroidValue") ? jsonGetter.getString("AndroidValue")
                : jsonGetter.has("androidValue") ? jsonGetter.getString("androidValue") : "");
        setAndroidKey(jsonGetter.has("AndroidKey") ? jsonGetter.getString("AndroidKey")
                : jsonGetter.has("androidKey") ? jsonGetter.getString("androidKey") : "");
        setNotAvailableReason(jsonGetter.has("NotAvailableReason") ? jsonGetter.getString("NotAvailableReason")
                : jsonGetter.has("notAvailableReason") ? jsonGetter.getString("notAvailableReason") : "");
        setCustomSkipPage(jsonGetter.has("CustomSkipPage") ? jsonGetter.getString("CustomSkipPage")
                : jsonGetter.has("customSkipPage") ? jsonGetter.getString("customSkipPage") : "");
        setRuleDescription(jsonGetter.has("RuleDescription") ? jsonGetter.getString("RuleDescription")
                : jsonGetter.has("ruleDescription") ? jsonGetter.getString("ruleDescription") : "");
        setDiscountAmount(jsonGetter.has("DiscountAmount") ? jsonGetter.getDouble("DiscountAmount")
                : jsonGetter.has("discountAmount") ? jsonGetter.getDouble("discountAmount") : 0);
        setShopId(jsonGetter.has("ShopId") ? jsonGetter.getString("ShopId")
                : jsonGetter.has("shopId") ? jsonGetter.getString("shopId") : "");
        setShopName(jsonGetter.has("ShopName") ? jsonGetter.getString("ShopName")
                : jsonGetter.has("shopName") ? jsonGetter.getString("shopName") : "");
        setExtendDescription(jsonGetter.has("ExtendDescription") ? jsonGetter.getString("ExtendDescription")
                : jsonGetter.has("extendDescription") ? jsonGetter.getString("extendDescription") : "");
        setName(jsonGetter.has("Name") ? jsonGetter.getString("Name")
                : jsonGetter.has("name") ? jsonGetter.getString("name") : "");
        setRuleId(jsonGetter.has("RuleId") ? jsonGetter.getInt("RuleId")
                : jsonGetter.has("ruleId") ? jsonGetter.getInt("ruleId") : 0);
        setCodeChannel(jsonGetter.has("CodeChannel") ? jsonGetter.getString("CodeChannel")
                : jsonGetter.has("codeChannel") ? jsonGetter.getString("codeChannel") : "");
        // Must run before the discountType line, which reads the value stored here.
        setAvailable(jsonGetter.has("IsAvailable") ? jsonGetter.getBoolean("IsAvailable")
                : jsonGetter.has("isAvailable") ? jsonGetter.getBoolean("isAvailable") : false);
        // Order matters: with IsAvailable true this stores 0, and with it false or absent it
        // stores -1; run before setAvailable, it would see the earlier flag value instead.
        setDiscountType(isAvailable() ? 0 : -1);// 不可用的券标记为 -1
        // Parsed after discountType and does not affect it; an expired but available coupon still
        // gets discountType 0.
        setExpiration(jsonGetter.has("IsExpiration") ? jsonGetter.getBoolean("IsExpiration")
                : jsonGetter.has("isExpiration") ? jsonGetter.getBoolean("isExpiration") : false);
    }

    public void setAndroidKey(String androidKey) {
        this.androidKey = androidKey;
    }

    public void setAndroidValue(String androidValue) {
        this.androidValue = androidValue;
    }

    /**
     * Changes only the flag; discountType keeps the value chosen the last time praseFromJson ran.
     */
    public void setAvailable(boolean available) {
        IsAvailable = available;
    }

    public void setCheckbox(boolean isCheckbox) {
        this.isCheckbox = isCheckbox;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setCodeChannel(String codeChannel) {
        CodeChannel = codeChannel;
    }

    public void setCouponSelect(boolean couponSelect) {
        CouponSelect = couponSelect;
    }

    public void setCouponsState(boolean couponsState) {
        CouponsState = couponsState;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setCustomSkipPage(String customSkipPage) {
        CustomSkipPage = customSkipPage;
    }

    public void setDescOpened(boolean descOpened) {
        isDescOpened = descOpened;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDiscount(double discount) {
        Discount = discount;
    }

    public void setDiscountAmount(double discountAmount) {
        DiscountAmount = discountAmount;
    }

    /**
     * Stores any int; praseFromJson itself only uses 0 and -1.
     */
    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setExpiration(boolean expiration) {
        IsExpiration = expiration;
    }

    public void setExtendDescription(String extendDescription) {
        this.extendDescription = extendDescription;
    }

    public void setFailMessage(String failMessage) {
        FailMessage = failMessage;
    }

    /**
     * Accepts any double, including the -1 default.
     */
    public void setLeastCoast(double leastCoast) {
        LeastCoast = leastCoast;
    }

    public void setMinMoney(String minMoney) {
        MinMoney = minMoney;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNotAvailableReason(String notAvailableReason) {
        NotAvailableReason = notAvailableReason;
    }

    public void setPromotionType(String promotionType) {
        PromotionType = promotionType;
    }

    public void setPromtionName(String promtionName) {
        PromtionName = promtionName;
    }

    public void setProofId(String proofId) {
        ProofId = proofId;
    }

    public void setReduceCoast(double reduceCoast) {
        ReduceCoast = reduceCoast;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }

    public void setRuleDescriptionOpened(boolean ruleDescriptionOpened) {
        isRuleDescriptionOpened = ruleDescriptionOpened;
    }

    public void setRuleId(int ruleId) {
        RuleId = ruleId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShowDiscountText(String showDiscountText) {
        this.showDiscountText = showDiscountText;
    }

    public void setShowTitle(String showTitle) {
        ShowTitle = showTitle;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setSumDiscount(double sumDiscount) {
        SumDiscount = sumDiscount;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * Replaces the list reference outright, so a null argument makes getUnDiscountList return
     * null.
     */
    public void setUnDiscountList(List<CouponDiscount> unDiscountList) {
        UnDiscountList = unDiscountList;
    }

    public void setUsedTime(String usedTime) {
        UsedTime = usedTime;
    }

    /**
     * Stores the caller's list itself, so the caller and this bean share later changes.
     */
    public void setYouHuiQuanDiscountList(List<CouponDiscount> youHuiQuanDiscountList) {
        this.youHuiQuanDiscountList = youHuiQuanDiscountList;
    }

    /**
     * No bounds check; a negative index or one past the end is stored unchanged.
     */
    public void setmCouponCheckIndex(int mCouponCheckIndex) {
        this.mCouponCheckIndex = mCouponCheckIndex;
    }

    /**
     * Independent of mCouponCheckIndex; setting one does not reset the other.
     */
    public void setmCouponCheckbox(boolean mCouponCheckbox) {
        this.mCouponCheckbox = mCouponCheckbox;
    }

    /**
     * Dumps every field, including the view flags, under the label CouponBean; the two lists print
     * through their own toString, and null strings appear as null inside the quotes.
     */
    @Override
    public String toString() {
        return "CouponBean{" +
                ", ProofId='" + ProofId + '\'' +
                ", Code='" + Code + '\'' +
                ", MinMoney='" + MinMoney + '\'' +
                ", Discount=" + Discount +
                ", LeastCoast=" + LeastCoast +
                ", ReduceCoast=" + ReduceCoast +
                ", showDiscountText='" + showDiscountText + '\'' +
                ", DiscountAmount=" + DiscountAmount +
                ", SumDiscount=" + SumDiscount +
                ", StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", Status=" + Status +
                ", Money='" + Money + '\'' +
                ", Title='" + Title + '\'' +
                ", Description='" + Description + '\'' +
                ", isDescOpened=" + isDescOpened +
                ", Type=" + Type +
                ", PromotionType='" + PromotionType + '\'' +
                ", UsedTime='" + UsedTime + '\'' +
                ", PromtionName='" + PromtionName + '\'' +
                ", CouponsState=" + CouponsState +
                ", FailMessage='" + FailMessage + '\'' +
                ", discountType=" + discountType +
                ", NotAvailableReason='" + NotAvailableReason + '\'' +
                ", ShowTitle='" + ShowTitle + '\'' +
                ", androidKey='" + androidKey + '\'' +
                ", androidValue='" + androidValue + '\'' +
                ", CustomSkipPage='" + CustomSkipPage + '\'' +
                ", isCheckbox=" + isCheckbox +
                ", Name='" + Name + '\'' +
                ", RuleId=" + RuleId +
                ", CreateTime='" + CreateTime + '\'' +
                ", IsAvailable=" + IsAvailable +
                ", IsExpiration=" + IsExpiration +
                ", CodeChannel='" + CodeChannel + '\'' +
                ", CouponSelect=" + CouponSelect +
                ", youHuiQuanDiscountList=" + youHuiQuanDiscountList +
                ", mCouponCheckbox=" + mCouponCheckbox +
                ", mCouponCheckIndex=" + mCouponCheckIndex +
                ", shopId='" + shopId + '\'' +
                ", shopName='" + shopName + '\'' +
                ", extendDescription='" + extendDescription + '\'' +
                ", UnDiscountList=" + UnDiscountList +
                ", ruleDescription='" + ruleDescription + '\'' +
                ", isRuleDescriptionOpened=" + isRuleDescriptionOpened +
                '}';
    }

    /**
     * Returns a new instance with only field initializers applied: LeastCoast and ReduceCoast at
     * -1, both lists empty, isRuleDescriptionOpened true, all other fields at Java defaults, ready
     * for praseFromJson.
     */
    @Override
    public MaintenanceOrderCouponBean newObject() {
        return new MaintenanceOrderCouponBean();
    }
}
