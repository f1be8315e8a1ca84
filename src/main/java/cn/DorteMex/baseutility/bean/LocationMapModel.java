package cn.dortemex.baseutility.bean;

import java.io.Serializable;

/**
 * One entry of the location map that the config delivers as a JSON list: the area as the Baidu
 * SDK names it and the same area as the app names it. BaiduLocationDelegator parses the list with
 * Gson and uses the app's names where the SDK's province, city and district all match.
 */
public class LocationMapModel implements Serializable {

    private LocationBean baiduLocation;
    private LocationBean tuhuLocation;

    public LocationBean getBaiduLocation() {
        return baiduLocation;
    }

    public void setBaiduLocation(LocationBean baiduLocation) {
        this.baiduLocation = baiduLocation;
    }

    public LocationBean getTuhuLocation() {
        return tuhuLocation;
    }

    public void setTuhuLocation(LocationBean tuhuLocation) {
        this.tuhuLocation = tuhuLocation;
    }

    /** An area by its province, city and district names. */
    public static class LocationBean implements Serializable {

        private String province;
        private String city;
        private String district;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }
    }
}
