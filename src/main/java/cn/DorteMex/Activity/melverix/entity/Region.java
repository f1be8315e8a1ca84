/*
 * Region node that Gson builds from JSON and that Android can pass between components as a
 * Parcelable. Each node holds its own type, id, name and pinyin, plus its province, city and
 * district ids and names and two municipality flags. It also holds a nested list of child regions,
 * so one object can carry a whole tree. writeToParcel and the Parcel constructor must write and
 * read the fields in the same order, and CREATOR rebuilds every child node through that same
 * constructor.
 */
package cn.DorteMex.Activity.melverix.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Region implements Parcelable {

    @SerializedName("RegionType")
    private String regionType;

    @SerializedName("RegionId")
    private String regionId;

    @SerializedName("RegionName")
    private String regionName;

    @SerializedName("PinYin")
    private String pinYin;

    @SerializedName("ProvinceId")
    private String provinceId;

    @SerializedName("ProvinceName")
    private String provinceName;

    @SerializedName("CityId")
    private String cityId;

    @SerializedName("CityName")
    private String cityName;

    @SerializedName("DistrictId")
    private String districtId;

    @SerializedName("DistrictName")
    private String districtName;

    /**
     * 是否是直辖市
     */
    @SerializedName("IsMunicipality")
    private boolean isMunicipality;

    /**
     * A second flag, separate from isMunicipality; when the JSON leaves either one out, it stays
     * at the Java default of false.
     */
    @SerializedName("IsBelongMunicipality")
    private boolean isBelongMunicipality;

    /**
     * 子级列表
     */
    @SerializedName("ChildRegions")
    private List<Region> childRegions;

    /**
     * No-argument constructor for Gson and for callers that fill the object through its setters.
     */
    public Region() {
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public String getPinYin() {
        return pinYin;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionType(String regionType) {
        this.regionType = regionType;
    }

    public String getRegionType() {
        return regionType;
    }

    public boolean isBelongMunicipality() {
        return isBelongMunicipality;
    }

    public boolean isMunicipality() {
        return isMunicipality;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in Region(Parcel); a new field has to go in
        // at the same position in both methods.
        dest.writeString(this.regionType);
        dest.writeString(this.regionId);
        dest.writeString(this.regionName);
        dest.writeString(this.pinYin);
        dest.writeString(this.provinceId);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityId);
        dest.writeString(this.cityName);
        dest.writeString(this.districtId);
        dest.writeString(this.districtName);
        // Each boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isMunicipality ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBelongMunicipality ? (byte) 1 : (byte) 0);
        // writeTypedList calls writeToParcel on each child, so the whole subtree is written
        // recursively.
        dest.writeTypedList(this.childRegions);
    }

    protected Region(Parcel in) {
        this.regionType = in.readString();
        this.regionId = in.readString();
        this.regionName = in.readString();
        this.pinYin = in.readString();
        this.provinceId = in.readString();
        this.provinceName = in.readString();
        this.cityId = in.readString();
        this.cityName = in.readString();
        this.districtId = in.readString();
        this.districtName = in.readString();
        // Any non-zero byte reads as true, which matches the 1/0 encoding used in writeToParcel.
        this.isMunicipality = in.readByte() != 0;
        this.isBelongMunicipality = in.readByte() != 0;
        // Children are rebuilt through CREATOR, which calls this constructor again for each nested
        // node.
        this.childRegions = in.createTypedArrayList(Region.CREATOR);
    }

    public void setBelongMunicipality(boolean belongMunicipality) {
        isBelongMunicipality = belongMunicipality;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getRegionName() {
        return regionName;
    }

    public List<Region> getChildRegions() {
        return childRegions;
    }

    public void setMunicipality(boolean municipality) {
        isMunicipality = municipality;
    }

    public void setChildRegions(List<Region> childRegions) {
        this.childRegions = childRegions;
    }

    /**
     * Android looks up this static field by name to recreate Region objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<Region> CREATOR = new Parcelable.Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel source) {
            return new Region(source);
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };
}
