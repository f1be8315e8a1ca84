/*
 * Models one configurable home-page module read from JSON. It holds layout and colour settings,
 * title and "more" link options, an enable flag, priority, a version range, a user group and a
 * nested list of content entries. praseFromJson fills the fields and normalises Pattern, which may
 * arrive as a string or a number. For module type 20 it also parses the same content array a
 * second time into RowsData items. After parsing, isEliminate classifies the module from
 * ModuleType and Pattern, and getViewType maps ModuleType to a view-type index. The colour getters
 * trim surrounding whitespace when read.
 */
package cn.DorteMex.Activity.MyHome.entity;

import android.text.TextUtils;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class HomePageModuleConfigModelsBean implements ListItem {

    private int Id;
    private int FkHomePage;
    private String ModuleName;
    private int ModuleType;
    private String SpliteLine;
    private String BgImageUrl;
    private String BgColor;
    private String FontColor;

    private String Title;
    private String TitleImageUrl;
    private String TitleBgColor;
    private int IsMore;
    private String MoreUri;
    private int IsTag;
    private String TagContent;
    private int IsChildModule;
    private int IsMoreChannel;
    private int IsMoreCity;
    private String Pattern;
    private String TitleColor;


    private int IsEnabled;  //是否可用标识
    private int PriorityLevel; //优先级配置
    private String StartVersion;//最小版本号
    private String EndVersion;//最大版本号
    private int UserGroup;//用户组类型

    /**
     * Filled from the HomePageModuleContentConfigModels array for every module type, including
     * type 20.
     */
    private List<HomePageModuleContentConfigModels> HomePageModuleContentConfigModels;
    private String UriCount;
    /**
     * Set only when ModuleType is 20. It is built from the same JSON array as the content list,
     * but as RowsData items. For any other type it stays null unless setDatas is called.
     */
    private List<RowsData> datas;
    private int Margin;

    public int getMargin() {
        return Margin;
    }

    public void setMargin(int margin) {
        Margin = margin;
    }

    public List<RowsData> getDatas() {
        return datas;
    }

    public void setDatas(List<RowsData> datas) {
        this.datas = datas;
    }

    public String getPattern() {
        return Pattern;
    }

    public void setPattern(String pattern) {
        Pattern = pattern;
    }

    @Override
    public HomePageModuleConfigModelsBean newObject() {
        return new HomePageModuleConfigModelsBean();
    }

    @Override
    public void praseFromJson(JsonHelper parser) {
        setId(parser.getInt("Id"));
        setFkHomePage(parser.getInt("FkHomePage"));
        setModuleName(parser.getString("ModuleName"));
        setModuleType(parser.getInt("ModuleType"));
        setIsEnabled(parser.getInt("IsEnabled"));
        setPriorityLevel(parser.getInt("PriorityLevel"));
        setSpliteLine(parser.getString("SpliteLine"));
        setMargin(parser.getInt("Margin"));
        setBgImageUrl(parser.getString("BgImageUrl"));
        setBgColor(parser.getString("BgColor"));
        setFontColor(parser.getString("FontColor"));
        setStartVersion(parser.getString("StartVersion"));
        setEndVersion(parser.getString("EndVersion"));

        setTitle(parser.getString("Title"));
        setTitleColor(parser.getString("TitleColor"));
        setTitleImageUrl(parser.getString("TitleImageUrl"));
        setTitleBgColor(parser.getString("TitleBgColor"));
        setIsMore(parser.getInt("IsMore"));
        setMoreUri(parser.getString("MoreUri"));
        setIsTag(parser.getInt("IsTag"));
        setTagContent(parser.getString("TagContent"));
        setIsChildModule(parser.getInt("IsChildModule"));
        setIsMoreChannel(parser.getInt("IsMoreChannel"));
        setIsMoreCity(parser.getInt("IsMoreCity"));
        // Pattern is held in a local first and stored only after the fallback below, so setPattern
        // runs once with the final value.
        String pattern = parser.getString("Pattern");
        int i;
        // UserGroup is stored here. Its value in i is overwritten by the Pattern fallback and is
        // not read again.
        setUserGroup(i = parser.getInt("UserGroup"));
        // Pattern may also arrive as a number
        if (TextUtils.isEmpty(pattern) || "null".equals(pattern)) {
            // An empty string or the literal text "null" triggers a numeric read. A result of 0
            // becomes null, and any other number becomes its decimal text; for example, 3 becomes
            // "3".
            i = parser.getInt("Pattern");
            if (i == 0) {
                pattern = null;
            } else {
                pattern = i + "";
            }
        }
        setUriCount(parser.getString("UriCount"));
        setPattern(pattern);
        setHomePageModuleContentConfigModels(parser.getList("HomePageModuleContentConfigModels", new HomePageModuleContentConfigModels()));
        // ModuleType was set earlier in this method, so this check sees the value just parsed.
        // Moving setModuleType below this point would skip the RowsData parse.
        if (ModuleType == TYPE20){
            setDatas(parser.getList("HomePageModuleContentConfigModels",new RowsData()));
        }
    }

    /**
     * Returns the colour with leading and trailing whitespace removed, or null when unset. The
     * field itself keeps the untrimmed value, and BgColor, FontColor and TitleBgColor follow the
     * same rule.
     */
    public String getTitleColor() {
        return TitleColor != null ? TitleColor.trim() : null;
    }

    public void setTitleColor(String titleColor) {
        TitleColor = titleColor;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getFkHomePage() {
        return FkHomePage;
    }

    public void setFkHomePage(int fkHomePage) {
        FkHomePage = fkHomePage;
    }

    public int getUserGroup() {
        return UserGroup;
    }

    public void setUserGroup(int userGroup) {
        UserGroup = userGroup;
    }

    public String getModuleName() {
        return ModuleName;
    }

    public void setModuleName(String moduleName) {
        ModuleName = moduleName;
    }

    public int getModuleType() {
        return ModuleType;
    }

    public void setModuleType(int moduleType) {
        ModuleType = moduleType;
    }

    public int getIsEnabled() {
        return IsEnabled;
    }

    public void setIsEnabled(int isEnabled) {
        IsEnabled = isEnabled;
    }

    public int getPriorityLevel() {
        return PriorityLevel;
    }

    public void setPriorityLevel(int priorityLevel) {
        PriorityLevel = priorityLevel;
    }

    public String getSpliteLine() {
        return SpliteLine;
    }

    public void setSpliteLine(String spliteLine) {
        SpliteLine = spliteLine;
    }

    public String getBgImageUrl() {
        return BgImageUrl;
    }

    public void setBgImageUrl(String bgImageUrl) {
        BgImageUrl = bgImageUrl;
    }

    public String getBgColor() {
        return BgColor != null ? BgColor.trim() : null;
    }

    public void setBgColor(String bgColor) {
        BgColor = bgColor;
    }

    public String getFontColor() {
        return FontColor != null ? FontColor.trim() : null;
    }

    public void setFontColor(String fontColor) {
        FontColor = fontColor;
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

    public String getTitleImageUrl() {
        return TitleImageUrl;
    }

    public void setTitleImageUrl(String titleImageUrl) {
        TitleImageUrl = titleImageUrl;
    }

    public String getTitleBgColor() {
        return TitleBgColor != null ? TitleBgColor.trim() : null;
    }

    public void setTitleBgColor(String titleBgColor) {
        TitleBgColor = titleBgColor;
    }

    public int getIsMore() {
        return IsMore;
    }

    public void setIsMore(int isMore) {
        IsMore = isMore;
    }

    public String getMoreUri() {
        return MoreUri;
    }

    public void setMoreUri(String moreUri) {
        MoreUri = moreUri;
    }

    public int getIsTag() {
        return IsTag;
    }

    public void setIsTag(int isTag) {
        IsTag = isTag;
    }

    public String getTagContent() {
        return TagContent;
    }

    public void setTagContent(String tagContent) {
        TagContent = tagContent;
    }

    public int getIsChildModule() {
        return IsChildModule;
    }

    public void setIsChildModule(int isChildModule) {
        IsChildModule = isChildModule;
    }

    public int getIsMoreChannel() {
        return IsMoreChannel;
    }

    public void setIsMoreChannel(int isMoreChannel) {
        IsMoreChannel = isMoreChannel;
    }

    public int getIsMoreCity() {
        return IsMoreCity;
    }

    public void setIsMoreCity(int isMoreCity) {
        IsMoreCity = isMoreCity;
    }

    public List<HomePageModuleContentConfigModels> getHomePageModuleContentConfigModels() {
        return HomePageModuleContentConfigModels;
    }

    public void setHomePageModuleContentConfigModels(List<HomePageModuleContentConfigModels> homePageModuleContentConfigModels) {
        HomePageModuleContentConfigModels = homePageModuleContentConfigModels;
    }

    public String getUriCount() {
        return UriCount;
    }

    public void setUriCount(String uriCount) {
        UriCount = uriCount;
    }


    /**
     * Returns true for any module type below 10, and for types 22, 26, 28, 29, 33 and 35. Type 20
     * counts only when Pattern is non-empty. For example, type 20 with Pattern "3" gives true,
     * type 20 with a null Pattern gives false, type 7 gives true and type 10 gives false.
     */
    public boolean isEliminate() {
        boolean isBig = ModuleType < TYPE10 ;
        // Because && binds tighter than ||, the Pattern condition applies only to type 20 and not
        // to type 33.
        if (ModuleType == TYPE33 || ModuleType == TYPE20 && !TextUtils.isEmpty(Pattern)){
            isBig = true;
        }
        if (ModuleType == TYPE22 || ModuleType == TYPE26 || ModuleType == TYPE28 || ModuleType == TYPE29 || ModuleType == TYPE33 || ModuleType == TYPE35){
            isBig = true;
        }
        return isBig;
    }

    /**
     * Module type codes compared against ModuleType in isEliminate and getViewType.
     */
    private static final int TYPE1 = 1;
    private static final int TYPE2 = 2;
    private static final int TYPE3 = 3;
    private static final int TYPE4 = 4;
    private static final int TYPE5 = 5;
    private static final int TYPE6 = 6;
    private static final int TYPE7 = 7;
    private static final int TYPE10 = 10;
    private static final int TYPE22 = 22;
    private static final int TYPE20 = 20;
    private static final int TYPE26 = 26;
    private static final int TYPE28 = 28;
    private static final int TYPE29 = 29;
    private static final int TYPE33 = 33;
    private static final int TYPE35 = 35;

    /**
     * Maps types 1, 7 and 33 to 0, 1 and 2, and types 20, 22, 26, 28 and 29 to 12, 13, 14, 15 and
     * 16. Every other type, including 2 to 6 listed below, returns ModuleType unchanged; for
     * example, type 5 gives 5 and type 35 gives 35.
     */
    public int getViewType() {
        int viewType = ModuleType;
        switch (ModuleType) {
            case TYPE1:
                viewType = 0;
                break;
            case TYPE7:
                viewType = 1;
                break;
            case TYPE33:
                viewType = 2;
                break;
            case TYPE20:
                viewType = 12;
                break;
            case TYPE22:
                viewType = 13;
                break;
            case TYPE26:
                viewType = 14;
                break;
            case TYPE28:
                viewType = 15;
                break;
            case TYPE29:
                viewType = 16;
                break;
            case TYPE2:
            case TYPE3:
            case TYPE4:
            case TYPE5:
            case TYPE6:
                break;
        }
        return viewType;
    }
}
