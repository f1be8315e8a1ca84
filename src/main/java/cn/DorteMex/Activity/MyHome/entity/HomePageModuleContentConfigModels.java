/*
 * Models one content entry inside a home-page module. newObject creates the entry, and
 * praseFromJson fills it from twenty-three JSON keys, each through its own setter. The entry
 * carries ids linking it to its module and a helper, a version range, a device type, priority, an
 * enable flag, image and link URLs, four date-time strings, a width and height, and a rectangle
 * given by upper-left and lower-right coordinates. No method combines or validates these values,
 * so each getter returns the field as parsed or as last set.
 */
package cn.DorteMex.Activity.MyHome.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class HomePageModuleContentConfigModels implements ListItem {

    private int Id;
    private int FkHomePageModuleId;
    private int FkHomePageModuleHelperId;
    /**
     * Version bounds are kept as raw strings, and nothing in this class parses or compares them.
     */
    private String StartVersion;
    private String EndVersion;
    private String Title;
    /**
     * DeviceType, PriorityLevel and IsEnabled are plain int codes with no range checks applied
     * here.
     */
    private int DeviceType;
    private int PriorityLevel;
    private String ButtonImageUrl;
    private String BannerImageUrl;
    private String LinkUrl;
    /**
     * UriCount is a string, as in the module bean, and is not converted to a number.
     */
    private String UriCount;
    private int IsEnabled;
    /**
     * All four date-time values stay as the strings the JSON supplied, and nothing here turns them
     * into date objects or checks their order.
     */
    private String StartDateTime;
    private String EndDateTime;
    private String CreateDateTime;
    private String UpdateDateTime;
    /**
     * Width and Height are ints read with getInt and are stored without scaling or unit
     * conversion.
     */
    private int Width;
    private int Height;
    /**
     * Together the four corner fields describe a rectangle from (UpperLeftX, UpperLeftY) to
     * (LowerRightX, LowerRightY). For example, corners (0, 0) and (100, 50) span 100 by 50, and
     * nothing here relates that span to Width or Height.
     */
    private int UpperLeftX;
    private int UpperLeftY;
    private int LowerRightX;
    private int LowerRightY;


    @Override
    public HomePageModuleContentConfigModels newObject() {
        return new HomePageModuleContentConfigModels();
    }
    /**
     * Keys are read in field-declaration order and each goes to its own setter, so no step depends
     * on an earlier one.
     */
    @Override
    public void praseFromJson(JsonHelper parser) {
        setId(parser.getInt("Id"));
        setFkHomePageModuleId(parser.getInt("FkHomePageModuleId"));
        setFkHomePageModuleHelperId(parser.getInt("FkHomePageModuleHelperId"));
        setStartVersion(parser.getString("StartVersion"));
        setEndVersion(parser.getString("EndVersion"));
        setTitle(parser.getString("Title"));
        setDeviceType(parser.getInt("DeviceType"));
        setPriorityLevel(parser.getInt("PriorityLevel"));
        setButtonImageUrl(parser.getString("ButtonImageUrl"));
        setBannerImageUrl(parser.getString("BannerImageUrl"));
        setLinkUrl(parser.getString("LinkUrl"));
        setUriCount(parser.getString("UriCount"));
        setIsEnabled(parser.getInt("IsEnabled"));
        setStartDateTime(parser.getString("StartDateTime"));
        setEndDateTime(parser.getString("EndDateTime"));
        setCreateDateTime(parser.getString("CreateDateTime"));
        setUpdateDateTime(parser.getString("UpdateDateTime"));
        setWidth(parser.getInt("Width"));
        setHeight(parser.getInt("Height"));
        setUpperLeftX(parser.getInt("UpperLeftX"));
        setUpperLeftY(parser.getInt("UpperLeftY"));
        setLowerRightX(parser.getInt("LowerRightX"));
        setLowerRightY(parser.getInt("LowerRightY"));
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getFkHomePageModuleId() {
        return FkHomePageModuleId;
    }

    public void setFkHomePageModuleId(int fkHomePageModuleId) {
        FkHomePageModuleId = fkHomePageModuleId;
    }

    public int getFkHomePageModuleHelperId() {
        return FkHomePageModuleHelperId;
    }

    public void setFkHomePageModuleHelperId(int fkHomePageModuleHelperId) {
        FkHomePageModuleHelperId = fkHomePageModuleHelperId;
    }

    public String getStartVersion() {
        return StartVersion;
    }

    public void setStartVersion(String startVersion) {
        StartVersion = startVersion;
    }

    public String getEndVersion() {
        return EndVersion;
    }

    public void setEndVersion(String endVersion) {
        EndVersion = endVersion;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }

    public int getPriorityLevel() {
        return PriorityLevel;
    }

    public void setPriorityLevel(int priorityLevel) {
        PriorityLevel = priorityLevel;
    }

    public String getButtonImageUrl() {
        return ButtonImageUrl;
    }

    public void setButtonImageUrl(String buttonImageUrl) {
        ButtonImageUrl = buttonImageUrl;
    }

    public String getBannerImageUrl() {
        return BannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        BannerImageUrl = bannerImageUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public String getUriCount() {
        return UriCount;
    }

    public void setUriCount(String uriCount) {
        UriCount = uriCount;
    }

    public int getIsEnabled() {
        return IsEnabled;
    }

    public void setIsEnabled(int isEnabled) {
        IsEnabled = isEnabled;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        StartDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        EndDateTime = endDateTime;
    }

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        CreateDateTime = createDateTime;
    }

    public String getUpdateDateTime() {
        return UpdateDateTime;
    }

    public void setUpdateDateTime(String updateDateTime) {
        UpdateDateTime = updateDateTime;
    }

    public int getWidth() {
        return Width;
    }

    public void setWidth(int width) {
        Width = width;
    }

    public int getHeight() {
        return Height;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public int getUpperLeftX() {
        return UpperLeftX;
    }

    public void setUpperLeftX(int upperLeftX) {
        UpperLeftX = upperLeftX;
    }

    public int getUpperLeftY() {
        return UpperLeftY;
    }

    public void setUpperLeftY(int upperLeftY) {
        UpperLeftY = upperLeftY;
    }

    public int getLowerRightX() {
        return LowerRightX;
    }

    public void setLowerRightX(int lowerRightX) {
        LowerRightX = lowerRightX;
    }

    public int getLowerRightY() {
        return LowerRightY;
    }

    public void setLowerRightY(int lowerRightY) {
        LowerRightY = lowerRightY;
    }

}
