/*
 * Describes one grade band with an id, a grade code and name, a sort index kept as a string, and a
 * growth-value range, read by Gson and passed between Android components as a Parcelable.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserGradeConfig implements Parcelable {


    @SerializedName("PKID")
    private String PKID;
    @SerializedName("GradeCode")
    private String gradeCode;
    @SerializedName("GradeName")
    private String gradeName;
    @SerializedName("SortIndex")
    private String sortIndex;
    @SerializedName("MinGrowthValue")
    private double minGrowthValue;
    @SerializedName("MaxGrowthValue")
    private double maxGrowthValue;

    public UserGradeConfig() {
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    /**
     * Growth bounds are stored as doubles but returned floored to int, so 199.9 gives 199 and -0.5
     * gives -1. Values beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE under Java's
     * narrowing cast.
     */
    public int getMaxGrowthValue() {
        return (int) Math.floor(maxGrowthValue);
    }

    public int getMinGrowthValue() {
        return (int) Math.floor(minGrowthValue);
    }

    public String getPKID() {
        return PKID;
    }

    public String getSortIndex() {
        return sortIndex;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    /**
     * The setters take doubles, so a value set here may read back smaller through the int getter.
     */
    public void setMaxGrowthValue(double maxGrowthValue) {
        this.maxGrowthValue = maxGrowthValue;
    }

    public void setMinGrowthValue(double minGrowthValue) {
        this.minGrowthValue = minGrowthValue;
    }

    public void setPKID(String PKID) {
        this.PKID = PKID;
    }

    public void setSortIndex(String sortIndex) {
        this.sortIndex = sortIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.PKID);
        dest.writeString(this.gradeCode);
        dest.writeString(this.gradeName);
        dest.writeString(this.sortIndex);
        dest.writeDouble(this.minGrowthValue);
        dest.writeDouble(this.maxGrowthValue);
    }

    protected UserGradeConfig(Parcel in) {
        this.PKID = in.readString();
        this.gradeCode = in.readString();
        this.gradeName = in.readString();
        this.sortIndex = in.readString();
        this.minGrowthValue = in.readDouble();
        this.maxGrowthValue = in.readDouble();
    }

    public static final Creator<UserGradeConfig> CREATOR = new Creator<UserGradeConfig>() {
        @Override
        public UserGradeConfig createFromParcel(Parcel source) {
            return new UserGradeConfig(source);
        }

        @Override
        public UserGradeConfig[] newArray(int size) {
            return new UserGradeConfig[size];
        }
    };
}
