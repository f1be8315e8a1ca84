/*
 * Record of a promotion entry with code, money thresholds, discount values, validity times, status
 * and display text, read from JSON and exposed through getters and setters. praseFromJson fills
 * the server-sourced fields from a JsonHelper. CreateTime, CouponSelect, the discount list, the
 * checkbox flag, the check index and the description-open flag are changed only through their
 * setters. The formatted time getters derive display strings from StartTime and EndTime, and
 * toString renders most fields as text.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import android.text.TextUtils;

import cn.dortemex.baseutility.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class YouHuiQuan implements ListItem {

    /**
     * Filled from the "PKID" key, or from "Pkid" when that is empty; ends as "" when both are
     * empty.
     */
    private String PKID;
    private String Code;
    /**
     * Kept as the string delivered in JSON; no numeric parsing or validation happens in this
     * class.
     */
    private String MinMoney;
    private int Discount;
    private double SumDiscount;
    private String StartTime;
    private String EndTime;
    private int Status;
    private String Money;
    private String Title;
    private String Description;
    private int Type;
    private String PromotionType;
    private String UsedTime;//使用时间
    private String PromtionName;
    /**
     * Read from the JSON key "CouponsState"; separate from CouponSelect, which praseFromJson never
     * touches.
     */
    private boolean CouponsState;
    private String NotAvailableReason;
    private String ShowTitle;
    private String androidKey;
    private String androidValue;
    private String CustomSkipPage;
    private String Name;
    private int RuleId;
    /**
     * Not read by praseFromJson, so it stays null unless setCreateTime is called.
     */
    private String CreateTime;
    private boolean IsAvailable;
    private boolean IsExpiration;
    private String CodeChannel;
    /**
     * Only changed through setCouponSelect; parsing leaves it as it was.
     */
    private boolean CouponSelect;
    /**
     * Starts as an empty list so the getter returns a non-null list until a setter stores null;
     * praseFromJson does not fill it.
     */
    private List<YouHuiQuanDiscount> youHuiQuanDiscountList=new ArrayList<>(0);
    /** 是否选中  不可选(false)/ 可选(false)/ 选中(true) */
    private boolean mCouponCheckbox=false;
    /** 选中的优惠券 默认0   第一个可用优惠券 */
    private int mCouponCheckIndex=0;
    /** 描述是否展开 */
    private boolean isDescOpened;


    /**
     * 不可用原因
     */
    public String getNotAvailableReason() {
        return NotAvailableReason;
    }

    public void setNotAvailableReason(String notAvailableReason) {
        NotAvailableReason = notAvailableReason;
    }

    /**
     * Defaults to 0 and is never checked against any list size here, so callers must keep it
     * within range themselves.
     */
    public int getmCouponCheckIndex() {
        return mCouponCheckIndex;
    }

    public void setmCouponCheckIndex(int mCouponCheckIndex) {
        this.mCouponCheckIndex = mCouponCheckIndex;
    }

    public boolean isCouponSelect() {
        return CouponSelect;
    }

    public void setCouponSelect(boolean couponSelect) {
        CouponSelect = couponSelect;
    }
    public String getAndroidKey() {
        return androidKey;
    }

    public void setAndroidKey(String androidKey) {
        this.androidKey = androidKey;
    }

    public String getAndroidValue() {
        return androidValue;
    }

    public void setAndroidValue(String androidValue) {
        this.androidValue = androidValue;
    }

    public String getShowTitle() {
        return ShowTitle;
    }

    public void setShowTitle(String showTitle) {
        ShowTitle = showTitle;
    }

    public boolean isCouponsState() {
        return CouponsState;
    }

    public void setCouponsState(boolean couponsState) {
        CouponsState = couponsState;
    }

    public String getMinMoney() {
        return MinMoney;
    }

    public void setMinMoney(String minMoney) {
        MinMoney = minMoney;
    }

    public String getPromtionName() {
        return PromtionName;
    }

    public void setPromtionName(String promtionName) {
        PromtionName = promtionName;
    }

    public String getUsedTime() {
        return UsedTime;
    }

    public void setUsedTime(String usedTime) {
        UsedTime = usedTime;
    }

    public String getPKID() {
        return PKID;
    }

    public void setPKID(String pKID) {
        PKID = pKID;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public int getDiscount() {
        return Discount;
    }

    public void setDiscount(int discount) {
        Discount = discount;
    }

    public double getSumDiscount() {
        return SumDiscount;
    }

    public void setSumDiscount(double sumDiscount) {
        SumDiscount = sumDiscount;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    /**
     * 显示格式化的开始时间
     *
     * @return 格式化后开始时间 start_time || start_time.replace("-", ".")
     */
    public String getFormatStartTime() {
        // The hyphen is a literal in the regex, so every one is replaced, e.g. "a-b-c" becomes
        // "a.b.c"; a null StartTime yields "" instead of throwing.
        return StartTime == null ? "" : StartTime.replaceAll("-", ".");
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    /**
     * 显示格式化的结束时间
     *
     * @return 格式化后结束时间 end_time || end_time.replace("-", ".")
     */
    public String getFormatEndTime() {
        // Same rule as the start time: every hyphen becomes a dot and null gives "".
        return EndTime == null ? "" : EndTime.replaceAll("-", ".");
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getPromotionType() {
        return PromotionType;
    }

    public void setPromotionType(String promotionType) {
        PromotionType = promotionType;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCodeChannel() {
        return CodeChannel;
    }

    public void setCodeChannel(String codeChannel) {
        CodeChannel = codeChannel;
    }

    public boolean isExpiration() {
        return IsExpiration;
    }

    public void setExpiration(boolean expiration) {
        IsExpiration = expiration;
    }

    public boolean isAvailable() {
        return IsAvailable;
    }

    public void setAvailable(boolean available) {
        IsAvailable = available;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getRuleId() {
        return RuleId;
    }

    public void setRuleId(int ruleId) {
        RuleId = ruleId;
    }

    public String getCustomSkipPage() {
        return CustomSkipPage;
    }

    public void setCustomSkipPage(String customSkipPage) {
        CustomSkipPage = customSkipPage;
    }

    public boolean ismCouponCheckbox() {
        return mCouponCheckbox;
    }

    public void setmCouponCheckbox(boolean mCouponCheckbox) {
        this.mCouponCheckbox = mCouponCheckbox;
    }

    /**
     * Returns the stored list itself, so a caller adding or removing entries changes this object's
     * list directly.
     */
    public List<YouHuiQuanDiscount> getYouHuiQuanDiscountList() {
        return youHuiQuanDiscountList;
    }

    public void setYouHuiQuanDiscountList(List<YouHuiQuanDiscount> youHuiQuanDiscountList) {
        this.youHuiQuanDiscountList = youHuiQuanDiscountList;
    }

    public boolean isDescOpened() {
        return isDescOpened;
    }

    public void setDescOpened(boolean descOpened) {
        isDescOpened = descOpened;
    }

    @Override
    public YouHuiQuan newObject() {
        // Supplies a fresh instance with all defaults; none of this object's state is copied into
        // it.
        return new YouHuiQuan();
    }

    @Override
    public void praseFromJson(JsonHelper json) {
        // TextUtils.isEmpty treats null and "" alike, so "PKID" wins when it has text, "Pkid" is
        // the fallback, and "" is stored when both are empty, leaving PKID non-null after parsing.
        // Each chosen key is read twice from the helper.
        setPKID(!TextUtils.isEmpty(json.getString("PKID")) ? json.getString("PKID") : (!TextUtils.isEmpty(json.getString("Pkid")) ? json.getString("Pkid") : ""));
        // The remaining keys map one-to-one onto setters. Any field without a line here keeps
        // whatever value it held before the call. That covers CreateTime, the selection flags, the
        // check index, the discount list and the description flag.
        setCode(json.getString("Code"));
        setMinMoney(json.getString("MinMoney"));
        setDiscount(json.getInt("Discount"));
        setSumDiscount(json.getDouble("SumDiscount"));
        setStartTime(json.getString("StartTime"));
        setEndTime(json.getString("EndTime"));
        setStatus(json.getInt("Status"));
        setDescription(json.getString("Description"));
        setTitle(json.getString("Title"));
        setMoney(json.getString("Money"));
        setType(json.getInt("Type"));
        setPromotionType(json.getString("PromotionType"));
        setUsedTime(json.getString("UsedTime"));
        setCouponsState(json.getBoolean("CouponsState"));
        setPromtionName(json.getString("PromtionName"));
        setShowTitle(json.getString("ShowTitle"));
        setAndroidValue(json.getString("androidValue"));
        setAndroidKey(json.getString("androidKey"));
        setNotAvailableReason(json.getString("NotAvailableReason"));
        setCustomSkipPage(json.getString("CustomSkipPage"));
        setName(json.getString("Name"));
        setRuleId(json.getInt("RuleId"));
        setCodeChannel(json.getString("CodeChannel"));
        // The JSON keys carry the "Is" prefix, while the setters drop it.
        setAvailable(json.getBoolean("IsAvailable"));
        setExpiration(json.getBoolean("IsExpiration"));
    }

    @Override
    public String toString() {
        // The list is printed through each element's own toString; isDescOpened is the one field
        // left out.
        return "YouHuiQuan{" +
                "PKID='" + PKID + '\'' +
                ", Code='" + Code + '\'' +
                ", MinMoney='" + MinMoney + '\'' +
                ", Discount=" + Discount +
                ", SumDiscount=" + SumDiscount +
                ", StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", Status=" + Status +
                ", Money='" + Money + '\'' +
                ", Title='" + Title + '\'' +
                ", Description='" + Description + '\'' +
                ", Type=" + Type +
                ", PromotionType='" + PromotionType + '\'' +
                ", UsedTime='" + UsedTime + '\'' +
                ", PromtionName='" + PromtionName + '\'' +
                ", CouponsState=" + CouponsState +
                ", NotAvailableReason='" + NotAvailableReason + '\'' +
                ", ShowTitle='" + ShowTitle + '\'' +
                ", androidKey='" + androidKey + '\'' +
                ", androidValue='" + androidValue + '\'' +
                ", CustomSkipPage='" + CustomSkipPage + '\'' +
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
                '}';
    }
}
