/*
 * Builds the request for one page of forum feed: paging, feed type, source, circle, user, sort
 * column, tracking ids and an optional LocateInfo holding the chosen and the located area. The
 * constructors set only the basics, with the three-argument form fixing pageSize at 10 and the
 * four-argument form adding orderColumn on top of that; every other field stays at its default
 * until a setter fills it. setLocationInfo is the one method with logic, building a new LocateInfo
 * from city and province strings. It is Serializable with no declared serialVersionUID, so Java
 * derives one from the class members.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

public class BBSFeedReqData implements Serializable {

    /**
     * Its accessors are isRefresh() and setRefresh(boolean), so bean introspection sees a property
     * named refresh.
     */
    private boolean isRefresh;

    /**
    * 如果是圈子类型，该 id 表示圈子ID
    * */
    private int circleId;

    /**
     * No constructor sets this, so it starts at 0 until setPageNum is called.
     */
    private int pageNum;

    /**
     * Only the three- and four-argument constructors set it, to 10; after the no-argument
     * constructor it is 0.
     */
    private int pageSize;

    private int type;

    private String source;

    /**
     * A String here, whereas the feed item bean holds userId as an int.
     */
    private String userId;

    private int personalSearchType;

    public int getCircleId() {
        return circleId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPersonalSearchType() {
        return personalSearchType;
    }

    public String getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPersonalSearchType(int personalSearchType) {
        this.personalSearchType = personalSearchType;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Leaves every field at its Java default: 0 for the numbers including pageSize, false for
     * isRefresh and null for every reference.
     */
    public BBSFeedReqData() {

    }

    /**
     * For example, new BBSFeedReqData("home", 2, 5) gives source "home", type 2, circleId 5,
     * pageSize 10, pageNum 0 and a null orderColumn.
     */
    public BBSFeedReqData(String source, int type, int circleId) {
        this.circleId = circleId;
        this.type = type;
        this.source = source;
        this.pageSize = 10;
    }

    /** Sort column of the feed (the 4-argument constructor sets it). */
    private String orderColumn;

    private String clickTopicId;

    private String lastTopicId;

    private String requestId;

    private String rankId;

    private String pushTopicId;

    private String action;

    /**
     * Held by reference; the setter stores the caller's list and the getter returns that same
     * list.
     */
    private List<String> exposeTopicIds;

    private LocateInfo locateInfo;

    /**
     * Calls the three-argument constructor first, so pageSize 10 applies here too, then sets the
     * one extra field.
     */
    public BBSFeedReqData(String source, int type, int circleId, String orderColumn) {
        this(source, type, circleId);
        this.orderColumn = orderColumn;
    }

    public String getOrderColumn() {
        return orderColumn;
    }

    public void setOrderColumn(String orderColumn) {
        this.orderColumn = orderColumn;
    }

    public String getClickTopicId() {
        return clickTopicId;
    }

    public void setClickTopicId(String clickTopicId) {
        this.clickTopicId = clickTopicId;
    }

    public String getLastTopicId() {
        return lastTopicId;
    }

    public void setLastTopicId(String lastTopicId) {
        this.lastTopicId = lastTopicId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRankId() {
        return rankId;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public String getPushTopicId() {
        return pushTopicId;
    }

    public void setPushTopicId(String pushTopicId) {
        this.pushTopicId = pushTopicId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public List<String> getExposeTopicIds() {
        return exposeTopicIds;
    }

    public void setExposeTopicIds(List<String> exposeTopicIds) {
        this.exposeTopicIds = exposeTopicIds;
    }

    public LocateInfo getLocateInfo() {
        return locateInfo;
    }

    public void setLocateInfo(LocateInfo locateInfo) {
        this.locateInfo = locateInfo;
    }

    /**
     * Fills the locate info from the selected city id and names (pc, pp, pd) and the located city
     * and province names (ge, gp). A city id that is not a number leaves cityId unset.
     */
    public void setLocationInfo(String cityCode, String pc, String pp, String pd, String ge, String gp) {
        // A fresh LocateInfo is built on each call and replaces the old one, so lat, lng,
        // geoDistrictName, provinceId and the geo ids set earlier are dropped and read as null or
        // 0.
        LocateInfo info = new LocateInfo();
        // For example, "110100" sets cityId to 110100, while " 12" with a space or "3000000000",
        // which exceeds the int range, makes parseInt throw, and cityId stays 0.
        if (cityCode != null) {
            try {
                info.setCityId(Integer.parseInt(cityCode));
            } catch (NumberFormatException ignored) {
            }
        }
        info.setCityName(pc);
        info.setProvinceName(pp);
        info.setDistrictName(pd);
        // geoDistrictName gets no argument here, so it remains null in the new object.
        info.setGeoCityName(ge);
        info.setGeoProvinceName(gp);
        // Assigned only after every field is filled, so the request never holds a half-built
        // LocateInfo.
        this.locateInfo = info;
    }

    /**
     * The selected area (provinceName, cityName, districtName and ids) and the located one
     * (geo* fields, lat/lng) sent with a feed request.
     */
    public static class LocateInfo implements Serializable {
        private String provinceName;
        private String cityName;
        private String districtName;
        private String geoProvinceName;
        private String geoCityName;
        private String geoDistrictName;
        /**
         * lat and lng are boxed Doubles and read null when unset, whereas the int ids below read
         * 0, so an id of 0 cannot be told apart from one that was never set.
         */
        private Double lat;
        private Double lng;
        private int provinceId;
        private int cityId;
        private int geoProvinceId;
        private int geoCityId;
        private int geoDistrictId;

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getGeoProvinceName() {
            return geoProvinceName;
        }

        public void setGeoProvinceName(String geoProvinceName) {
            this.geoProvinceName = geoProvinceName;
        }

        public String getGeoCityName() {
            return geoCityName;
        }

        public void setGeoCityName(String geoCityName) {
            this.geoCityName = geoCityName;
        }

        public String getGeoDistrictName() {
            return geoDistrictName;
        }

        public void setGeoDistrictName(String geoDistrictName) {
            this.geoDistrictName = geoDistrictName;
        }

        public Double getLat() {
            return lat;
        }

        public void setLat(Double lat) {
            this.lat = lat;
        }

        public Double getLng() {
            return lng;
        }

        public void setLng(Double lng) {
            this.lng = lng;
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

        public int getGeoProvinceId() {
            return geoProvinceId;
        }

        public void setGeoProvinceId(int geoProvinceId) {
            this.geoProvinceId = geoProvinceId;
        }

        public int getGeoCityId() {
            return geoCityId;
        }

        public void setGeoCityId(int geoCityId) {
            this.geoCityId = geoCityId;
        }

        public int getGeoDistrictId() {
            return geoDistrictId;
        }

        public void setGeoDistrictId(int geoDistrictId) {
            this.geoDistrictId = geoDistrictId;
        }
    }
}
