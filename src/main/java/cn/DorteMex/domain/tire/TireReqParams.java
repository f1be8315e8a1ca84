/*
 * Collects every condition of one tyre list request in a Serializable bean: brand and size fields,
 * string-valued filter selections, price bounds, sort and top-pinned settings, paging, session and
 * routing data, and several boolean switches. Each field has one plain getter and setter that
 * store and return values with no checks, copies or cross-field rules. Only orderChannel and
 * pageSize start with non-default values; other reference fields start null and primitive fields
 * start at 0 or false.
 */
package cn.DorteMex.domain.tire;

import cn.DorteMex.domain.tireList.TireListNewBean;

import java.io.Serializable;
import java.util.List;

/**
 * 轮胎列表请求条件
 */

public class TireReqParams implements Serializable {

    /**
     * 品牌id
     */
    private String brand;

    /**
     * 品牌信息
     */
    private String brandFullName;
    /**
     * carId and vehicleId are separate strings with their own setters, and nothing here derives
     * one from the other.
     */
    private String carId;
    /**
     * 从轮胎列表过来默认应该选择的筛选项
     */
    private List<FastFilterType> chooseTypes;
    /**
     * couponGuid is independent of isFilterAvailableCoupon, so setting one does not change the
     * other.
     */
    private String couponGuid;
    /**
     * 轮胎规格：【20年】
     */
    private String nian;
    /**
     * 订单来源
     */
    private String orderChannel = "8手机";
    /**
     * 排序类型
     */
    private int orderType;
    /**
     * 筛选的原品牌
     */
    private String originalBrand;
    /**
     * 筛选的原品牌id
     */
    private int originalSetTopType;
    /**
     * 筛选的原品轮胎
     */
    private String originalTire;
    /**
     * 翻页条件
     */
    private int pageSize = 10;
    /**
     * 轮胎规格：【225】
     */
    private String paiLiang;
    /**
     * position is an int, so it reads 0 until set and cannot express absence.
     */
    private int position;
    /**
     * 价格筛选最高值
     */
    private String priceHigh;
    /**
     * 价格筛选最小值
     */
    private String priceLow;
    /**
     * push消息的type值
     */
    private String pushType;
    private String rankId;

    /**
     * 请求轮胎列表时，上个页面的title
     */
    private String referUrl;

    /**
     * 当前轮胎列表请求页码
     */
    private int requestPage;
    /**
     * routerUrl and routerQuery are kept as two separate strings, and nothing here joins them.
     */
    private String routerQuery;
    private String routerUrl;
    /**
     * 当前轮胎列表来源渠道
     */
    private String sceneChannel;
    /**
     * 推荐项重排序列表
     */
    private String serializedReorderMap;
    /**
     * 本次请求的batchId(sessionId)
     */
    private String sessionId;
    /**
     * 已展示商品信息
     */
    private List<String> showedPids;
    /**
     * 速度等级
     */
    private String speedRating;
    private String tid;

    /**
     * @see TireListNewBean
     * 实体类参数
     */
    private TireListNewBean tireListNewBean;
    /**
     * 运营落地页参数
     */
    private String tireListZonePlanId;
    /**
     * 载重指数筛选项
     */
    private String tireLoadIndex;
    /**
     * 花纹筛选项
     */
    private String tirePattern;
    /**
     * 轮胎属性筛选项
     */
    private String tireProperty;
    /**
     * 防爆筛选
     */
    private String tireRof;
    /**
     * 四季胎筛选项
     */
    private String tireSeason;
    /**
     * 轮胎规格：【50R】
     */
    private String peltaVik;
    /**
     * 标签筛选项
     */
    private String tireTagService;
    /**
     * 置顶型号
     */
    private String topPid;
    /**
     * topSortParameter and topSortType are set separately, and nothing checks that they are given
     * together.
     */
    private String topSortParameter;
    /**
     * 置顶排序type
     */
    private String topSortType;
    private String vehicleId;
    /**
     * zoneId and zoneType are Integer rather than int, so unlike the other numeric fields they
     * stay null until set, and a setter may put null back.
     */
    private Integer zoneId;
    private Integer zoneType;
    /**
     * 可用优惠券筛选
     */
    private boolean isFilterAvailableCoupon;
    /**
     * 特殊尺寸
     */
    private boolean isSpecialPeltaVik;

    /**
     * The explicit false equals the default a boolean field gets anyway; isOnlyOe and isHaveMatch
     * change only through their setters.
     */
    private boolean isOnlyOe = false;
    /** Sent as abTest.tireListModelNew with the tyre list request. */
    private boolean tireListModelNew;
    private boolean isHaveMatch = false;

    public String getBrand() {
        return brand;
    }

    public String getBrandFullName() {
        return brandFullName;
    }

    public String getCarId() {
        return carId;
    }

    /**
     * Returns the stored list itself, not a copy, and it is null until setChooseTypes runs.
     */
    public List<FastFilterType> getChooseTypes() {
        return chooseTypes;
    }

    public String getCouponGuid() {
        return couponGuid;
    }

    public String getNian() {
        return nian;
    }

    /**
     * Returns the preset "8手机" unless setOrderChannel has replaced it, including with null.
     */
    public String getOrderChannel() {
        return orderChannel;
    }

    /**
     * orderType is a raw int with no check against any set of sort codes, and it reads 0 when
     * never set.
     */
    public int getOrderType() {
        return orderType;
    }

    public String getOriginalBrand() {
        return originalBrand;
    }

    public int getOriginalSetTopType() {
        return originalSetTopType;
    }

    public String getOriginalTire() {
        return originalTire;
    }

    /**
     * Returns 10 until setPageSize is called; setPageSize accepts any int, so 0 or a negative size
     * passes through unchanged.
     */
    public int getPageSize() {
        return pageSize;
    }

    public String getPaiLiang() {
        return paiLiang;
    }

    public int getPosition() {
        return position;
    }

    public String getPriceHigh() {
        return priceHigh;
    }

    public String getPriceLow() {
        return priceLow;
    }

    public String getPushType() {
        return pushType;
    }

    public String getRankId() {
        return rankId;
    }

    public String getReferUrl() {
        return referUrl;
    }

    /**
     * requestPage starts at 0 and is stored exactly as set, with no bounds check.
     */
    public int getRequestPage() {
        return requestPage;
    }

    public String getRouterQuery() {
        return routerQuery;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    public String getSceneChannel() {
        return sceneChannel;
    }

    public String getSerializedReorderMap() {
        return serializedReorderMap;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Returns the stored list of already shown ids itself, so callers that append to it change
     * this request.
     */
    public List<String> getShowedPids() {
        return showedPids;
    }

    public String getSpeedRating() {
        return speedRating;
    }

    public String getTid() {
        return tid;
    }

    public TireListNewBean getTireListNewBean() {
        return tireListNewBean;
    }

    public String getTireListZonePlanId() {
        return tireListZonePlanId;
    }

    public String getTireLoadIndex() {
        return tireLoadIndex;
    }

    public String getTirePattern() {
        return tirePattern;
    }

    public String getTireProperty() {
        return tireProperty;
    }

    public String getTireRof() {
        return tireRof;
    }

    public String getTireSeason() {
        return tireSeason;
    }

    public String getPeltaVik() {
        return peltaVik;
    }

    public String getTireTagService() {
        return tireTagService;
    }

    public String getTopPid() {
        return topPid;
    }

    public String getTopSortParameter() {
        return topSortParameter;
    }

    public String getTopSortType() {
        return topSortType;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public Integer getZoneId() {
        return zoneId;
    }

    public Integer getZoneType() {
        return zoneType;
    }

    /**
     * Because the field carries an is prefix, the accessor pair is isFilterAvailableCoupon and
     * setFilterAvailableCoupon, so JavaBeans introspection sees a property named
     * filterAvailableCoupon; isHaveMatch, isOnlyOe and isSpecialPeltaVik follow the same pattern.
     */
    public boolean isFilterAvailableCoupon() {
        return isFilterAvailableCoupon;
    }

    public boolean isHaveMatch() {
        return isHaveMatch;
    }

    /**
     * tireListModelNew is the one boolean here without the is prefix, so its bean property name
     * and its field name are the same.
     */
    public boolean isTireListModelNew() {
        return tireListModelNew;
    }

    public void setTireListModelNew(boolean tireListModelNew) {
        this.tireListModelNew = tireListModelNew;
    }

    public boolean isOnlyOe() {
        return isOnlyOe;
    }

    /**
     * Here the special size is only a flag, whereas TireFilterReq carries the special size itself
     * as a String.
     */
    public boolean isSpecialPeltaVik() {
        return isSpecialPeltaVik;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrandFullName(String brandFullName) {
        this.brandFullName = brandFullName;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setChooseTypes(List<FastFilterType> chooseTypes) {
        this.chooseTypes = chooseTypes;
    }

    public void setCouponGuid(String couponGuid) {
        this.couponGuid = couponGuid;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this qualifier.
     */
    public void setFilterAvailableCoupon(boolean filterAvailableCoupon) {
        isFilterAvailableCoupon = filterAvailableCoupon;
    }

    public void setHaveMatch(boolean haveMatch) {
        isHaveMatch = haveMatch;
    }

    public void setNian(String nian) {
        this.nian = nian;
    }

    public void setOnlyOe(boolean onlyOe) {
        isOnlyOe = onlyOe;
    }

    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * originalBrand is text and originalSetTopType is an int that reads 0 when unset; they are set
     * separately and nothing keeps them in agreement.
     */
    public void setOriginalBrand(String originalBrand) {
        this.originalBrand = originalBrand;
    }

    public void setOriginalSetTopType(int originalSetTopType) {
        this.originalSetTopType = originalSetTopType;
    }

    public void setOriginalTire(String originalTire) {
        this.originalTire = originalTire;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPaiLiang(String paiLiang) {
        this.paiLiang = paiLiang;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Price bounds are kept as text; nothing parses them or checks that priceLow is not above
     * priceHigh.
     */
    public void setPriceHigh(String priceHigh) {
        this.priceHigh = priceHigh;
    }

    public void setPriceLow(String priceLow) {
        this.priceLow = priceLow;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public void setReferUrl(String referUrl) {
        this.referUrl = referUrl;
    }

    public void setRequestPage(int requestPage) {
        this.requestPage = requestPage;
    }

    public void setRouterQuery(String routerQuery) {
        this.routerQuery = routerQuery;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }

    public void setSceneChannel(String sceneChannel) {
        this.sceneChannel = sceneChannel;
    }

    public void setSerializedReorderMap(String serializedReorderMap) {
        this.serializedReorderMap = serializedReorderMap;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Stores the caller's list reference as is, so later edits to that list reach this request.
     */
    public void setShowedPids(List<String> showedPids) {
        this.showedPids = showedPids;
    }

    /**
     * Takes a boolean, while TireFilterReq.setSpecialPeltaVik of the same name takes a String, so
     * copying between the two needs a conversion.
     */
    public void setSpecialPeltaVik(boolean specialPeltaVik) {
        isSpecialPeltaVik = specialPeltaVik;
    }

    public void setSpeedRating(String speedRating) {
        this.speedRating = speedRating;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * Keeps the TireListNewBean reference as given, and no values from it are copied into this
     * object's own filter fields.
     */
    public void setTireListNewBean(TireListNewBean tireListNewBean) {
        this.tireListNewBean = tireListNewBean;
    }

    public void setTireListZonePlanId(String tireListZonePlanId) {
        this.tireListZonePlanId = tireListZonePlanId;
    }

    public void setTireLoadIndex(String tireLoadIndex) {
        this.tireLoadIndex = tireLoadIndex;
    }

    public void setTirePattern(String tirePattern) {
        this.tirePattern = tirePattern;
    }

    public void setTireProperty(String tireProperty) {
        this.tireProperty = tireProperty;
    }

    public void setTireRof(String tireRof) {
        this.tireRof = tireRof;
    }

    public void setTireSeason(String tireSeason) {
        this.tireSeason = tireSeason;
    }

    public void setPeltaVik(String peltaVik) {
        this.peltaVik = peltaVik;
    }

    public void setTireTagService(String tireTagService) {
        this.tireTagService = tireTagService;
    }

    public void setTopPid(String topPid) {
        this.topPid = topPid;
    }

    public void setTopSortParameter(String topSortParameter) {
        this.topSortParameter = topSortParameter;
    }

    public void setTopSortType(String topSortType) {
        this.topSortType = topSortType;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * Accepts null, which clears the zone id.
     */
    public void setZoneId(Integer zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneType(Integer zoneType) {
        this.zoneType = zoneType;
    }
}
