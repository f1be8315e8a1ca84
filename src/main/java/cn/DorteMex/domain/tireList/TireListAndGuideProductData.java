/*
 * Holds one page of the merged tire and engine-oil list response as Gson fills it, with tracking
 * data, a guide zone, A/B test entries, a result tip, RN info and a raw transferInfos string
 * beside the paging values and the mixed combineList. Each method only stores or returns a field,
 * so calls need no order and nothing is checked. Getters return the stored objects and lists
 * themselves, so changes made through them show up in this instance.
 */
package cn.DorteMex.domain.tireList;

import cn.DorteMex.domain.tire.GuideZoneInfo;
import cn.DorteMex.domain.tire.TireTrackData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 轮胎，机油数据合并后的实体类
 */
public class TireListAndGuideProductData implements Serializable {

    /**
     * 埋点数据
     */
    private TireTrackData tireTrackData;
    private GuideZoneInfo guideZoneInfo;
    private List<AbTestInfo> abTestInfos;
    private SearchTireListResultTip searchTireListResultTip;
    /**
     * The annotation names the same key as the field, so only "rnInfo" fills it; a missing key
     * leaves it null.
     */
    @SerializedName("rnInfo") private RNInfo rnInfo;
    /**
     * Kept as one unparsed string; this class never reads into it.
     */
    private String transferInfos;

    // 轮胎字段: TotalPage
    @SerializedName(value = "TotalPage", alternate = {"totalPage"})
    private int totalPage;
    /**
     * Reads "VehicleIsOe" or "vehicleIsOe" and stays false when both are absent.
     */
    @SerializedName(value = "VehicleIsOe", alternate = {"vehicleIsOe"})
    private boolean vehicleIsOe;
    /**
     * Has no alternate names, unlike totalPage, so only one key spelling is matched; it defaults
     * to 0.
     */
    private int pageSize;

    /**
     * Entries keep their list order, with tire and oil rows mixed together; each entry says what
     * it is through its own type and style.
     */
    private List<TireListAndGuideProductDetailBean> combineList;

    public TireTrackData getTireTrackData() {
        return tireTrackData;
    }

    public GuideZoneInfo getGuideZoneInfo() {
        return guideZoneInfo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getTransferInfos() {
        return transferInfos;
    }

    public boolean isVehicleIsOe() {
        return vehicleIsOe;
    }

    public List<AbTestInfo> getAbTestInfos() {
        return abTestInfos;
    }

    public List<TireListAndGuideProductDetailBean> getCombineList() {
        return combineList;
    }

    public SearchTireListResultTip getSearchTireListResultTip() {
        return searchTireListResultTip;
    }

    public RNInfo getRnInfo() {
        return rnInfo;
    }

    public void setTireTrackData(TireTrackData tireTrackData) {
        this.tireTrackData = tireTrackData;
    }

    public void setGuideZoneInfo(GuideZoneInfo guideZoneInfo) {
        this.guideZoneInfo = guideZoneInfo;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTransferInfos(String transferInfos) {
        this.transferInfos = transferInfos;
    }

    public void setVehicleIsOe(boolean vehicleIsOe) {
        this.vehicleIsOe = vehicleIsOe;
    }

    public void setAbTestInfos(List<AbTestInfo> abTestInfos) {
        this.abTestInfos = abTestInfos;
    }

    public void setCombineList(List<TireListAndGuideProductDetailBean> combineList) {
        this.combineList = combineList;
    }

    public void setSearchTireListResultTip(SearchTireListResultTip searchTireListResultTip) {
        this.searchTireListResultTip = searchTireListResultTip;
    }

    public void setRnInfo(RNInfo rnInfo) {
        this.rnInfo = rnInfo;
    }
}
