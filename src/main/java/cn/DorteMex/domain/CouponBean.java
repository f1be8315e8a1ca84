/*
 * Holds one coupon's data, which can be filled in two ways: Gson maps fields by their
 * SerializedName keys, accepting a capitalised or a camel-case spelling, while praseFromJson,
 * required by ListItem, reads similar key pairs through JsonHelper. The two paths do not match
 * everywhere. Defaults for missing keys differ, the discount text is read under different key
 * names, and some fields are filled by only one path. praseFromJson also derives discountType from
 * availability once it has read IsAvailable. Selection flags, the check index, the discount lists
 * and the status text are never touched by praseFromJson and change only through their setters.
 */
package cn.DorteMex.domain;

import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券实体类
 */
public class CouponBean implements ListItem {

    /**
     * Gson fills this from ShowDiscountText or showDiscountText, but praseFromJson reads the
     * ShowText or showText keys instead, so one payload can give this field a value on one path
     * and an empty string on the other.
     */
    @SerializedName(value = "ShowDiscountText", alternate = "showDiscountText")
    private String showDiscountText;

    /**
     * 单张优惠券标签
     */
    private String couponTagPrefix;
    /**
     * 单张优惠券标签
     */
    private MainCouponTagData maintCouponTag;
    /**
     * 倒计时 时间戳  用于判断 显示倒计时的时间戳边界
     */
    private long showCountDownTimeStamp;

    /**
     * Unlike most fields, the camel-case key proofId is the primary name here, and praseFromJson
     * also checks proofId before ProofId, so when a payload carries both spellings the lowercase
     * one wins.
     */
    @SerializedName(value = "proofId", alternate = "ProofId")
    private String ProofId;
    @SerializedName(value = "Code", alternate = "code")
    private String Code;
    @SerializedName(value = "MinMoney", alternate = "minMoney")
    private String MinMoney;
    /**
     * Boxed, so it can stay null when the object comes from Gson without a Discount key, and
     * toString then prints null; praseFromJson writes 0.0 when neither spelling is present.
     */
    @SerializedName(value = "Discount", alternate = "discount")
    private Double Discount;
    /**
     * Starts at -1, which remains only while nothing overwrites it; praseFromJson replaces it with
     * 0.0 when both LeastCost keys are missing, so code that tests for -1 sees it on one parse
     * path but not on the other.
     */
    @SerializedName(value = "LeastCost", alternate = "leastCost")
    private double LeastCoast = -1;
    /**
     * Same -1 start value, and the same 0.0 default from praseFromJson as LeastCoast, here read
     * from the ReduceCost or reduceCost key.
     */
    @SerializedName(value = "ReduceCost", alternate = "reduceCost")
    private double ReduceCoast = -1;
    @SerializedName(value = "DiscountAmount", alternate = "discountAmount")
    private double DiscountAmount;
    @SerializedName(value = "SumDiscount", alternate = "sumDiscount")
    private double SumDiscount;
    @SerializedName(value = "StartTime", alternate = "startTime")
    private String StartTime;
    @SerializedName(value = "EndTime", alternate = "endTime")
    private String EndTime;
    @SerializedName(value = "Status", alternate = "status")
    private int Status;
    @SerializedName(value = "Money", alternate = "money")
    private String Money;
    @SerializedName(value = "Title", alternate = "title")
    private String Title;
    @SerializedName(value = "Description", alternate = "description")
    private String Description;
    /**
     * Carries no SerializedName and praseFromJson never sets it, so it starts false and changes
     * through setDescOpened.
     */
    private boolean isDescOpened;
    @SerializedName(value = "Type", alternate = "type")
    private int Type;
    @SerializedName(value = "PromotionType", alternate = "promotionType")
    private String PromotionType;
    @SerializedName(value = "UsedTime", alternate = "usedTime")
    private String UsedTime;

    /**
     * Has no SerializedName, so under Gson's default naming it matches only the exact key
     * CouponsState; praseFromJson accepts both CouponsState and couponsState and falls back to
     * false.
     */
    private boolean CouponsState;

    /**
     * The second spelling is not a lowercase form of the first: PromtionName is tried first, then
     * promotionName, on both the Gson and the praseFromJson path.
     */
    @SerializedName(value = "PromtionName", alternate = "promotionName")
    private String PromtionName;//活动名称

    @SerializedName(value = "ShowTitle", alternate = "showTitle")
    private String ShowTitle;

    @SerializedName(value = "AndroidValue", alternate = "androidValue")
    private String androidValue;

    @SerializedName(value = "AndroidKey", alternate = "androidKey")
    private String androidKey;

    @SerializedName(value = "NotAvailableReason", alternate = "notAvailableReason")
    private String NotAvailableReason;//不可用原因

    @SerializedName(value = "CustomSkipPage", alternate = "customSkipPage")
    private String CustomSkipPage;//自定义跳转页面

    /**
     * Not read by praseFromJson and set only through setCheckbox; it is kept apart from
     * mCouponCheckbox and CouponSelect, which each live in their own field.
     */
    private boolean isCheckbox;
    @SerializedName(value = "Name", alternate = "name")
    private String Name;
    @SerializedName(value = "RuleId", alternate = "ruleId")
    private int RuleId;
    /**
     * Mapped for Gson, but praseFromJson does not read any CreateTime key, so on that path it
     * stays null unless setCreateTime is called.
     */
    @SerializedName(value = "CreateTime", alternate = "createTime")
    private String CreateTime;
    @SerializedName(value = "IsAvailable", alternate = "isAvailable")
    private boolean IsAvailable;
    @SerializedName(value = "IsExpiration", alternate = "isExpiration")
    private boolean IsExpiration;
    @SerializedName(value = "CodeChannel", alternate = "codeChannel")
    private String CodeChannel;
    /**
     * Likewise mapped only for Gson; praseFromJson leaves it at false.
     */
    @SerializedName(value = "CouponSelect", alternate = "couponSelect")
    private boolean CouponSelect;

    @SerializedName(value = "ShopId", alternate = "shopId")
    private String shopId;

    @SerializedName(value = "ShopName", alternate = "shopName")
    private String shopName;

    @SerializedName(value = "ExtendDescription", alternate = "extendDescription")
    private String extendDescription;

    /**
     * Set only through setMaxReduceDesc as far as praseFromJson goes, and toString leaves it out,
     * as it does couponStatusDesc and maintCouponTag.
     */
    private String maxReduceDesc;

    private String couponStatusDesc;

    /**
     * 倒计时
     */
    private long countdown;

    /**
     * Begins as an empty list rather than null, so callers can iterate it on a fresh or parsed
     * object; praseFromJson never fills it, and UnDiscountList below follows the same pattern.
     */
    private List<CouponDiscount> youHuiQuanDiscountList = new ArrayList<>(0);

    //优惠券是否选中
    private boolean mCouponCheckbox = false;

    //优惠券选中位置
    private int mCouponCheckIndex = 0;

    /**
     * 非优惠
     */
    private List<CouponDiscount> UnDiscountList = new ArrayList<>(0);

    /**
     * Defaults to true, unlike the other flags; praseFromJson does not touch it, so an object
     * parsed that way answers true from isRuleDescriptionOpened until
     * setRuleDescriptionOpened(false) is called.
     */
    @SerializedName(value = "IsRuleDescriptionOpened", alternate = "isRuleDescriptionOpened")
    private boolean isRuleDescriptionOpened = true;

    @SerializedName(value = "RuleDescription", alternate = "ruleDescription")
    private String ruleDescription;
    /**
     * 失败原因
     */
    private String FailMessage;

    /**
     * praseFromJson does not read this from JSON; it derives the value from IsAvailable, 0 when
     * available and -1 otherwise, and setDiscountType can overwrite it later.
     */
    private int discountType;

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

    public long getCountdown() {
        return countdown;
    }

    public String getCouponStatusDesc() {
        return couponStatusDesc;
    }

    public String getCouponTagPrefix() {
        return couponTagPrefix;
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

    /**
     * Can return null when Gson met no Discount key; unboxing that result into a double would then
     * throw a NullPointerException.
     */
    public Double getDiscount() {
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
     * Swaps every hyphen for a dot, so a value in yyyy-MM-dd form becomes yyyy.MM.dd, and a string
     * without hyphens comes back unchanged; a null EndTime gives an empty string instead of
     * throwing. replaceAll takes a regex, and a lone hyphen matches itself literally.
     */
    public String getFormatEndTime() {
        if (EndTime == null) {
            return "";
        }
        return EndTime.replaceAll("-", ".");
    }

    /**
     * Same conversion as getFormatEndTime, applied to StartTime, with the same empty-string result
     * for null.
     */
    public String getFormatStartTime() {
        if (StartTime == null) {
            return "";
        }
        return StartTime.replaceAll("-", ".");
    }

    /**
     * Returns -1, 0.0 or the parsed value, depending on which path filled the object.
     */
    public double getLeastCoast() {
        return LeastCoast;
    }

    public MainCouponTagData getMaintCouponTag() {
        return maintCouponTag;
    }

    public String getMaxReduceDesc() {
        return maxReduceDesc;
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

    /**
     * Unlike the other string getters, it does not hand back its field directly; the raw
     * PromotionType goes through TextUtil.nullToEmpty first.
     */
    public String getPromotionType() {
        return TextUtil.nullToEmpty(PromotionType);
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

    public long getShowCountDownTimeStamp() {
        return showCountDownTimeStamp;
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
     * Returns the stored list itself, so changes made through the result alter this coupon's list.
     */
    public List<CouponDiscount> getUnDiscountList() {
        return UnDiscountList;
    }

    public String getUsedTime() {
        return UsedTime;
    }

    public List<CouponDiscount> getYouHuiQuanDiscountList() {
        return youHuiQuanDiscountList;
    }

    public int getmCouponCheckIndex() {
        return mCouponCheckIndex;
    }

    /**
     * Reads IsAvailable; praseFromJson calls this right after setting that field to derive
     * discountType.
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
     * Fills the coupon from a JsonHelper for the ListItem contract. Each line checks one spelling
     * of a key, then a second, then writes a fixed default. For {"Code":"A","code":"B"}, Code
     * becomes A; for {"code":"B"} it becomes B; with neither it becomes the empty string. Strings
     * default to "", numbers to 0 or 0.0 and flags to false, while fields with no key here keep
     * whatever they held.
     */
    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        // The only key pair that is checked lowercase first, matching the proofId primary name in
        // the Gson mapping.
        setProofId(jsonHelper.hasKey("proofId") ? jsonHelper.getString("proofId") : jsonHelper.hasKey("ProofId") ? jsonHelper.getString("ProofId") : "");
        setCode(jsonHelper.hasKey("Code") ? jsonHelper.getString("Code") : jsonHelper.hasKey("code") ? jsonHelper.getString("code") : "");
        setMinMoney(jsonHelper.hasKey("MinMoney") ? jsonHelper.getString("MinMoney") : jsonHelper.hasKey("minMoney") ? jsonHelper.getString("minMoney") : "");
        setDiscount(jsonHelper.hasKey("Discount") ? jsonHelper.getDouble("Discount") : jsonHelper.hasKey("discount") ? jsonHelper.getDouble("discount") : 0.0);
        // Writes 0.0, not -1, when both keys are missing, which overwrites the -1 start value of
        // LeastCoast; the line after next does the same for ReduceCoast.
        setLeastCoast(jsonHelper.hasKey("LeastCost") ? jsonHelper.getDouble("LeastCost") : jsonHelper.hasKey("leastCost") ? jsonHelper.getDouble("leastCost") : 0.0);
        setReduceCoast(jsonHelper.hasKey("ReduceCost") ? jsonHelper.getDouble("ReduceCost") : jsonHelper.hasKey("reduceCost") ? jsonHelper.getDouble("reduceCost") : 0.0);
        // Reads ShowText or showText, not the ShowDiscountText keys that the Gson mapping uses for
        // this field.
        setShowDiscountText(jsonHelper.hasKey("ShowText") ? jsonHelper.getString("ShowText") : jsonHelper.hasKey("showText") ? jsonHelper.getString("showText") : "");
        setSumDiscount(jsonHelper.hasKey("SumDiscount") ? jsonHelper.getDouble("SumDiscount") : jsonHelper.hasKey("sumDiscount") ? jsonHelper.getDouble("sumDiscount") : 0.0);
        setStartTime(jsonHelper.hasKey("StartTime") ? jsonHelper.getString("StartTime") : jsonHelper.hasKey("startTime") ? jsonHelper.getString("startTime") : "");
        setEndTime(jsonHelper.hasKey("EndTime") ? jsonHelper.getString("EndTime") : jsonHelper.hasKey("endTime") ? jsonHelper.getString("endTime") : "");
        setStatus(jsonHelper.hasKey("Status") ? jsonHelper.getInt("Status") : jsonHelper.hasKey("status") ? jsonHelper.getInt("status") : 0);
        setDescription(jsonHelper.hasKey("Description") ? jsonHelper.getString("Description") : jsonHelper.hasKey("description") ? jsonHelper.getString("description") : "");
        setTitle(jsonHelper.hasKey("Title") ? jsonHelper.getString("Title") : jsonHelper.hasKey("title") ? jsonHelper.getString("title") : "");
        setMoney(jsonHelper.hasKey("Money") ? jsonHelper.getString("Money") : jsonHelper.hasKey("money") ? jsonHelper.getString("money") : "");
        setType(jsonHelper.hasKey("Type") ? jsonHelper.getInt("Type") : jsonHelper.hasKey("type") ? jsonHelper.getInt("type") : 0);
        setPromotionType(jsonHelper.hasKey("PromotionType") ? jsonHelper.getString("PromotionType") : jsonHelper.hasKey("promotionType") ? jsonHelper.getString("promotionType") : "");
        setUsedTime(jsonHelper.hasKey("UsedTime") ? jsonHelper.getString("UsedTime") : jsonHelper.hasKey("usedTime") ? jsonHelper.getString("usedTime") : "");
        // CouponsState has no Gson alias, yet here both spellings are accepted.
        setCouponsState(jsonHelper.hasKey("CouponsState") ? jsonHelper.getBoolean("CouponsState") : jsonHelper.hasKey("couponsState") ? jsonHelper.getBoolean("couponsState") : false);
        // The second spelling is promotionName, not a lowercase form of PromtionName.
        setPromtionName(jsonHelper.hasKey("PromtionName") ? jsonHelper.getString("PromtionName") : jsonHelper.hasKey("promotionName") ? jsonHelper.getString("promotionName") : "");
        setShowTitle(jsonHelper.hasKey("ShowTitle") ? jsonHelper.getString("ShowTitle") : jsonHelper.hasKey("showTitle") ? jsonHelper.getString("showTitle") : "");
        setAndroidValue(jsonHelper.hasKey("AndroidValue") ? jsonHelper.getString("AndroidValue") : jsonHelper.hasKey("androidValue") ? jsonHelper.getString("androidValue") : "");
        setAndroidKey(jsonHelper.hasKey("AndroidKey") ? jsonHelper.getString("AndroidKey") : jsonHelper.hasKey("androidKey") ? jsonHelper.getString("androidKey") : "");
        setNotAvailableReason(jsonHelper.hasKey("NotAvailableReason") ? jsonHelper.getString("NotAvailableReason") : jsonHelper.hasKey("notAvailableReason") ? jsonHelper.getString("notAvailableReason") : "");
        setCustomSkipPage(jsonHelper.hasKey("CustomSkipPage") ? jsonHelper.getString("CustomSkipPage") : jsonHelper.hasKey("customSkipPage") ? jsonHelper.getString("customSkipPage") : "");
        setRuleDescription(jsonHelper.hasKey("RuleDescription") ? jsonHelper.getString("RuleDescription") : jsonHelper.hasKey("ruleDescription") ? jsonHelper.getString("ruleDescription") : "");
        setDiscountAmount(jsonHelper.hasKey("DiscountAmount") ? jsonHelper.getDouble("DiscountAmount") : jsonHelper.hasKey("discountAmount") ? jsonHelper.getDouble("discountAmount") : 0.0);
        setShopId(jsonHelper.hasKey("ShopId") ? jsonHelper.getString("ShopId") : jsonHelper.hasKey("shopId") ? jsonHelper.getString("shopId") : "");
        setShopName(jsonHelper.hasKey("ShopName") ? jsonHelper.getString("ShopName") : jsonHelper.hasKey("shopName") ? jsonHelper.getString("shopName") : "");
        setExtendDescription(jsonHelper.hasKey("ExtendDescription") ? jsonHelper.getString("ExtendDescription") : jsonHelper.hasKey("extendDescription") ? jsonHelper.getString("extendDescription") : "");
        setName(jsonHelper.hasKey("Name") ? jsonHelper.getString("Name") : jsonHelper.hasKey("name") ? jsonHelper.getString("name") : "");
        setRuleId(jsonHelper.hasKey("RuleId") ? jsonHelper.getInt("RuleId") : jsonHelper.hasKey("ruleId") ? jsonHelper.getInt("ruleId") : 0);
        setCodeChannel(jsonHelper.hasKey("CodeChannel") ? jsonHelper.getString("CodeChannel") : jsonHelper.hasKey("codeChannel") ? jsonHelper.getString("codeChannel") : "");
        // Must run before the next line, because setDiscountType reads isAvailable(); moved later,
        // discountType would be derived from the previous IsAvailable, which is false on a fresh
        // object.
        setAvailable(jsonHelper.hasKey("IsAvailable") ? jsonHelper.getBoolean("IsAvailable") : jsonHelper.hasKey("isAvailable") ? jsonHelper.getBoolean("isAvailable") : false);
        // Example: IsAvailable true gives discountType 0, while a missing key leaves IsAvailable
        // false and gives -1.
        setDiscountType(isAvailable() ? 0 : -1);
        setExpiration(jsonHelper.hasKey("IsExpiration") ? jsonHelper.getBoolean("IsExpiration") : jsonHelper.hasKey("isExpiration") ? jsonHelper.getBoolean("isExpiration") : false);
        // The fallback branch reads the capitalised "Countdown" key; when neither key is present
        // the countdown is 0.
        setCountdown(jsonHelper.hasKey("countdown") ? jsonHelper.getLong("countdown") : jsonHelper.hasKey("Countdown") ? jsonHelper.getLong("Countdown") : 0L);
        // This key and showCountDownTimeStamp are read in one spelling only, so a payload that
        // sends CouponTagPrefix or ShowCountDownTimeStamp still gets the empty string and 0.
        setCouponTagPrefix(jsonHelper.hasKey("couponTagPrefix") ? jsonHelper.getString("couponTagPrefix") : "");
        setShowCountDownTimeStamp(jsonHelper.hasKey("showCountDownTimeStamp") ? jsonHelper.getLong("showCountDownTimeStamp") : 0L);
    }

    public void setAndroidKey(String androidKey) {
        this.androidKey = androidKey;
    }

    public void setAndroidValue(String androidValue) {
        this.androidValue = androidValue;
    }

    /**
     * Does not update discountType; only praseFromJson derives that, so calling this afterwards
     * leaves the two out of step until setDiscountType is called too.
     */
    public void setAvailable(boolean available) {
        IsAvailable = available;
    }

    public void setCheckbox(boolean checkbox) {
        isCheckbox = checkbox;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setCodeChannel(String codeChannel) {
        CodeChannel = codeChannel;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public void setCouponSelect(boolean couponSelect) {
        CouponSelect = couponSelect;
    }

    public void setCouponStatusDesc(String couponStatusDesc) {
        this.couponStatusDesc = couponStatusDesc;
    }

    public void setCouponTagPrefix(String couponTagPrefix) {
        this.couponTagPrefix = couponTagPrefix;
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

    public void setDiscount(Double discount) {
        Discount = discount;
    }

    public void setDiscountAmount(double discountAmount) {
        DiscountAmount = discountAmount;
    }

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

    public void setLeastCoast(double leastCoast) {
        LeastCoast = leastCoast;
    }

    public void setMaintCouponTag(MainCouponTagData maintCouponTag) {
        this.maintCouponTag = maintCouponTag;
    }

    public void setMaxReduceDesc(String maxReduceDesc) {
        this.maxReduceDesc = maxReduceDesc;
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

    public void setShowCountDownTimeStamp(long showCountDownTimeStamp) {
        this.showCountDownTimeStamp = showCountDownTimeStamp;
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
     * Stores the given reference as is, replacing the empty list created with the object; a null
     * argument makes getUnDiscountList return null.
     */
    public void setUnDiscountList(List<CouponDiscount> unDiscountList) {
        UnDiscountList = unDiscountList;
    }

    public void setUsedTime(String usedTime) {
        UsedTime = usedTime;
    }

    /**
     * Same reference-keeping behaviour as setUnDiscountList, for the other discount list.
     */
    public void setYouHuiQuanDiscountList(List<CouponDiscount> youHuiQuanDiscountList) {
        this.youHuiQuanDiscountList = youHuiQuanDiscountList;
    }

    /**
     * Any int is stored, including negative ones, with no bounds check against either list; the
     * start value is 0.
     */
    public void setmCouponCheckIndex(int mCouponCheckIndex) {
        this.mCouponCheckIndex = mCouponCheckIndex;
    }

    public void setmCouponCheckbox(boolean mCouponCheckbox) {
        this.mCouponCheckbox = mCouponCheckbox;
    }

    /**
     * Prints almost every field but leaves out maintCouponTag, maxReduceDesc and couponStatusDesc.
     * The two lists are printed through their own toString, so the output grows with their size.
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
                ", countdown=" + countdown +
                ", couponTagPrefix=" + couponTagPrefix +
                ", showCountDownTimeStamp=" + showCountDownTimeStamp +
                '}';
    }

    /**
     * Returns a new CouponBean rather than this instance, so each call gives a separate object
     * whose fields hold only their declared start values, such as -1 for LeastCoast and true for
     * isRuleDescriptionOpened.
     */
    @Override
    public CouponBean newObject() {
        return new CouponBean();
    }
}
