/*
 * Aggregates the model for a store detail page: base shop info, images, multimedia links, shop
 * type, satisfaction data, review statistics, order counts, two label lists and tab entries. Each
 * part is reached through plain getters and setters. The nested classes are static, so they keep
 * no reference to an outer instance and can be built or serialized on their own. No field carries
 * @SerializedName, so any JSON binding depends on how the parser maps keys onto these camelCase
 * names. Every type here implements Serializable without a serialVersionUID, so the JVM computes
 * one from the class shape.
 */
package cn.DorteMex.domain.store;

import cn.DorteMex.domain.ShopTypeLabel;

import java.io.Serializable;
import java.util.List;

public class StoreDetailBean implements Serializable {

    /**
     * Sections that are never set stay null, so check each one for null before reading into it.
     */
    private ShopBaseInfoBean shopBaseInfo;

    private ShopImageBean shopImage;

    private ShopMultimedia shopMultimedia;

    private ShopTypeInfoBean shopTypeInfo;

    /**
     * This type is declared elsewhere. For Java serialization of this bean to succeed, it and the
     * label element types must also be Serializable.
     */
    private StoreSatisfactionInfoBean satisfactionInfo;

    /**
     * Each entry carries its own type string, so several sets of figures can sit in the list side
     * by side. Their order is whatever the setter or parser supplied.
     */
    private List<StatisticsBean> statistics;

    private UserOrderInfo userOrderInfo;

    /**
     * Written fully qualified so the element type is the one in the bean subpackage, whatever the
     * simple name ShopLabel would resolve to in this package.
     */
    private List<cn.DorteMex.domain.store.bean.ShopLabel> shopLabelList;

    private List<ShopTabListBean> shopTabList;

    /**
     * This is a second, separate label list whose elements are ShopTypeLabel from the domain
     * package. No code here links it to shopLabelList.
     */
    private List<ShopTypeLabel> shopLabels;

    public StoreSatisfactionInfoBean getSatisfactionInfo() {
        return satisfactionInfo;
    }

    public ShopBaseInfoBean getShopBaseInfo() {
        return shopBaseInfo;
    }

    public ShopImageBean getShopImage() {
        return shopImage;
    }

    public List<cn.DorteMex.domain.store.bean.ShopLabel> getShopLabelList() {
        return shopLabelList;
    }

    public List<ShopTypeLabel> getShopLabels() {
        return shopLabels;
    }

    public ShopMultimedia getShopMultimedia() {
        return shopMultimedia;
    }

    public List<ShopTabListBean> getShopTabList() {
        return shopTabList;
    }

    public ShopTypeInfoBean getShopTypeInfo() {
        return shopTypeInfo;
    }

    public List<StatisticsBean> getStatistics() {
        return statistics;
    }

    public UserOrderInfo getUserOrderInfo() {
        return userOrderInfo;
    }

    public void setSatisfactionInfo(StoreSatisfactionInfoBean satisfactionInfo) {
        this.satisfactionInfo = satisfactionInfo;
    }

    public void setShopBaseInfo(ShopBaseInfoBean shopBaseInfo) {
        this.shopBaseInfo = shopBaseInfo;
    }

    public void setShopImage(ShopImageBean shopImage) {
        this.shopImage = shopImage;
    }

    public void setShopLabelList(List<cn.DorteMex.domain.store.bean.ShopLabel> shopLabelList) {
        this.shopLabelList = shopLabelList;
    }

    public void setShopLabels(List<ShopTypeLabel> shopLabels) {
        this.shopLabels = shopLabels;
    }

    public void setShopMultimedia(ShopMultimedia shopMultimedia) {
        this.shopMultimedia = shopMultimedia;
    }

    public void setShopTabList(List<ShopTabListBean> shopTabList) {
        this.shopTabList = shopTabList;
    }

    public void setShopTypeInfo(ShopTypeInfoBean shopTypeInfo) {
        this.shopTypeInfo = shopTypeInfo;
    }

    public void setStatistics(List<StatisticsBean> statistics) {
        this.statistics = statistics;
    }

    public void setUserOrderInfo(UserOrderInfo userOrderInfo) {
        this.userOrderInfo = userOrderInfo;
    }

    /**
     * Holds location, hours, status and level values for one shop. Codes such as serviceType,
     * shopType and the levels are raw ints with no constants defined here, and a code that is
     * never set stays 0.
     */
    public static class ShopBaseInfoBean implements Serializable {

        private String address;
        private int baoYangLevel;
        private String beautyWorkTime;
        /**
         * There are two status codes, businessStatus and businessStatusV2, plus the text in
         * businessStatusDesc. The class keeps all three independent and derives none from another.
         */
        private int businessStatus;
        private String businessStatusDesc;
        private int businessStatusV2;
        private String carparName;
        private String city;
        private String classification;
        private String district;
        /**
         * The coordinates are held as text, so any distance or map computation must parse them to
         * numbers first and handle null or malformed values.
         */
        private String latitude;
        private String longitude;
        private int placeOrderStatus;
        private String province;
        private String recentComment;
        private int serviceType;
        /**
         * The shop id is an int here and in ShopTypeInfoBean, but a String in Statisticses.
         */
        private int shopId;
        private int shopType;
        /**
         * This is a ready-to-show string kept apart from the coordinates; nothing here recomputes
         * it when they change.
         */
        private String showDistance;
        /**
         * Read through isSuspend, the JavaBeans getter form for a boolean property.
         */
        private boolean suspend;
        private String telephoneProtected;
        private int tireLevel;
        private String workTime;

        public String getAddress() {
            return address;
        }

        public int getBaoYangLevel() {
            return baoYangLevel;
        }

        public String getBeautyWorkTime() {
            return beautyWorkTime;
        }

        public int getBusinessStatus() {
            return businessStatus;
        }

        public String getBusinessStatusDesc() {
            return businessStatusDesc;
        }

        public int getBusinessStatusV2() {
            return businessStatusV2;
        }

        public String getCarparName() {
            return carparName;
        }

        public String getCity() {
            return city;
        }

        public String getClassification() {
            return classification;
        }

        public String getDistrict() {
            return district;
        }

        public String getLatitude() {
            return longitude;
        }

        public String getLongitude() {
            return latitude;
        }

        public int getPlaceOrderStatus() {
            return placeOrderStatus;
        }

        public String getProvince() {
            return province;
        }

        public String getRecentComment() {
            return recentComment;
        }

        public int getServiceType() {
            return serviceType;
        }

        public int getShopId() {
            return shopId;
        }

        public int getShopType() {
            return shopType;
        }

        public String getShowDistance() {
            return showDistance;
        }

        public String getTelephoneProtected() {
            return telephoneProtected;
        }

        public int getTireLevel() {
            return tireLevel;
        }

        public String getWorkTime() {
            return workTime;
        }

        public boolean isSuspend() {
            return suspend;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBaoYangLevel(int baoYangLevel) {
            this.baoYangLevel = baoYangLevel;
        }

        public void setBeautyWorkTime(String beautyWorkTime) {
            this.beautyWorkTime = beautyWorkTime;
        }

        public void setBusinessStatus(int businessStatus) {
            this.businessStatus = businessStatus;
        }

        public void setBusinessStatusDesc(String businessStatusDesc) {
            this.businessStatusDesc = businessStatusDesc;
        }

        public void setBusinessStatusV2(int businessStatusV2) {
            this.businessStatusV2 = businessStatusV2;
        }

        public void setCarparName(String carparName) {
            this.carparName = carparName;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setClassification(String classification) {
            this.classification = classification;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setPlaceOrderStatus(int placeOrderStatus) {
            this.placeOrderStatus = placeOrderStatus;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setRecentComment(String recentComment) {
            this.recentComment = recentComment;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setShopType(int shopType) {
            this.shopType = shopType;
        }

        public void setShowDistance(String showDistance) {
            this.showDistance = showDistance;
        }

        public void setSuspend(boolean suspend) {
            this.suspend = suspend;
        }

        public void setTelephoneProtected(String telephoneProtected) {
            this.telephoneProtected = telephoneProtected;
        }

        public void setTireLevel(int tireLevel) {
            this.tireLevel = tireLevel;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }
    }

    /**
     * Two independent lists of image strings. The getters and setters hand over the same list
     * object without copying, so changes a caller makes to a returned list show up in this bean.
     */
    public static class ShopImageBean implements Serializable {

        private List<String> allShopImages;
        private List<String> headerImages;

        public List<String> getAllShopImages() {
            return allShopImages;
        }

        public List<String> getHeaderImages() {
            return headerImages;
        }

        public void setAllShopImages(List<String> allShopImages) {
            this.allShopImages = allShopImages;
        }

        public void setHeaderImages(List<String> headerImages) {
            this.headerImages = headerImages;
        }
    }

    /**
     * The keys named in this class's own comment are PascalCase, while the fields are camelCase
     * and unannotated. They bind only if the parser's naming rule maps one spelling onto the
     * other.
     */
    public static class ShopMultimedia implements Serializable {
        /**
         * LineVideo : 在线视频地址
         * VideoRouter : 视频路线
         * Vr : vr地址
         */

        private String lineVideo;
        private String videoRouter;
        private String vr;

        public String getLineVideo() {
            return lineVideo;
        }

        public String getVideoRouter() {
            return videoRouter;
        }

        public String getVr() {
            return vr;
        }

        public void setLineVideo(String lineVideo) {
            this.lineVideo = lineVideo;
        }

        public void setVideoRouter(String videoRouter) {
            this.videoRouter = videoRouter;
        }

        public void setVr(String vr) {
            this.vr = vr;
        }
    }

    /**
     * Places a shop under a parent type and a type, each given by a code, an id and a name, along
     * with a self flag read through isSelf.
     */
    public static class ShopTypeInfoBean implements Serializable {

        private String parentCode;
        /**
         * parentId and typeId are long, wider than the int shopId, so narrowing them to int needs
         * a range check.
         */
        private long parentId;
        private String parentName;
        private boolean self;
        private int shopId;
        private String typeCode;
        private long typeId;
        private String typeName;

        public String getParentCode() {
            return parentCode;
        }

        public long getParentId() {
            return parentId;
        }

        public String getParentName() {
            return parentName;
        }

        public int getShopId() {
            return shopId;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public long getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public boolean isSelf() {
            return self;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public void setParentId(long parentId) {
            this.parentId = parentId;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public void setSelf(boolean self) {
            this.self = self;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public void setTypeId(long typeId) {
            this.typeId = typeId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }

    /**
     * A close match to Statisticses but without Gson annotations. It adds commentStarNum and keeps
     * installQuantityDesc under that name, so converting between the two means copying field by
     * field.
     */
    public static class StatisticsBean implements Serializable {

        private double commentRate;
        /**
         * Stored as a double, like commentRate, so fractional values are kept; formatting for
         * display is left to callers.
         */
        private double commentStarNum;
        private int commentTimes;
        private String installQuantityDesc;
        private String type;

        public double getCommentRate() {
            return commentRate;
        }

        public double getCommentStarNum() {
            return commentStarNum;
        }

        public int getCommentTimes() {
            return commentTimes;
        }

        public String getInstallQuantityDesc() {
            return installQuantityDesc;
        }

        public String getType() {
            return type;
        }

        public void setCommentRate(double commentRate) {
            this.commentRate = commentRate;
        }

        public void setCommentStarNum(double commentStarNum) {
            this.commentStarNum = commentStarNum;
        }

        public void setCommentTimes(int commentTimes) {
            this.commentTimes = commentTimes;
        }

        public void setInstallQuantityDesc(String installQuantityDesc) {
            this.installQuantityDesc = installQuantityDesc;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * One tab entry: a name, a type string, a corner mark and a jump URL, plus a chose flag read
     * through isChose.
     */
    public static class ShopTabListBean implements Serializable {

        /**
         * This is only a stored flag; nothing here ensures that at most one tab in shopTabList has
         * it set.
         */
        private boolean chose;
        private String cornerMark;
        private String jumpUrl;
        private String tabName;
        private String tabType;

        public String getCornerMark() {
            return cornerMark;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getTabName() {
            return tabName;
        }

        public String getTabType() {
            return tabType;
        }

        public boolean isChose() {
            return chose;
        }

        public void setChose(boolean chose) {
            this.chose = chose;
        }

        public void setCornerMark(String cornerMark) {
            this.cornerMark = cornerMark;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public void setTabType(String tabType) {
            this.tabType = tabType;
        }
    }

    /**
     * Two separate waiting-install counts. Neither is derived from the other, and both stay 0 when
     * never set.
     */
    public static class UserOrderInfo implements Serializable {

        private int shopWaitingInstallCount;
        private int waitingInstallCount;

        public int getShopWaitingInstallCount() {
            return shopWaitingInstallCount;
        }

        public int getWaitingInstallCount() {
            return waitingInstallCount;
        }

        public void setShopWaitingInstallCount(int shopWaitingInstallCount) {
            this.shopWaitingInstallCount = shopWaitingInstallCount;
        }

        public void setWaitingInstallCount(int waitingInstallCount) {
            this.waitingInstallCount = waitingInstallCount;
        }
    }
}
