package cn.DorteMex.domain.tireList;

import cn.DorteMex.domain.tire.TireTrackData;

import java.io.Serializable;
import java.util.List;

/**
 * 轮胎列表一页的数据：商品列表、总页数、当前车型是否原配、搜索结果提示和埋点数据
 */
public class TireProductData implements Serializable {
    private List<TireProductDetailBean> tireProductDetailBean;
    private int totalPage;
    private boolean vehicleIsOe;
    private SearchTireListResultTip searchTireListResultTip;
    private TireTrackData tireTrackData;
    /** "1" when the list response came back with code 10000, else "0" (set by TireListModelImpl). */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<TireProductDetailBean> getTireProductDetailBean() {
        return tireProductDetailBean;
    }

    public void setTireProductDetailBean(List<TireProductDetailBean> tireProductDetailBean) {
        this.tireProductDetailBean = tireProductDetailBean;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public boolean isVehicleIsOe() {
        return vehicleIsOe;
    }

    public void setVehicleIsOe(boolean vehicleIsOe) {
        this.vehicleIsOe = vehicleIsOe;
    }

    public SearchTireListResultTip getSearchTireListResultTip() {
        return searchTireListResultTip;
    }

    public void setSearchTireListResultTip(SearchTireListResultTip searchTireListResultTip) {
        this.searchTireListResultTip = searchTireListResultTip;
    }

    public TireTrackData getTireTrackData() {
        return tireTrackData;
    }

    public void setTireTrackData(TireTrackData tireTrackData) {
        this.tireTrackData = tireTrackData;
    }
}
