package cn.DorteMex.Activity.battery.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Whether battery service reaches the region of an address: stateInfo gives the state code and the
 * message to show, areaInfo the matched region ids and districtInfos the districts that are served.
 */
public class ResponseRegionAdaptation implements Serializable {

    private StateInfoBean stateInfo;
    private AreaInfoBean areaInfo;
    private List<DistrictInfosBean> districtInfos;

    public StateInfoBean getStateInfo() {
        return stateInfo;
    }

    public void setStateInfo(StateInfoBean stateInfo) {
        this.stateInfo = stateInfo;
    }

    public AreaInfoBean getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(AreaInfoBean areaInfo) {
        this.areaInfo = areaInfo;
    }

    public List<DistrictInfosBean> getDistrictInfos() {
        return districtInfos;
    }

    public void setDistrictInfos(List<DistrictInfosBean> districtInfos) {
        this.districtInfos = districtInfos;
    }

    public static class StateInfoBean implements Serializable {

        private String stateCode;
        private String message;

        public String getStateCode() {
            return stateCode;
        }

        public void setStateCode(String stateCode) {
            this.stateCode = stateCode;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public static class AreaInfoBean implements Serializable {

        private int provinceId;
        private int cityId;
        private int districtId;

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public int getDistrictId() {
            return districtId;
        }

        public void setDistrictId(int districtId) {
            this.districtId = districtId;
        }
    }

    public static class DistrictInfosBean implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
