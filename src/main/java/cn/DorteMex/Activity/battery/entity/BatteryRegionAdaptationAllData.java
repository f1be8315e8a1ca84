package cn.DorteMex.Activity.battery.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Regions where battery service is offered: the region matched to the user (areaInfo, by id) and
 * the full province - city - district tree the user can choose from.
 */
public class BatteryRegionAdaptationAllData implements Serializable {

    private AreaInfoAll areaInfo;
    private List<ProvinceInfoListAll> provinceInfoList;

    public AreaInfoAll getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(AreaInfoAll areaInfo) {
        this.areaInfo = areaInfo;
    }

    public List<ProvinceInfoListAll> getProvinceInfoList() {
        return provinceInfoList;
    }

    public void setProvinceInfoList(List<ProvinceInfoListAll> provinceInfoList) {
        this.provinceInfoList = provinceInfoList;
    }

    public static class AreaInfoAll implements Serializable {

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

    public static class ProvinceInfoListAll implements Serializable {

        private int id;
        private String name;
        private List<CityInfoListAll> cityInfoList;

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

        public List<CityInfoListAll> getCityInfoList() {
            return cityInfoList;
        }

        public void setCityInfoList(List<CityInfoListAll> cityInfoList) {
            this.cityInfoList = cityInfoList;
        }

        public static class CityInfoListAll implements Serializable {

            private int id;
            private String name;
            private List<DistrictInfoAll> districtInfoList;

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

            public List<DistrictInfoAll> getDistrictInfoList() {
                return districtInfoList;
            }

            public void setDistrictInfoList(List<DistrictInfoAll> districtInfoList) {
                this.districtInfoList = districtInfoList;
            }

            public static class DistrictInfoAll implements Serializable {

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
    }
}
