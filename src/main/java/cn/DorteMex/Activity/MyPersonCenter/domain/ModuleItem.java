/*
 * Describes one display entry that is built from JSON through the ListItem contract. newObject
 * hands back an empty ModuleItem, and praseFromJson fills it key by key from a JsonListUtils
 * reader. The ten-argument constructor sets only a subset of the fields. Mark is never read from
 * JSON, so it holds only what setMark stores. toString turns the object back into JSON with Gson,
 * which uses the field names as keys, so those keys match the ones praseFromJson reads.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

import com.google.gson.Gson;

public class ModuleItem implements ListItem {
    /**
     * The capitalized field names are the JSON keys that Gson writes in toString. They equal the
     * keys praseFromJson reads, for example ModuleContentID.
     */
    private String ModuleContentID;
    private int ShowType;
    private int DataType;
    private String ImageUrl;
    private int Num;
    private String NumColor;
    private boolean IsEnableCornerMark;
    private String Title;
    private String TitleColor;
    private String Description;
    private String DescriptionColor;
    private String ButtonText;
    private String ButtonTextColor;
    private String ButtonColor;
    private String BgColor;
    private String Mark;
    private String Link;

    /**
     * This empty constructor is the one newObject uses. Every field starts null, 0 or false until
     * praseFromJson or the setters fill it.
     */
    public ModuleItem() {

    }

    /**
     * Sets ten fields directly. NumColor, TitleColor, DescriptionColor, ButtonTextColor,
     * ButtonColor, Mark and Link stay null, so their getters return null.
     */
    public ModuleItem(String moduleContentID, int showType, int dataType, String imageUrl,
                      int num, boolean isEnableCornerMark, String title, String description,
                      String buttonText, String bgColor) {
        ModuleContentID = moduleContentID;
        ShowType = showType;
        DataType = dataType;
        ImageUrl = imageUrl;
        Num = num;
        IsEnableCornerMark = isEnableCornerMark;
        Title = title;
        Description = description;
        ButtonText = buttonText;
        BgColor = bgColor;
    }

    public String getBgColor() {
        return BgColor;
    }

    public String getButtonColor() {
        return ButtonColor;
    }

    public String getButtonText() {
        return ButtonText;
    }

    public String getButtonTextColor() {
        return ButtonTextColor;
    }

    public int getDataType() {
        return DataType;
    }

    public String getDescription() {
        return Description;
    }

    public String getDescriptionColor() {
        return DescriptionColor;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getLink() {
        return Link;
    }

    public String getMark() {
        return Mark;
    }

    public String getModuleContentID() {
        return ModuleContentID;
    }

    public int getNum() {
        return Num;
    }

    public String getNumColor() {
        return NumColor;
    }

    public int getShowType() {
        return ShowType;
    }

    public String getTitle() {
        return Title;
    }

    public String getTitleColor() {
        return TitleColor;
    }

    public boolean isEnableCornerMark() {
        return IsEnableCornerMark;
    }

    @Override
    public void praseFromJson(JsonListUtils json) {
        setModuleContentID(json.getString("ModuleContentID"));
        setShowType(json.getInt("ShowType"));
        setDataType(json.getInt("DataType"));
        setImageUrl(json.getString("ImageUrl"));
        setNum(json.getInt("Num"));
        setNumColor(json.getString("NumColor"));
        setEnableCornerMark(json.getBoolean("IsEnableCornerMark"));
        setTitle(json.getString("Title"));
        setTitleColor(json.getString("TitleColor"));
        setDescription(json.getString("Description"));
        setDescriptionColor(json.getString("DescriptionColor"));
        setButtonText(json.getString("ButtonText"));
        setButtonTextColor(json.getString("ButtonTextColor"));
        setButtonColor(json.getString("ButtonColor"));
        setBgColor(json.getString("BgColor"));
        setLink(json.getString("Link"));
    }

    public void setBgColor(String bgColor) {
        BgColor = bgColor;
    }

    public void setButtonColor(String buttonColor) {
        ButtonColor = buttonColor;
    }

    public void setButtonText(String buttonText) {
        ButtonText = buttonText;
    }

    public void setButtonTextColor(String buttonTextColor) {
        ButtonTextColor = buttonTextColor;
    }

    public void setDataType(int dataType) {
        DataType = dataType;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDescriptionColor(String descriptionColor) {
        DescriptionColor = descriptionColor;
    }

    public void setEnableCornerMark(boolean enableCornerMark) {
        IsEnableCornerMark = enableCornerMark;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setLink(String link) {
        Link = link;
    }

    public void setMark(String mark) {
        Mark = mark;
    }

    public void setModuleContentID(String moduleContentID) {
        ModuleContentID = moduleContentID;
    }

    public void setNum(int num) {
        Num = num;
    }

    public void setNumColor(String numColor) {
        NumColor = numColor;
    }

    public void setShowType(int showType) {
        ShowType = showType;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTitleColor(String titleColor) {
        TitleColor = titleColor;
    }

    @Override
    public ModuleItem newObject() {
        return new ModuleItem();
    }

    @Override
    public String toString() {
        // Builds a new Gson on each call. Gson by default leaves out null fields, so an item made
        // by the ten-argument constructor prints without its colour, Mark and Link keys.
        return new Gson().toJson(this);
    }
}
