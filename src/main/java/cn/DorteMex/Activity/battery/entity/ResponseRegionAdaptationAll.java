package cn.DorteMex.Activity.battery.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Whether battery service reaches the user's located region: stateInfo gives the state code and the
 * message to show, areaInfo the matched region ids.
 */
public class ResponseRegionAdaptationAll implements Serializable {

    private StateInfoBean stateInfo;
    private AreaInfoBean areaInfo;
    // Same key as in BatteryRegionAdaptationAllData, whose province list this response carries too.
    private List<BatteryRegionAdaptationAllData.ProvinceInfoListAll> provinceInfoList;

    public List<BatteryRegionAdaptationAllData.ProvinceInfoListAll> getProvinceInfoList() {
        return provinceInfoList;
    }

    public void setProvinceInfoList(List<BatteryRegionAdaptationAllData.ProvinceInfoListAll> provinceInfoList) {
        this.provinceInfoList = provinceInfoList;
    }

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
}
