/*
 * Banner payload that Gson fills from the keys "Banner1", "Banner2", "Html" and "VehicleBanner",
 * on top of whatever BaseBean carries. toString lists all four strings.
 */
package cn.DorteMex.domain.tireList;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class TireListBannerData extends BaseBean {
    /**
     * Each field maps only from its capitalized key, with no alternates, so a lower-case key
     * leaves the field null.
     */
    @SerializedName("Banner1")
    private String banner1;
    @SerializedName("Banner2")
    private String banner2;
    @SerializedName("Html")
    private String html;
    @SerializedName("VehicleBanner")
    private String vehicleBanner;

    public String getBanner1() {
        return banner1;
    }

    public String getBanner2() {
        return banner2;
    }

    public String getHtml() {
        return html;
    }

    public String getVehicleBanner() {
        return vehicleBanner;
    }

    public void setBanner1(String banner1) {
        this.banner1 = banner1;
    }

    public void setBanner2(String banner2) {
        this.banner2 = banner2;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setVehicleBanner(String vehicleBanner) {
        this.vehicleBanner = vehicleBanner;
    }

    @Override
    public String toString() {
        // A null field prints as null inside the quotes, for example banner1='null'.
        return "TireListBannerData{" +
                "banner1='" + banner1 + '\'' +
                ", banner2='" + banner2 + '\'' +
                ", html='" + html + '\'' +
                ", vehicleBanner='" + vehicleBanner + '\'' +
                '}';
    }

}
