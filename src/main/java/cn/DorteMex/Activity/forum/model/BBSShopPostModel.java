/*
 * Builds the request for a shop ranking. It carries the ranking id, location as latitude and
 * longitude plus province, city and district, a vehicle description, a service type, paging,
 * region matching, sort order and a filter block. All values are strings. The vehicle and filter
 * parts are two static nested beans that are filled on their own and attached through
 * setVehicleInfo and setFilters. No method checks or converts any value, so whatever the caller
 * sets is what the object holds.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:商家榜单
 */
public class BBSShopPostModel implements Serializable {

    /**
     * Static nested, so it can be created on its own with new BBSShopPostModel.VehicleInfoData()
     * and keeps no reference to any request object.
     */
    public static class VehicleInfoData implements Serializable {
        /**
         * Year, displacement and ids are all strings; no numeric form or range is enforced.
         */
        private String tid;
        private String brand;
        private String productionYear;
        private String vehicleId;
        private String displacement;

        public String getBrand() {
            return brand;
        }

        public String getDisplacement() {
            return displacement;
        }

        public String getProductionYear() {
            return productionYear;
        }

        public String getTid() {
            return tid;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setDisplacement(String displacement) {
            this.displacement = displacement;
        }

        public void setProductionYear(String productionYear) {
            this.productionYear = productionYear;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }
    }

    /**
     * Holds one filter made of a type, a join type and a list of values; nothing here interprets
     * the join type or checks the list, which may be null or empty.
     */
    public static class FiltersData implements Serializable {
        private String filterType;
        private String joinType;
        private List<String> values;

        public String getFilterType() {
            return filterType;
        }

        public String getJoinType() {
            return joinType;
        }

        public List<String> getValues() {
            return values;
        }

        public void setFilterType(String filterType) {
            this.filterType = filterType;
        }

        public void setJoinType(String joinType) {
            this.joinType = joinType;
        }

        public void setValues(List<String> values) {
            this.values = values;
        }
    }


    /**
     * Same name and String type as BBSShopBean.rankId.
     */
    private String rankId;
    /**
     * Latitude and longitude are strings, so no range such as -90 to 90 is checked.
     */
    private String latitude;//纬度
    private String longitude;//经度
    private VehicleInfoData vehicleInfo;//基本车型信息
    private String serviceType;//服务项目
    /**
     * Page index and size are strings too; no start value or upper limit is set here.
     */
    private String pageIndex;//当前页码
    private String pageSize;//每页数量
    private String isMatchRegion;//是否匹配城市
    private String sort;//排序
    private String province;//获取站点的省份；
    private String city;//获取站点的省城市
    private String district;//获取站点的区
    private FiltersData filters;//筛选内容

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public FiltersData getFilters() {
        return filters;
    }

    public String getIsMatchRegion() {
        return isMatchRegion;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getProvince() {
        return province;
    }

    public String getRankId() {
        return rankId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getSort() {
        return sort;
    }

    /**
     * Returns the held object itself, so changing it afterwards changes this request too; the same
     * holds for getFilters.
     */
    public VehicleInfoData getVehicleInfo() {
        return vehicleInfo;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setFilters(FiltersData filters) {
        this.filters = filters;
    }

    public void setIsMatchRegion(String isMatchRegion) {
        this.isMatchRegion = isMatchRegion;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setVehicleInfo(VehicleInfoData vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }
}
