/*
 * Builds the request for a page of feed recommendations: paging, channel and source, location as
 * start coordinates plus an AreaInfo, the user's vehicle, and the tab with the last clicked
 * product. Callers fill it through setters, and toString turns the whole object into JSON with a
 * fresh Gson, using field names as keys.
 */
package cn.DorteMex.domain.home;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 为你推荐（猜你喜欢）请求类
 *
 */

public class UserFeedsReq implements Serializable {

    /**
     * Defaults apply to every new request: channel type 3, page size 16 and a fixed order channel
     * string, each replaceable by its setter.
     */
    private int channelType = 3;
    /**
     * pageIndex starts at 0 and is written as 0 unless set.
     */
    private int pageIndex;
    private int pageSize = 16;

    /**
     * These are boxed Double rather than double, so an unknown position stays null and Gson leaves
     * it out of the JSON instead of writing 0.0.
     */
    private Double latBegin;
    private Double lngBegin;
    private AreaInfo areaInfo;

    private String orderChannel = "8\u624b\u673a";
    private String fromPage;
    private String rankId;
    private VehicleBeanForGuessULike vehicle;
    /** The feed tab asked for, the last clicked product and its page, the tab's activity labels. */
    private String tabCode;
    /**
     * tabId, clickedPid, clickedPidWithPageIndex and activityLabels have setters but no getters;
     * toString still writes them because Gson reads fields directly.
     */
    private int tabId;
    private String clickedPid;
    private int clickedPidWithPageIndex;
    private List<ActivityLabelInfoModel> activityLabels;

    public AreaInfo getAreaInfo() {
        return areaInfo;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getFromPage() {
        return fromPage;
    }

    public Double getLatBegin() {
        return latBegin;
    }

    public Double getLngBegin() {
        return lngBegin;
    }

    public String getOrderChannel() {
        return orderChannel;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getRankId() {
        return rankId;
    }

    public VehicleBeanForGuessULike getVehicle() {
        return vehicle;
    }

    public void setAreaInfo(AreaInfo areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public void setLatBegin(Double latBegin) {
        this.latBegin = latBegin;
    }

    public void setLngBegin(Double lngBegin) {
        this.lngBegin = lngBegin;
    }

    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public void setVehicle(VehicleBeanForGuessULike vehicle) {
        this.vehicle = vehicle;
    }

    public void setTabCode(String tabCode) {
        this.tabCode = tabCode;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public void setClickedPid(String clickedPid) {
        this.clickedPid = clickedPid;
    }

    public void setClickedPidWithPageIndex(int clickedPidWithPageIndex) {
        this.clickedPidWithPageIndex = clickedPidWithPageIndex;
    }

    public void setActivityLabels(List<ActivityLabelInfoModel> activityLabels) {
        this.activityLabels = activityLabels;
    }

    @NonNull
    @Override
    public String toString() {
        // Creates a new Gson with default settings on each call: null fields are dropped, every
        // int appears, and the nested AreaInfo and vehicle are written as nested JSON objects.
        return new Gson().toJson(this);
    }

    /**
     * Province and city names with their ids, nested under the request. It is Serializable so the
     * outer request can be Java-serialized along with it.
     */
    public static class AreaInfo implements Serializable {
        private String city;
        private String cityId;
        private String province;
        private String provinceId;

        /**
         * Argument order is province, city, provinceId, cityId, unlike the field order; all four
         * are strings, so a swap compiles without warning.
         */
        public AreaInfo(String province, String city, String provinceId, String cityId) {
            this.province = province;
            this.city = city;
            this.provinceId = provinceId;
            this.cityId = cityId;
        }

        public String getCity() {
            return city;
        }

        public String getCityId() {
            return cityId;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }
    }
}
