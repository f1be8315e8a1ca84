/*
 * Serializable data holder for one activity entry: private fields with plain getters and setters
 * and no logic. Each setter stores its argument as given, with no checks or conversion, so unset
 * String fields read back as null and unset int fields as 0. Dates, times, colours and URLs are
 * all kept as raw strings, so any parsing or validation falls to the code that reads them. Being
 * Serializable, a whole instance can be written with Java serialization, for example as a Bundle
 * extra.
 */
package cn.DorteMex.Activity.search.been;

import java.io.Serializable;

public class ActivityBuildList implements Serializable {

    /**
     * Lower-case unlike the other fields; setId needs this.id because its parameter shares the
     * field's name.
     */
    private int id;
    private String Title;
    private String Content;
    private String ActivityUrl;
    private String CreateTime;
    private String UpdateTime;
    private String BgImageUrl;
    private String SBgImageUrl;
    private String BgColor;
    private String EndDate;
    private String CreateDate;
    private String TireBrand;
    /**
     * Numeric code with no meaning defined here; it defaults to 0 when never set, so 0 cannot be
     * told apart from absent.
     */
    private int ActivityType;
    /**
     * Kept as one unparsed string; splitting it into parameters is left to its readers.
     */
    private String DataParames;
    private String BigActivityHome;
    private String ActivityHome;
    /**
     * Like ActivityType, an int code that reads 0 until set.
     */
    private int MenuType;
    private String ActivityMenu;
    private String SelKeyName;
    private String SelKeyImage;

    public String getSelKeyName() {
        return SelKeyName;
    }

    public void setSelKeyName(String selKeyName) {
        SelKeyName = selKeyName;
    }

    public String getSelKeyImage() {
        return SelKeyImage;
    }

    public void setSelKeyImage(String selKeyImage) {
        SelKeyImage = selKeyImage;
    }

    public int getMenuType() {
        return MenuType;
    }

    public void setMenuType(int menuType) {
        MenuType = menuType;
    }

    public String getActivityMenu() {
        return ActivityMenu;
    }

    public void setActivityMenu(String activityMenu) {
        ActivityMenu = activityMenu;
    }

    public String getActivityHome() {
        return ActivityHome;
    }

    public void setActivityHome(String activityHome) {
        ActivityHome = activityHome;
    }

    public String getBigActivityHome() {
        return BigActivityHome;
    }

    public void setBigActivityHome(String bigActivityHome) {
        BigActivityHome = bigActivityHome;
    }

    public String getDataParames() {
        return DataParames;
    }

    public void setDataParames(String dataParames) {
        DataParames = dataParames;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getTireBrand() {
        return TireBrand;
    }

    public void setTireBrand(String tireBrand) {
        TireBrand = tireBrand;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public String getBgColor() {
        return BgColor;
    }

    public void setBgColor(String bgColor) {
        BgColor = bgColor;
    }


    public String getSBgImageUrl() {
        return SBgImageUrl;
    }

    public void setSBgImageUrl(String sBgImageUrl) {
        SBgImageUrl = sBgImageUrl;
    }

    public String getBgImageUrl() {
        return BgImageUrl;
    }

    public void setBgImageUrl(String bgImageUrl) {
        BgImageUrl = bgImageUrl;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getActivityUrl() {
        return ActivityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        ActivityUrl = activityUrl;
    }

    /**
     * Fixed serialVersionUID keeps the class version stable, so serialized data stays readable
     * after compatible field changes; an incompatible change to the fields needs this value
     * revisited.
     */
    private static final long serialVersionUID = 1L;
}
