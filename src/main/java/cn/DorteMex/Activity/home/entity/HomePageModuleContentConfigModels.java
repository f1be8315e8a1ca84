/*
 * Carries one content entry of a home-page module: its images, link, enable window, version range
 * and a rectangle given by upper-left and lower-right corners. praseFromJson fills it from JSON,
 * and HomePageModuleConfigModelsBean passes a new instance to JsonUtil.getListItems when it parses
 * its content list. It is also Parcelable, with writeToParcel and the Parcel constructor handling
 * the same fields in the same order. Date-times are kept as the strings read from JSON; only
 * UpdateDateTimeText is numeric.
 */
package cn.DorteMex.Activity.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

/**
 * 首页模块内容配置
 */
public class HomePageModuleContentConfigModels implements ListItem,Parcelable{
    /**
     * Id
     */
    private int Id;
    /**
     * 首页模块编号
     */
    private int FkHomePageModuleId;
    /**
     * 首页检索项编号
     */
    private int FkHomePageModuleHelperId;
    /**
     * 开始版本
     */
    private String StartVersion;
    /**
     * 结束版本
     */
    private String EndVersion;
    /**
     * 标题
     */
    private String Title;
    /**
     * 设备类型
     */
    private int DeviceType;
    /**
     * 优先级
     */
    private int PriorityLevel;
    /**
     * 按钮图片地址
     */
    private String ButtonImageUrl;
    /**
     * 展示图片地址
     */
    private String BannerImageUrl;
    /**
     * 链接地址
     */
    private String LinkUrl;
    /**
     * 位置来源描述
     */
    private String UriCount;
    /**
     * 是否启用
     */
    private int IsEnabled;
    /**
     * 启用 开始时间
     */
    private String StartDateTime;
    /**
     * 启用结束时间
     */
    private String EndDateTime;
    /**
     * 创建时间
     */
    private String CreateDateTime;
    /**
     * 更新时间
     */
    private String UpdateDateTime;
    /**
     * 更新时间时间戳
     */
    private long UpdateDateTimeText;
    /**
     * 宽度
     */
    private int Width;
    /**
     * 高度
     */
    private int Height;
    /**
     * 左上角X坐标
     */
    private int UpperLeftX;
    /**
     * 左上角Y坐标
     */
    private int UpperLeftY;
    /**
     * 右下角X坐标
     */
    private int LowerRightX;
    /**
     * 右下角Y坐标
     */
    private int LowerRightY;

    /**
     * Used by newObject and by the module bean when it parses its content list; every field starts
     * at null or 0.
     */
    public HomePageModuleContentConfigModels() {
    }

    public String getBannerImageUrl() {
        return BannerImageUrl;
    }

    public String getButtonImageUrl() {
        return ButtonImageUrl;
    }

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public String getEndVersion() {
        return EndVersion;
    }

    public int getFkHomePageModuleHelperId() {
        return FkHomePageModuleHelperId;
    }

    public int getFkHomePageModuleId() {
        return FkHomePageModuleId;
    }

    public int getHeight() {
        return Height;
    }

    public int getId() {
        return Id;
    }

    public int getIsEnabled() {
        return IsEnabled;
    }

    /**
     * Keys the entry by ButtonImageUrl alone, so two entries with the same button image share a
     * key and a null image gives a null key.
     */
    public String getKey() {
        return ButtonImageUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public int getLowerRightX() {
        return LowerRightX;
    }

    public int getLowerRightY() {
        return LowerRightY;
    }

    public int getPriorityLevel() {
        return PriorityLevel;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }

    public String getStartVersion() {
        return StartVersion;
    }

    public String getTitle() {
        return Title;
    }

    public String getUpdateDateTime() {
        return UpdateDateTime;
    }

    public long getUpdateDateTimeText() {
        return UpdateDateTimeText;
    }

    public int getUpperLeftX() {
        return UpperLeftX;
    }

    public int getUpperLeftY() {
        return UpperLeftY;
    }

    public String getUriCount() {
        return UriCount;
    }

    public int getWidth() {
        return Width;
    }

    /**
     * Copies every field straight from its JSON key with no validation or conversion.
     */
    @Override
    public void praseFromJson(JsonUtil jsonUtil) {
        setId(jsonUtil.getInt("Id"));
        setFkHomePageModuleId(jsonUtil.getInt("FkHomePageModuleId"));
        setFkHomePageModuleHelperId(jsonUtil.getInt("FkHomePageModuleHelperId"));
        setStartVersion(jsonUtil.getString("StartVersion"));
        setEndVersion(jsonUtil.getString("EndVersion"));
        setTitle(jsonUtil.getString("Title"));
        setDeviceType(jsonUtil.getInt("DeviceType"));
        setPriorityLevel(jsonUtil.getInt("PriorityLevel"));
        setButtonImageUrl(jsonUtil.getString("ButtonImageUrl"));
        setBannerImageUrl(jsonUtil.getString("BannerImageUrl"));
        setLinkUrl(jsonUtil.getString("LinkUrl"));
        setUriCount(jsonUtil.getString("UriCount"));
        setIsEnabled(jsonUtil.getInt("IsEnabled"));
        setStartDateTime(jsonUtil.getString("StartDateTime"));
        setEndDateTime(jsonUtil.getString("EndDateTime"));
        setCreateDateTime(jsonUtil.getString("CreateDateTime"));
        setUpdateDateTime(jsonUtil.getString("UpdateDateTime"));
        // The only long field, read with getLong rather than getInt.
        setUpdateDateTimeText(jsonUtil.getLong("UpdateDateTimeText"));
        setWidth(jsonUtil.getInt("Width"));
        setHeight(jsonUtil.getInt("Height"));
        // The four corner values are stored independently; nothing here checks that they agree
        // with Width and Height or with each other.
        setUpperLeftX(jsonUtil.getInt("UpperLeftX"));
        setUpperLeftY(jsonUtil.getInt("UpperLeftY"));
        setLowerRightX(jsonUtil.getInt("LowerRightX"));
        setLowerRightY(jsonUtil.getInt("LowerRightY"));
    }

    /**
     * Returns a new empty entry; nothing from this one is copied.
     */
    @Override
    public HomePageModuleContentConfigModels newObject() {
        return new HomePageModuleContentConfigModels();
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        BannerImageUrl = bannerImageUrl;
    }

    public void setButtonImageUrl(String buttonImageUrl) {
        ButtonImageUrl = buttonImageUrl;
    }

    public void setCreateDateTime(String createDateTime) {
        CreateDateTime = createDateTime;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }

    public void setEndDateTime(String endDateTime) {
        EndDateTime = endDateTime;
    }

    public void setEndVersion(String endVersion) {
        EndVersion = endVersion;
    }

    public void setFkHomePageModuleHelperId(int fkHomePageModuleHelperId) {
        FkHomePageModuleHelperId = fkHomePageModuleHelperId;
    }

    public void setFkHomePageModuleId(int fkHomePageModuleId) {
        FkHomePageModuleId = fkHomePageModuleId;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsEnabled(int isEnabled) {
        IsEnabled = isEnabled;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public void setLowerRightX(int lowerRightX) {
        LowerRightX = lowerRightX;
    }

    public void setLowerRightY(int lowerRightY) {
        LowerRightY = lowerRightY;
    }

    public void setPriorityLevel(int priorityLevel) {
        PriorityLevel = priorityLevel;
    }

    public void setStartDateTime(String startDateTime) {
        StartDateTime = startDateTime;
    }

    public void setStartVersion(String startVersion) {
        StartVersion = startVersion;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUpdateDateTime(String updateDateTime) {
        UpdateDateTime = updateDateTime;
    }

    public void setUpdateDateTimeText(long updateDateTimeText) {
        UpdateDateTimeText = updateDateTimeText;
    }

    public void setUpperLeftX(int upperLeftX) {
        UpperLeftX = upperLeftX;
    }

    public void setUpperLeftY(int upperLeftY) {
        UpperLeftY = upperLeftY;
    }

    public void setUriCount(String uriCount) {
        UriCount = uriCount;
    }

    public void setWidth(int width) {
        Width = width;
    }


    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 24 fields in declaration order; the Parcel constructor must read them back in
     * this exact order and with matching types, since a Parcel stores no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeInt(this.FkHomePageModuleId);
        dest.writeInt(this.FkHomePageModuleHelperId);
        dest.writeString(this.StartVersion);
        dest.writeString(this.EndVersion);
        dest.writeString(this.Title);
        dest.writeInt(this.DeviceType);
        dest.writeInt(this.PriorityLevel);
        dest.writeString(this.ButtonImageUrl);
        dest.writeString(this.BannerImageUrl);
        dest.writeString(this.LinkUrl);
        dest.writeString(this.UriCount);
        dest.writeInt(this.IsEnabled);
        dest.writeString(this.StartDateTime);
        dest.writeString(this.EndDateTime);
        dest.writeString(this.CreateDateTime);
        dest.writeString(this.UpdateDateTime);
        // Written as a long, so the reader must use readLong here; an int read would shift every
        // field read after it.
        dest.writeLong(this.UpdateDateTimeText);
        dest.writeInt(this.Width);
        dest.writeInt(this.Height);
        dest.writeInt(this.UpperLeftX);
        dest.writeInt(this.UpperLeftY);
        dest.writeInt(this.LowerRightX);
        dest.writeInt(this.LowerRightY);
    }

    /**
     * Called from CREATOR to rebuild an entry, mirroring writeToParcel field for field.
     */
    protected HomePageModuleContentConfigModels(Parcel in) {
        this.Id = in.readInt();
        this.FkHomePageModuleId = in.readInt();
        this.FkHomePageModuleHelperId = in.readInt();
        this.StartVersion = in.readString();
        this.EndVersion = in.readString();
        this.Title = in.readString();
        this.DeviceType = in.readInt();
        this.PriorityLevel = in.readInt();
        this.ButtonImageUrl = in.readString();
        this.BannerImageUrl = in.readString();
        this.LinkUrl = in.readString();
        this.UriCount = in.readString();
        this.IsEnabled = in.readInt();
        this.StartDateTime = in.readString();
        this.EndDateTime = in.readString();
        this.CreateDateTime = in.readString();
        this.UpdateDateTime = in.readString();
        this.UpdateDateTimeText = in.readLong();
        this.Width = in.readInt();
        this.Height = in.readInt();
        this.UpperLeftX = in.readInt();
        this.UpperLeftY = in.readInt();
        this.LowerRightX = in.readInt();
        this.LowerRightY = in.readInt();
    }

    /**
     * Android looks up this public static field by name to rebuild entries from a Parcel; newArray
     * only sizes an array whose slots start as null.
     */
    public static final Creator<HomePageModuleContentConfigModels> CREATOR = new Creator<HomePageModuleContentConfigModels>() {
        @Override
        public HomePageModuleContentConfigModels createFromParcel(Parcel source) {
            return new HomePageModuleContentConfigModels(source);
        }

        @Override
        public HomePageModuleContentConfigModels[] newArray(int size) {
            return new HomePageModuleContentConfigModels[size];
        }
    };
}
