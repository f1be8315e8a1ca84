/*
 * Models one maintenance or repair package as a list item, filled either by Gson through the
 * fields or by praseFromJson through the setters. The two paths do not read the same key
 * spellings: SerializedName maps packageType and descriptionLink for Gson, and the remaining
 * fields match their capitalized names, while praseFromJson reads every value under its
 * capitalized key. newObject yields a fresh blank instance, and toString prints all eight fields.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

import com.google.gson.annotations.SerializedName;

//保养维修套餐json

public class NewTypeSingle implements ListItem {

    /**
     * Gson reads this from the lowercase key packageType, but praseFromJson reads PackageType, so
     * a payload with only one spelling fills it on one path only.
     */
    @SerializedName(value = "packageType")
    private String PackageType;
    private String ZhName;
    private String BirefDescription;
    private String SuggestTip; //用保、修建议
    private String DetailDescription;
    /**
     * Same split as PackageType: Gson uses descriptionLink, praseFromJson uses DescriptionLink.
     */
    @SerializedName(value = "descriptionLink")
    private String DescriptionLink;
    private boolean IsVeryUrgent;
    private String RecommendText;

    public String getBirefDescription() {
        return BirefDescription;
    }

    public String getDescriptionLink() {
        return DescriptionLink;
    }

    public String getDetailDescription() {
        return DetailDescription;
    }

    public String getPackageType() {
        return PackageType;
    }

    public String getRecommendText() {
        return RecommendText;
    }

    public String getSuggestTip() {
        return SuggestTip;
    }

    public String getZhName() {
        return ZhName;
    }

    public boolean isVeryUrgent() {
        return IsVeryUrgent;
    }

    /**
     * Assigns all eight fields on every call, so reusing an instance replaces earlier values
     * rather than merging with them.
     */
    @Override
    public void praseFromJson(JsonWrapper jw) {
        setPackageType(jw.getString("PackageType"));
        setZhName(jw.getString("ZhName"));
        setBirefDescription(jw.getString("BirefDescription"));
        setSuggestTip(jw.getString("SuggestTip"));
        setDetailDescription(jw.getString("DetailDescription"));
        setDescriptionLink(jw.getString("DescriptionLink"));
        setIsVeryUrgent(jw.getBoolean("IsVeryUrgent"));
        setRecommendText(jw.getString("RecommendText"));

    }

    public void setBirefDescription(String birefDescription) {
        BirefDescription = birefDescription;
    }

    public void setDescriptionLink(String descriptionLink) {
        DescriptionLink = descriptionLink;
    }

    public void setDetailDescription(String detailDescription) {
        DetailDescription = detailDescription;
    }

    public void setIsVeryUrgent(boolean veryUrgent) {
        IsVeryUrgent = veryUrgent;
    }

    public void setPackageType(String packageType) {
        PackageType = packageType;
    }

    public void setRecommendText(String recommendText) {
        RecommendText = recommendText;
    }

    public void setSuggestTip(String suggestTip) {
        SuggestTip = suggestTip;
    }

    public void setZhName(String zhName) {
        ZhName = zhName;
    }

    /**
     * Prints RecommendText second, out of field order, and quotes the string values but not the
     * boolean.
     */
    @Override
    public String toString() {
        return "NewTypeSingle{" +
                "PackageType='" + PackageType + '\'' +
                ", RecommendText='" + RecommendText + '\'' +
                ", ZhName='" + ZhName + '\'' +
                ", BirefDescription='" + BirefDescription + '\'' +
                ", SuggestTip='" + SuggestTip + '\'' +
                ", DetailDescription='" + DetailDescription + '\'' +
                ", DescriptionLink='" + DescriptionLink + '\'' +
                ", IsVeryUrgent=" + IsVeryUrgent +
                '}';
    }

    @Override
    public NewTypeSingle newObject() {
        return new NewTypeSingle();
    }
}
