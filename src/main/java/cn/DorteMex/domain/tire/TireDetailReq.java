/*
 * Gathers every input for a tire detail request: a pid and two size strings, the vehicle and area,
 * a Location and shop id, price and promotion codes with an activity id, a ranking list id, an
 * upstream price and two flags. The two channel fields come preset, so a new request already has
 * an order channel and a channel of APP, while the numbers start at 0, the flags at false and the
 * other references at null.
 */
package cn.DorteMex.domain.tire;

import cn.DorteMex.domain.home.AreaInfo2;
import cn.DorteMex.domain.tireInfo.Location;

import java.io.Serializable;

public class TireDetailReq implements Serializable {

    private String pid;//商品id
    private String peltaVik;//轮胎尺寸
    private String  specialPeltaVik;//扁平尺寸
    /**
     * Preset text that stays unless setOrderChannel replaces it; passing null clears it.
     */
    private String orderChannel = "8手机";//订单渠道
    private GuideTireVehicle vehicleInfo;
    private AreaInfo2 areaInfo;
    private String channel = "APP";
    /**
     * Java serialization of a request also writes its GuideTireVehicle, AreaInfo2 and Location, so
     * each of those must be Serializable.
     */
    private Location location;//坐标
    /**
     * An int, so 0 is how an unset shop looks; there is no separate not-set state.
     */
    private int shopId;//门店id
    private boolean isPositionMatchRegion;//定位点是否匹配区域
    private int priceBuyType; //默认值0
    private int promotionType;//默认值0
    private String activityId;//大活动id 默认值为空
    private String rankingListId;
    /**
     * A double that reads 0.0 until setUpstreamPrice is called.
     */
    private double upstreamPrice;
    private boolean isUseOptimizePrice;//是否使用优惠价格

    public String getActivityId() {
        return activityId;
    }

    public AreaInfo2 getAreaInfo() {
        return areaInfo;
    }

    public String getChannel() {
        return channel;
    }

    public Location getLocation() {
        return location;
    }

    public String getOrderChannel() {
        return orderChannel;
    }

    public String getPid() {
        return pid;
    }

    public int getPriceBuyType() {
        return priceBuyType;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public String getRankingListId() {
        return rankingListId;
    }

    public int getShopId() {
        return shopId;
    }

    public String getSpecialPeltaVik() {
        return specialPeltaVik;
    }

    public String getPeltaVik() {
        return peltaVik;
    }

    public double getUpstreamPrice() {
        return upstreamPrice;
    }

    public GuideTireVehicle getVehicleInfo() {
        return vehicleInfo;
    }

    /**
     * The field isPositionMatchRegion maps to the bean property positionMatchRegion through this
     * getter and setPositionMatchRegion, and isUseOptimizePrice works the same way.
     */
    public boolean isPositionMatchRegion() {
        return isPositionMatchRegion;
    }

    public boolean isUseOptimizePrice() {
        return isUseOptimizePrice;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setAreaInfo(AreaInfo2 areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPositionMatchRegion(boolean positionMatchRegion) {
        isPositionMatchRegion = positionMatchRegion;
    }

    public void setPriceBuyType(int priceBuyType) {
        this.priceBuyType = priceBuyType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public void setRankingListId(String rankingListId) {
        this.rankingListId = rankingListId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setSpecialPeltaVik(String specialPeltaVik) {
        this.specialPeltaVik = specialPeltaVik;
    }

    public void setPeltaVik(String peltaVik) {
        this.peltaVik = peltaVik;
    }

    public void setUpstreamPrice(double upstreamPrice) {
        this.upstreamPrice = upstreamPrice;
    }

    public void setUseOptimizePrice(boolean useOptimizePrice) {
        isUseOptimizePrice = useOptimizePrice;
    }

    public void setVehicleInfo(GuideTireVehicle vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }
}
