/*
 * Holds the display settings of one home-page module, filled from JSON by praseFromJson and passed
 * between Android components as a Parcelable. getViewType, isEliminate and isBannerView all
 * classify the module by ModuleType, with FileUrl and Pattern as tie-breakers for some types. The
 * nested content array is parsed once as HomePageModuleContentConfigModels and, for module types
 * 20 and 40, a second time from the same JSON key as RowsData into datas. The color getters trim
 * on read, while the stored and parcelled values stay as received.
 */
package cn.DorteMex.Activity.home.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页模块View显示属性
 */
public class HomePageModuleConfigModelsBean implements ListItem,Parcelable{
    /**
     * Id
     */
    private int Id;
    /**
     * 首页编号
     */
    private int FkHomePage;
    /**
     * 模块介绍
     */
    private String ModuleName;
    /**
     * 模块类别
     */
    private int ModuleType;
    /**
     * 是否启用
     */
    private int IsEnabled;
    /**
     * 优先级
     */
    private int PriorityLevel;
    /**
     * 分割线形式
     */
    private String SpliteLine;
    /**
     * 左右空白
     */
    private int Margin;
    /**
     * 背景图片地址
     */
    private String BgImageUrl;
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
     * 标题图片地址
     */
    private String TitleImageUrl;
    /**
     * 是否显示更多
     */
    private int IsMore;
    /**
     * 更多Uri
     */
    private String MoreUri;
    /**
     * 是否启用Tag
     */
    private int IsTag;
    /**
     * Tag文字
     */
    private String TagContent;
    /**
     * 是否有子模块
     */
    private int IsChildModule;
    /**
     * 是否有更多专题
     */
    private int IsMoreChannel;
    /**
     * 是否有更多城市
     */
    private int IsMoreCity;
    /**
     * 用户组
     */
    private int UserGroup;
    /**
     * 前景色
     */
    private String FontColor;
    /**
     * 背景色
     */
    private String BgColor;
    /**
     * 标题文字颜色
     */
    private String TitleColor;
    /**
     * 标题背景颜色
     */
    private String TitleBgColor;
    /**
     * 自定义模块样式
     */
    private String Pattern;
    /**
     * 首页模块内容配置
     */
    private List<HomePageModuleContentConfigModels> HomePageModuleContentConfigModels;

    /**
     * Second view of the HomePageModuleContentConfigModels JSON array, parsed as RowsData;
     * praseFromJson sets it only for ModuleType 20 or 40, so for other types it keeps its prior
     * value, which is null on a freshly built bean.
     */
    private List<RowsData> datas;

    /**
     * 模块来源描述
     */
    private String UriCount;

    /**
     * Banner模块长图地址
     */
    private String FileUrl;

    /**
     * Used by newObject; every field stays null or 0 until praseFromJson or the setters fill it.
     */
    public HomePageModuleConfigModelsBean() {
    }

    /**
     * Trims surrounding whitespace on each read, so a stored " red " comes back as "red"; null
     * passes through as null, and the field and its parcelled copy keep the untrimmed text.
     */
    public String getBgColor() {
        if (null == BgColor){
            return null;
        }
        return BgColor.trim();
    }

    public String getBgImageUrl() {
        return BgImageUrl;
    }

    public List<RowsData> getDatas() {
        return datas;
    }

    public String getEndVersion() {
        return EndVersion;
    }

    /**
     * 获取banner 长图
     */
    public String getFileUrl() {
        return FileUrl;
    }

    public int getFkHomePage() {
        return FkHomePage;
    }

    /**
     * Same null-safe trim on read as getBgColor.
     */
    public String getFontColor() {
        if (null == FontColor){
            return null;
        }
        return FontColor.trim();
    }

    public List<cn.DorteMex.Activity.home.entity.HomePageModuleContentConfigModels> getHomePageModuleContentConfigModels() {
        return HomePageModuleContentConfigModels;
    }

    public int getId() {
        return Id;
    }

    public int getIsChildModule() {
        return IsChildModule;
    }

    public int getIsEnabled() {
        return IsEnabled;
    }

    public int getIsMore() {
        return IsMore;
    }

    public int getIsMoreChannel() {
        return IsMoreChannel;
    }

    public int getIsMoreCity() {
        return IsMoreCity;
    }

    public int getIsTag() {
        return IsTag;
    }

    /**
     * Joins the two image addresses with Java string concatenation, where a null part becomes the
     * text "null", so BgImageUrl null and FileUrl "b" give the key "nullb".
     */
    public String getKey() {
        return BgImageUrl + FileUrl;
    }

    public int getMargin() {
        return Margin;
    }

    public String getModuleName() {
        return ModuleName;
    }

    public int getModuleType() {
        return ModuleType;
    }

    public String getMoreUri() {
        return MoreUri;
    }

    public String getPattern() {
        return Pattern;
    }

    public int getPriorityLevel() {
        return PriorityLevel;
    }

    public String getSpliteLine() {
        return SpliteLine;
    }

    public String getStartVersion() {
        return StartVersion;
    }

    public String getTagContent() {
        return TagContent;
    }

    public String getTitle() {
        return Title;
    }

    /**
     * Same null-safe trim on read as getBgColor.
     */
    public String getTitleBgColor() {
        if (null == TitleBgColor){
            return null;
        }
        return TitleBgColor.trim();
    }

    /**
     * Same null-safe trim on read as getBgColor.
     */
    public String getTitleColor() {
        if (null == TitleColor){
            return null;
        }
        return TitleColor.trim();
    }

    public String getTitleImageUrl() {
        return TitleImageUrl;
    }

    public String getUriCount() {
        return UriCount;
    }

    public int getUserGroup() {
        return UserGroup;
    }

    /**
     * Reads each field by its JSON key; ModuleType has to be set before the final check, because
     * that check decides whether datas is parsed.
     */
    @Override
    public void praseFromJson(JsonUtil jsonUtil) {
        setId(jsonUtil.getInt("Id"));
        setFkHomePage(jsonUtil.getInt("FkHomePage"));
        setModuleName(jsonUtil.getString("ModuleName"));
        setModuleType(jsonUtil.getInt("ModuleType"));
        setIsEnabled(jsonUtil.getInt("IsEnabled"));
        setPriorityLevel(jsonUtil.getInt("PriorityLevel"));
        setSpliteLine(jsonUtil.getString("SpliteLine"));
        setMargin(jsonUtil.getInt("Margin"));
        setBgImageUrl(jsonUtil.getString("BgImageUrl"));
        setBgColor(jsonUtil.getString("BgColor"));
        setFontColor(jsonUtil.getString("FontColor"));
        setStartVersion(jsonUtil.getString("StartVersion"));
        setEndVersion(jsonUtil.getString("EndVersion"));
        setTitle(jsonUtil.getString("Title"));
        setTitleColor(jsonUtil.getString("TitleColor"));
        setTitleImageUrl(jsonUtil.getString("TitleImageUrl"));
        setTitleBgColor(jsonUtil.getString("TitleBgColor"));
        setIsMore(jsonUtil.getInt("IsMore"));
        setMoreUri(jsonUtil.getString("MoreUri"));
        setIsTag(jsonUtil.getInt("IsTag"));
        setTagContent(jsonUtil.getString("TagContent"));
        setIsChildModule(jsonUtil.getInt("IsChildModule"));
        setIsMoreChannel(jsonUtil.getInt("IsMoreChannel"));
        setIsMoreCity(jsonUtil.getInt("IsMoreCity"));
        // The local Pattern shadows the field and is stored only by setPattern further down, after
        // the numeric fallback has had its chance to replace it.
        String Pattern = jsonUtil.getString("Pattern");
        setUserGroup(jsonUtil.getInt("UserGroup"));
        setFileUrl(jsonUtil.getString("FileUrl"));
        // Pattern 也可能以数字下发
        if(TextUtils.isEmpty(Pattern) || "null".equals(Pattern)){
            int iPattern = jsonUtil.getInt("Pattern");
            if(iPattern == 0){
                Pattern = null;
            }else{
                Pattern = "" + iPattern;
            }
        }
        setUriCount(jsonUtil.getString("UriCount"));
        setPattern(Pattern);
        // The content list is parsed for every module type; the new instance passed in is the
        // element type for getListItems.
        setHomePageModuleContentConfigModels(jsonUtil.getListItems("HomePageModuleContentConfigModels", new HomePageModuleContentConfigModels()));
        // Only types 20 and 40 also read the same key as RowsData; other types leave datas
        // untouched.
        if(ModuleType == 20 || ModuleType == 40){
            setDatas(jsonUtil.getListItems("HomePageModuleContentConfigModels",new RowsData()));
        }
    }
    /**
     * Returns a new empty bean; no fields are carried over from this one.
     */
    @Override
    public HomePageModuleConfigModelsBean newObject() {
        return new HomePageModuleConfigModelsBean();
    }
    public void setBgColor(String bgColor) {
        BgColor = bgColor;
    }

    public void setBgImageUrl(String bgImageUrl) {
        BgImageUrl = bgImageUrl;
    }

    public void setDatas(List<RowsData> datas) {
        this.datas = datas;
    }

    public void setEndVersion(String endVersion) {
        EndVersion = endVersion;
    }

    /**
     * 设置banner 长图
     * @param file_url 长图地址
     */
    public void setFileUrl(String file_url) {
        FileUrl = file_url;
    }

    public void setFkHomePage(int fkHomePage) {
        FkHomePage = fkHomePage;
    }

    public void setFontColor(String fontColor) {
        FontColor = fontColor;
    }

    public void setHomePageModuleContentConfigModels(List<cn.DorteMex.Activity.home.entity.HomePageModuleContentConfigModels> homePageModuleContentConfigModels) {
        HomePageModuleContentConfigModels = homePageModuleContentConfigModels;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsChildModule(int isChildModule) {
        IsChildModule = isChildModule;
    }

    public void setIsEnabled(int isEnabled) {
        IsEnabled = isEnabled;
    }

    public void setIsMore(int isMore) {
        IsMore = isMore;
    }

    public void setIsMoreChannel(int isMoreChannel) {
        IsMoreChannel = isMoreChannel;
    }

    public void setIsMoreCity(int isMoreCity) {
        IsMoreCity = isMoreCity;
    }

    public void setIsTag(int isTag) {
        IsTag = isTag;
    }

    public void setMargin(int margin) {
        Margin = margin;
    }

    public void setModuleName(String moduleName) {
        ModuleName = moduleName;
    }

    public void setModuleType(int moduleType) {
        ModuleType = moduleType;
    }

    public void setMoreUri(String moreUri) {
        MoreUri = moreUri;
    }

    public void setPattern(String pattern) {
        Pattern = pattern;
    }

    public void setPriorityLevel(int priorityLevel) {
        PriorityLevel = priorityLevel;
    }

    public void setSpliteLine(String spliteLine) {
        SpliteLine = spliteLine;
    }

    public void setStartVersion(String startVersion) {
        StartVersion = startVersion;
    }

    public void setTagContent(String tagContent) {
        TagContent = tagContent;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTitleBgColor(String titleBgColor) {
        TitleBgColor = titleBgColor;
    }

    public void setTitleColor(String titleColor) {
        TitleColor = titleColor;
    }

    public void setTitleImageUrl(String titleImageUrl) {
        TitleImageUrl = titleImageUrl;
    }

    public void setUriCount(String uriCount) {
        UriCount = uriCount;
    }

    public void setUserGroup(int userGroup) {
        UserGroup = userGroup;
    }


    /**
     * Maps ModuleType to a view-type number: 1 becomes 0, 20 shares 12 with type 12, 22, 26, 28
     * and 29 become 13 to 16, 33 becomes 2, 39 becomes 17 and 40 becomes 18; 2 to 6, 25, 36, 37
     * and every unlisted type return themselves.
     */
    public int getViewType() {
        switch (ModuleType){
            case 1:
                return 0;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return ModuleType;
            // Type 7 depends on FileUrl: null or empty gives 1, any non-empty address gives 34.
            case 7:
                if(TextUtils.isEmpty(FileUrl)){
                    return 1;
                }else{
                    return 34;
                }
            case 12:
                return 12;
            case 25:
                return ModuleType;
            case 20:
                return 12;
            case 22:
                return 13;
            case 26:
                return 14;
            case 28:
                return 15;
            case 29:
                return 16;
            // 33 lands on 2, the same value type 2 returns, so callers cannot tell the two apart
            // by view type alone.
            case 33:
                return 2;
            case 40:
                return 18;
            case 36:
            case 37:
                return ModuleType;
            case 39:
                return 17;
            // An unlisted type comes back unchanged, so type 17 and type 39 both give 17.
            default:
                return ModuleType;
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor below field for field. Adding, removing or
     * reordering one side without the other shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeInt(this.FkHomePage);
        dest.writeString(this.ModuleName);
        dest.writeInt(this.ModuleType);
        dest.writeInt(this.IsEnabled);
        dest.writeInt(this.PriorityLevel);
        dest.writeString(this.SpliteLine);
        dest.writeInt(this.Margin);
        dest.writeString(this.BgImageUrl);
        dest.writeString(this.StartVersion);
        dest.writeString(this.EndVersion);
        dest.writeString(this.Title);
        dest.writeString(this.TitleImageUrl);
        dest.writeInt(this.IsMore);
        dest.writeString(this.MoreUri);
        dest.writeInt(this.IsTag);
        dest.writeString(this.TagContent);
        dest.writeInt(this.IsChildModule);
        dest.writeInt(this.IsMoreChannel);
        dest.writeInt(this.IsMoreCity);
        dest.writeInt(this.UserGroup);
        dest.writeString(this.FontColor);
        dest.writeString(this.BgColor);
        dest.writeString(this.TitleColor);
        dest.writeString(this.TitleBgColor);
        dest.writeString(this.Pattern);
        // writeList writes each element through Parcel's generic value writing, so every element
        // must be a type Parcel can write; HomePageModuleContentConfigModels is Parcelable.
        dest.writeList(this.HomePageModuleContentConfigModels);
        dest.writeList(this.datas);
        dest.writeString(this.UriCount);
        dest.writeString(this.FileUrl);
    }

    /**
     * Called from CREATOR; restores fields in the exact order and with the same read types that
     * writeToParcel uses.
     */
    protected HomePageModuleConfigModelsBean(Parcel in) {
        this.Id = in.readInt();
        this.FkHomePage = in.readInt();
        this.ModuleName = in.readString();
        this.ModuleType = in.readInt();
        this.IsEnabled = in.readInt();
        this.PriorityLevel = in.readInt();
        this.SpliteLine = in.readString();
        this.Margin = in.readInt();
        this.BgImageUrl = in.readString();
        this.StartVersion = in.readString();
        this.EndVersion = in.readString();
        this.Title = in.readString();
        this.TitleImageUrl = in.readString();
        this.IsMore = in.readInt();
        this.MoreUri = in.readString();
        this.IsTag = in.readInt();
        this.TagContent = in.readString();
        this.IsChildModule = in.readInt();
        this.IsMoreChannel = in.readInt();
        this.IsMoreCity = in.readInt();
        this.UserGroup = in.readInt();
        this.FontColor = in.readString();
        this.BgColor = in.readString();
        this.TitleColor = in.readString();
        this.TitleBgColor = in.readString();
        this.Pattern = in.readString();
        // Both lists are allocated before readList because readList appends into an existing list;
        // the class loaders let Parcel resolve the element classes.
        this.HomePageModuleContentConfigModels = new ArrayList<HomePageModuleContentConfigModels>();
        in.readList(this.HomePageModuleContentConfigModels, HomePageModuleContentConfigModels.class.getClassLoader());
        this.datas = new ArrayList<RowsData>();
        in.readList(this.datas, RowsData.class.getClassLoader());
        this.UriCount = in.readString();
        this.FileUrl = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild beans from a Parcel; newArray
     * only sizes an array whose slots start as null.
     */
    public static final Parcelable.Creator<HomePageModuleConfigModelsBean> CREATOR = new Parcelable.Creator<HomePageModuleConfigModelsBean>() {
        @Override
        public HomePageModuleConfigModelsBean createFromParcel(Parcel source) {
            return new HomePageModuleConfigModelsBean(source);
        }

        @Override
        public HomePageModuleConfigModelsBean[] newArray(int size) {
            return new HomePageModuleConfigModelsBean[size];
        }
    };

    /**
     * 是否为需要排除的首页view
     */
    public boolean isEliminate(){
        // True for any ModuleType below 10, including 0 and negatives, for 22, 26, 28, 29, 33, 35,
        // 36, 37, 39 and 40, and for 20 only when Pattern is non-empty; so type 20 with Pattern
        // "3" gives true, type 20 with Pattern null gives false, and type 25 gives false.
        if(ModuleType<10 || (ModuleType == 20 && !TextUtils.isEmpty(Pattern)) || ModuleType == 22 || ModuleType == 26 || ModuleType == 28 || ModuleType == 29 || ModuleType == 33
                || ModuleType == 35
                || ModuleType == 36
                || ModuleType == 37
                || ModuleType == 39
                || ModuleType == 40
        
        ){
            return true;
        }
        return false;
    }

    /**
     * 是否为banner 样式
     */
    public boolean isBannerView(){
        // True when getViewType yields 2 or 17, which happens for ModuleType 2, 33 and 39, and for
        // 17 through the default branch.
        int viewType = getViewType();
        return viewType == 2 || viewType == 17;
    }
}
