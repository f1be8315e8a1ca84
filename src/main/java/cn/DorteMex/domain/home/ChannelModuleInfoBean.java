/*
 * Describes one home-page channel module: scalar settings, an optional skin, an optional welfare
 * block and a list of content items. It can be filled in two ways. Gson uses the @SerializedName
 * keys, while praseFromJson goes through JsonUtil and reads ten of the scalar keys plus the
 * content list. As a Parcelable it also crosses Android component boundaries, where writeToParcel
 * and the Parcel constructor must handle the fields in exactly the same order and CREATOR rebuilds
 * instances.
 */
package cn.DorteMex.domain.home;

import android.os.Parcel;
import android.os.Parcelable;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChannelModuleInfoBean implements Serializable,ListItem, Parcelable {
    @SerializedName("CategoryId")
    private int categoryId;
    @SerializedName("CategoryName")
    private String categoryName;
    @SerializedName("CategoryType")
    private int categoryType;
    @SerializedName("CategoryTypeName")
    private String categoryTypeName;
    @SerializedName("DisplayName")
    private String displayName;
    @SerializedName("Icon")
    private String icon;
    @SerializedName("Url")
    private String url;
    @SerializedName("BottomMargin")
    private int bottomMargin;
    @SerializedName("UpdateTime")
    private String updateTime;
    @SerializedName("Uri")
    private String uri;
    /**
     * The JSON key "CarMadeHeadlines" differs in case from the field name; showCarMadeHeadLines
     * turns this int into a flag.
     */
    @SerializedName("CarMadeHeadlines")
    private int carMadeheadLines;
    @SerializedName("SkinInfo")
    private HomeModuleSkinInfo skinInfo;
    /**
     * HomeModuleWelfareInfo is Serializable rather than Parcelable, which is why writeToParcel
     * stores it with writeSerializable.
     */
    @SerializedName("ModuleWelfareInfo")
    private HomeModuleWelfareInfo moduleWelfareInfo;
    @SerializedName("ModuleContentList")
    private List<ModuleContentBean> moduleContentList;

    public int getBottomMargin() {
        return bottomMargin;
    }

    public int getCarMadeheadLines() {
        return carMadeheadLines;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public String getCategoryTypeName() {
        return categoryTypeName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIcon() {
        return icon;
    }

    public List<ModuleContentBean> getModuleContentList() {
        return moduleContentList;
    }

    public HomeModuleWelfareInfo getModuleWelfareInfo() {
        return moduleWelfareInfo;
    }

    public HomeModuleSkinInfo getSkinInfo() {
        return skinInfo;
    }
    public String getUpdateTime() {
        return updateTime;
    }

    public String getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void praseFromJson(JsonUtil jsonUtil) {
        setCategoryId(jsonUtil.getInt("CategoryId"));
        setCategoryName(jsonUtil.getString("CategoryName"));
        setCategoryType(jsonUtil.getInt("CategoryType"));
        setCategoryTypeName(jsonUtil.getString("CategoryTypeName"));
        setDisplayName(jsonUtil.getString("DisplayName"));
        setIcon(jsonUtil.getString("Icon"));
        setUrl(jsonUtil.getString("Url"));
        setBottomMargin(jsonUtil.getInt("BottomMargin"));
        setUpdateTime(jsonUtil.getString("UpdateTime"));
        setUri(jsonUtil.getString("Uri"));
        // CarMadeHeadlines, SkinInfo and ModuleWelfareInfo are not read here. On this path those
        // fields keep their defaults of 0 and null unless a setter assigns them.
        setModuleContentList(jsonUtil.getListItems("ModuleContentList",new ModuleContentBean()));
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public void setCarMadeheadLines(int carMadeheadLines) {
        this.carMadeheadLines = carMadeheadLines;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public void setCategoryTypeName(String categoryTypeName) {
        this.categoryTypeName = categoryTypeName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setModuleContentList(List<ModuleContentBean> moduleContentList) {
        this.moduleContentList = moduleContentList;
    }

    public void setModuleWelfareInfo(HomeModuleWelfareInfo moduleWelfareInfo) {
        this.moduleWelfareInfo = moduleWelfareInfo;
    }

    public void setSkinInfo(HomeModuleSkinInfo skinInfo) {
        this.skinInfo = skinInfo;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    public boolean showCarMadeHeadLines(){
        // True only for the exact value 1; 0, 2 or any other number gives false.
        return carMadeheadLines==1;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(categoryId);
        parcel.writeString(categoryName);
        parcel.writeInt(categoryType);
        parcel.writeString(categoryTypeName);
        parcel.writeString(displayName);
        parcel.writeString(icon);
        parcel.writeString(url);
        parcel.writeInt(bottomMargin);
        parcel.writeString(updateTime);
        parcel.writeString(uri);
        parcel.writeInt(carMadeheadLines);
        // Nested objects are written after the scalars. writeParcelable and writeSerializable both
        // accept null, so absent skin or welfare data comes back as null.
        parcel.writeParcelable(skinInfo,i);
        parcel.writeSerializable(moduleWelfareInfo);
        // writeList needs each ModuleContentBean to be a type Parcel can write, such as Parcelable
        // or Serializable; otherwise writing throws at runtime.
        parcel.writeList(moduleContentList);
    }
    public ChannelModuleInfoBean(){}

    /**
     * Reads must follow the write order in writeToParcel one for one. A new field has to go at the
     * same position on both sides, or every later value is read from the wrong slot.
     */
    protected ChannelModuleInfoBean(Parcel p){
        categoryId = p.readInt();
        categoryName = p.readString();
        categoryType = p.readInt();
        categoryTypeName = p.readString();
        displayName = p.readString();
        icon = p.readString();
        url = p.readString();
        bottomMargin = p.readInt();
        updateTime = p.readString();
        uri = p.readString();
        carMadeheadLines = p.readInt();
        skinInfo = p.readParcelable(HomeModuleSkinInfo.class.getClassLoader());
        moduleWelfareInfo = (HomeModuleWelfareInfo)p.readSerializable();
        // The list is created before readList fills it, so moduleContentList is never null after
        // unparcelling. A list written as null comes back empty.
        moduleContentList = new ArrayList<>();
        p.readList(moduleContentList, ModuleContentBean.class.getClassLoader());
    }

    /**
     * Required by Parcelable: Android looks up this static field by name to rebuild instances and
     * arrays of them.
     */
    public static final Creator<ChannelModuleInfoBean> CREATOR = new Creator<ChannelModuleInfoBean>() {
        @Override
        public ChannelModuleInfoBean createFromParcel(Parcel parcel) {
            return new ChannelModuleInfoBean(parcel);
        }

        @Override
        public ChannelModuleInfoBean[] newArray(int i) {
            return new ChannelModuleInfoBean[i];
        }
    };

    @Override
    public ChannelModuleInfoBean newObject() {
        return new ChannelModuleInfoBean();
    }
}
