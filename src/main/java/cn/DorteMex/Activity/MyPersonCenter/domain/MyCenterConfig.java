/*
 * Holds the layout settings of one module on the personal center page, together with the module's
 * own content in a nested MyCenterModule. praseFromJson reads every field, including the nested
 * object, from a JsonWrapper. The fields carry no SerializedName, so a Gson parse and toString use
 * the field names as written, such as Index and myCenterModule. The one-argument constructor makes
 * an item that is known only by its module type.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

import com.google.gson.Gson;

/**
 * @包名: cn.DorteMex.Activity.MyPersonCenter.domain
 **/
public class MyCenterConfig implements ListItem<MyCenterConfig> {

    private int      Index;
    private int      ModuleType;
    private String   Title;
    private String   TitleBgColor;
    private String   TitleColor;
    private String   TitleImage;
    private String   BgColor;
    private String   FontColor;
    /**
     * Read from the IsMore key and exposed through isMore and setMore.
     */
    private boolean  IsMore;
    private String   MoreUrl;
    private String   Tag;
    /**
     * Held as a string, both here and in praseFromJson.
     */
    private String   UriCount;
    private int      Margin;
    private int      ModuleId;
    private String   ModuleName;
    private MyCenterModule myCenterModule;

    public MyCenterConfig() {
    }

    /**
     * Sets only the module type; every other field keeps its default, with strings null, ints 0,
     * IsMore false and no nested module.
     */
    public MyCenterConfig(int type) {
        ModuleType=type;
    }

    public String getBgColor() {
        return BgColor;
    }

    public String getFontColor() {
        return FontColor;
    }

    public int getIndex() {
        return Index;
    }

    public int getMargin() {
        return Margin;
    }

    public int getModuleId() {
        return ModuleId;
    }

    public String getModuleName() {
        return ModuleName;
    }

    public int getModuleType() {
        return ModuleType;
    }

    public String getMoreUrl() {
        return MoreUrl;
    }

    public MyCenterModule getMyCenterModule() {
        return myCenterModule;
    }

    public String getTag() {
        return Tag;
    }

    public String getTitle() {
        return Title;
    }

    public String getTitleBgColor() {
        return TitleBgColor;
    }

    public String getTitleColor() {
        return TitleColor;
    }

    public String getTitleImage() {
        return TitleImage;
    }

    public String getUriCount() {
        return UriCount;
    }

    public boolean isMore() {
        return IsMore;
    }

    @Override
    public void praseFromJson(JsonWrapper tree) {
        // Key names match the field names, except that the nested module is read from the
        // lowercase key myCenterModule.
        setIndex(tree.getInt("Index"));
        setModuleType(tree.getInt("ModuleType"));
        setModuleId(tree.getInt("ModuleId"));
        setModuleName(tree.getString("ModuleName"));
        setTitle(tree.getString("Title"));
        setTitleBgColor(tree.getString("TitleBgColor"));
        setTitleColor(tree.getString("TitleColor"));
        setTitleImage(tree.getString("TitleImage"));
        setBgColor(tree.getString("BgColor"));
        setFontColor(tree.getString("FontColor"));
        setMore(tree.getBoolean("IsMore"));
        setMoreUrl(tree.getString("MoreUrl"));
        setTag(tree.getString("Tag"));
        setUriCount(tree.getString("UriCount"));
        setMargin(tree.getInt("Margin"));
        // A fresh MyCenterModule is handed to getObject for the nested object; the keys that
        // module reads are those in its own praseFromJson.
        setMyCenterModule(tree.getObject("myCenterModule", new MyCenterModule()));

    }


    public void setBgColor(String bgColor) {
        BgColor = bgColor;
    }

    public void setFontColor(String fontColor) {
        FontColor = fontColor;
    }

    public void setIndex(int index) {
        Index = index;
    }

    public void setMargin(int margin) {
        Margin = margin;
    }

    public void setModuleId(int moduleId) {
        ModuleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        ModuleName = moduleName;
    }

    public void setModuleType(int moduleType) {
        ModuleType = moduleType;
    }

    public void setMore(boolean more) {
        IsMore = more;
    }

    public void setMoreUrl(String moreUrl) {
        MoreUrl = moreUrl;
    }

    public void setMyCenterModule(MyCenterModule myCenterModule) {
        this.myCenterModule = myCenterModule;
    }

    public void setTag(String tag) {
        Tag = tag;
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

    public void setTitleImage(String titleImage) {
        TitleImage = titleImage;
    }

    public void setUriCount(String uriCount) {
        UriCount = uriCount;
    }

    @Override
    public String toString() {
        // Gson writes the nested module too, under the key myCenterModule.
        return new Gson().toJson(this);
    }

    @Override
    public MyCenterConfig newObject() {
        // Uses the no-argument constructor, so ModuleType starts at 0.
        return new MyCenterConfig();
    }
}
