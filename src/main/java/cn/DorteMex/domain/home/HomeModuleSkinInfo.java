/*
 * Carries a module's skin settings: two URL strings, a start colour, an end colour and a list of
 * zone entries. Gson binds them from JSON, and the class is passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep a single field order, and CREATOR
 * rebuilds instances from a parcel.
 */
package cn.DorteMex.domain.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomeModuleSkinInfo implements Parcelable {
    @SerializedName("ModuleId")
    private String moduleId;
    @SerializedName("ModuleName")
    private String moduleName;
    @SerializedName("BgImageUrl")
    private String bgImageUrl;
    @SerializedName("AeUrl")
    private String aeUrl;
    @SerializedName("StartColor")
    private String startColor;
    @SerializedName("EndColor")
    private String endColor;
    /**
     * The JSON key "ModuleZoneList" maps to a field named skinZoneList, so searching by the key
     * name will not find the field.
     */
    @SerializedName("ModuleZoneList")
    private List<ZoneInfoBean> skinZoneList;

    public String getAeUrl() {
        return aeUrl;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public String getEndColor() {
        return endColor;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public List<ZoneInfoBean> getSkinZoneList() {
        return skinZoneList;
    }

    public String getStartColor() {
        return startColor;
    }

    public void setAeUrl(String aeUrl) {
        this.aeUrl = aeUrl;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public void setEndColor(String endColor) {
        this.endColor = endColor;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setSkinZoneList(List<ZoneInfoBean> skinZoneList) {
        this.skinZoneList = skinZoneList;
    }

    public void setStartColor(String startColor) {
        this.startColor = startColor;
    }

    @Override
    public int describeContents() {
        // Returning 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(moduleId);
        parcel.writeString(moduleName);
        parcel.writeString(bgImageUrl);
        parcel.writeString(aeUrl);
        parcel.writeString(startColor);
        parcel.writeString(endColor);
        // writeList needs each ZoneInfoBean to be a type Parcel can write; otherwise marshalling
        // throws at runtime.
        parcel.writeList(skinZoneList);
    }

    public HomeModuleSkinInfo(){}

    /**
     * Values are read back in the order writeToParcel wrote them; a field added to only one side
     * shifts every later read.
     */
    protected HomeModuleSkinInfo(Parcel p){
        moduleId = p.readString();
        moduleName = p.readString();
        bgImageUrl = p.readString();
        aeUrl = p.readString();
        startColor = p.readString();
        endColor = p.readString();
        // Creating the list first keeps skinZoneList non-null after unparcelling, even when null
        // was written, because readList then adds nothing.
        skinZoneList = new ArrayList<>();
        p.readList(skinZoneList, ZoneInfoBean.class.getClassLoader());
    }

    public static final Creator<HomeModuleSkinInfo> CREATOR = new Creator<HomeModuleSkinInfo>() {
        @Override
        public HomeModuleSkinInfo createFromParcel(Parcel parcel) {
            return new HomeModuleSkinInfo(parcel);
        }

        @Override
        public HomeModuleSkinInfo[] newArray(int i) {
            return new HomeModuleSkinInfo[i];
        }
    };
}
