package cn.DorteMex.Activity.beauty.entity;

import cn.DorteMex.domain.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * Districts offered by the beauty store list's area filter; Code/Message come from BaseBean.
 */
public class BeautyArea extends BaseBean implements Serializable {

    private List<RegionsEntity> regions;

    public List<RegionsEntity> getRegions() {
        return regions;
    }

    public void setRegions(List<RegionsEntity> regions) {
        this.regions = regions;
    }

    /** One district: its name and its province, city and district ids. */
    public static class RegionsEntity implements Serializable {

        private String regionName;
        private int provinceId;
        private int cityId;
        private int districtId;

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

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
