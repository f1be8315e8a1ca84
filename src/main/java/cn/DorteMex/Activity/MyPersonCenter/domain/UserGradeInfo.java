/*
 * Holds a member's current grade and growth value plus the next grade's name, required growth and
 * sort index, read by Gson and passed between Android components as a Parcelable. Growth values
 * are stored as doubles and floored to int by their getters. integral has no key annotation, only
 * its setter fills it in the shown code, and the Parcel round trip leaves it out.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserGradeInfo implements Parcelable {

    @SerializedName("MembershipsGradeId")
    private String membershipsGradeId;
    @SerializedName("GrowthValue")
    private double growthValue;
    @SerializedName("GradeCode")
    private String gradeCode;
    @SerializedName("GradeName")
    private String gradeName;
    @SerializedName("MaxGrowthValue")
    private double maxGrowthValue;
    @SerializedName("NextGradeName")
    private String nextGradeName;
    /**
     * The JSON key NextGrowthValue fills nextNeedGrowthValue, so the field name and the key name
     * differ.
     */
    @SerializedName("NextGrowthValue")
    private double nextNeedGrowthValue;
    @SerializedName("SortIndex")
    private int sortIndex;
    @SerializedName("NextSortIndex")
    private int nextSortIndex;
    /**
     * integral is neither written to nor read from the Parcel, so a copy rebuilt through CREATOR
     * always has it null and a caller must set it again.
     */
    private String integral;


    public UserGradeInfo() {
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    /**
     * Floors the stored value, so 1234.8 returns 1234. The same rule applies to getMaxGrowthValue
     * and getNextNeedGrowthValue.
     */
    public int getGrowthValue() {
        return (int) Math.floor(growthValue);
    }

    public String getIntegral() {
        return integral;
    }

    public int getMaxGrowthValue() {
        return (int) Math.floor(maxGrowthValue);
    }

    public String getMembershipsGradeId() {
        return membershipsGradeId;
    }

    public String getNextGradeName() {
        return nextGradeName;
    }

    public int getNextNeedGrowthValue() {
        return (int) Math.floor(nextNeedGrowthValue);
    }

    /**
     * nextSortIndex and sortIndex are ints here, while UserGradeConfig keeps its sort index as a
     * string, so comparing the two needs a conversion.
     */
    public int getNextSortIndex() {
        return nextSortIndex;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setGrowthValue(double growthValue) {
        this.growthValue = growthValue;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setMaxGrowthValue(double maxGrowthValue) {
        this.maxGrowthValue = maxGrowthValue;
    }

    public void setMembershipsGradeId(String membershipsGradeId) {
        this.membershipsGradeId = membershipsGradeId;
    }

    public void setNextGradeName(String nextGradeName) {
        this.nextGradeName = nextGradeName;
    }

    public void setNextNeedGrowthValue(double nextNeedGrowthValue) {
        this.nextNeedGrowthValue = nextNeedGrowthValue;
    }

    public void setNextSortIndex(int nextSortIndex) {
        this.nextSortIndex = nextSortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.membershipsGradeId);
        dest.writeDouble(this.growthValue);
        dest.writeString(this.gradeName);
        dest.writeString(this.gradeCode);
        dest.writeDouble(this.maxGrowthValue);
        dest.writeString(this.nextGradeName);
        dest.writeDouble(this.nextNeedGrowthValue);
        dest.writeInt(this.sortIndex);
        dest.writeInt(this.nextSortIndex);
    }

    protected UserGradeInfo(Parcel in) {
        this.membershipsGradeId = in.readString();
        this.growthValue = in.readDouble();
        this.gradeName = in.readString();
        this.gradeCode = in.readString();
        this.maxGrowthValue = in.readDouble();
        this.nextGradeName = in.readString();
        this.nextNeedGrowthValue = in.readDouble();
        this.sortIndex = in.readInt();
        this.nextSortIndex = in.readInt();
    }

    public static final Creator<UserGradeInfo> CREATOR = new Creator<UserGradeInfo>() {
        @Override
        public UserGradeInfo createFromParcel(Parcel source) {
            return new UserGradeInfo(source);
        }

        @Override
        public UserGradeInfo[] newArray(int size) {
            return new UserGradeInfo[size];
        }
    };
}
