/*
 * Maps the store detail payload: several string lists of service entries keyed by category, two
 * link strings, beautify and comment lists, a nested StoreDetail and a technician count. Gson
 * fills each field from the JSON key named in its @SerializedName, so the keys, not the field
 * names, must match the server. Keys missing from the response leave lists and objects null and
 * the count at 0. The accessors store and return the same objects, with no copying.
 */
package cn.DorteMex.domain.store;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Doc: 门店详情数据
 */
public class StoreData extends BaseBean {
    @SerializedName("Tire")
    private ArrayList<String> tireList; // 轮胎的服务列表
    /**
     * Mapped from "BaoYang". Like the other string lists it is typed as ArrayList, so its setter
     * accepts only that class, not any List.
     */
    @SerializedName("BaoYang")
    private ArrayList<String> maintenanceList;
    @SerializedName("Install")
    private ArrayList<String> installList;
    /**
     * Goes with refitUrl below; the list and the link come from separate keys, and either can be
     * absent on its own.
     */
    @SerializedName("GaiZhuang")
    private ArrayList<String> refitList;
    @SerializedName("GaiZhuangUrl")
    private String refitUrl;
    @SerializedName("PaintUrl")
    private String paintUrl;
    @SerializedName("Paint")
    private ArrayList<String> paintList;
    @SerializedName("PaintCoupon")
    private ArrayList<String> paintCouponList;
    /**
     * Declared as List, unlike the string lists, so its setter accepts any List implementation.
     */
    @SerializedName("Beautify")
    private List<StoreBeautify> storeBeautifyList;

    /**
     * Nested object parsed from "ShopDetail"; its own fields follow StoreDetail's key mapping.
     */
    @SerializedName("ShopDetail")
    private StoreDetail storeDetail;
    @SerializedName("Comment")
    private List<StoreComment> commentList;

    /**
     * The key "ShopEmployeeCount" feeds this int; a missing key gives 0, not null.
     */
    @SerializedName("ShopEmployeeCount")
    private int technicianCount;

    public List<StoreComment> getCommentList() {
        return commentList;
    }

    public ArrayList<String> getInstallList() {
        return installList;
    }

    public ArrayList<String> getMaintenanceList() {
        return maintenanceList;
    }

    public ArrayList<String> getPaintCouponList() {
        return paintCouponList;
    }

    public ArrayList<String> getPaintList() {
        return paintList;
    }

    public String getPaintUrl() {
        return paintUrl;
    }

    public ArrayList<String> getRefitList() {
        return refitList;
    }

    public String getRefitUrl() {
        return refitUrl;
    }

    public List<StoreBeautify> getStoreBeautifyList() {
        return storeBeautifyList;
    }

    public StoreDetail getStoreDetail() {
        return storeDetail;
    }

    public int getTechnicianCount() {
        return technicianCount;
    }

    public ArrayList<String> getTireList() {
        return tireList;
    }

    public void setCommentList(List<StoreComment> commentList) {
        this.commentList = commentList;
    }

    public void setInstallList(ArrayList<String> installList) {
        this.installList = installList;
    }

    public void setMaintenanceList(ArrayList<String> maintenanceList) {
        this.maintenanceList = maintenanceList;
    }

    public void setPaintCouponList(ArrayList<String> paintCouponList) {
        this.paintCouponList = paintCouponList;
    }

    public void setPaintList(ArrayList<String> paintList) {
        this.paintList = paintList;
    }

    public void setPaintUrl(String paintUrl) {
        this.paintUrl = paintUrl;
    }

    public void setRefitList(ArrayList<String> refitList) {
        this.refitList = refitList;
    }

    public void setRefitUrl(String refitUrl) {
        this.refitUrl = refitUrl;
    }

    public void setStoreBeautifyList(List<StoreBeautify> storeBeautifyList) {
        this.storeBeautifyList = storeBeautifyList;
    }

    public void setStoreDetail(StoreDetail storeDetail) {
        this.storeDetail = storeDetail;
    }

    public void setTechnicianCount(int technicianCount) {
        this.technicianCount = technicianCount;
    }

    public void setTireList(ArrayList<String> tireList) {
        this.tireList = tireList;
    }

    /**
     * Builds a string from every field. Null members print as "null", and storeDetail adds its own
     * toString output, so the text can be long.
     */
    @Override
    public String toString() {
        return "StoreData{" +
                "tireList=" + tireList +
                ", maintenanceList=" + maintenanceList +
                ", installList=" + installList +
                ", refitList=" + refitList +
                ", refitUrl='" + refitUrl + '\'' +
                ", paintUrl='" + paintUrl + '\'' +
                ", paintList=" + paintList +
                ", paintCouponList=" + paintCouponList +
                ", storeBeautifyList=" + storeBeautifyList +
                ", storeDetail=" + storeDetail +
                ", commentList=" + commentList +
                ", technicianCount=" + technicianCount +
                '}';
    }
}
