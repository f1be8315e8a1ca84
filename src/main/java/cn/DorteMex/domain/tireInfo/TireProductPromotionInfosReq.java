/*
 * Request object for tire product promotion info. It holds product and activity ids, vehicle,
 * shop, area, selected quantity, a ranking list id, and the values peltaVik and specialPeltaVik.
 * It is a Serializable holder with plain accessors and no logic.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class TireProductPromotionInfosReq implements Serializable {

    private String peltaVik;
    private String pid;
    /**
     * The field is named vehicle, but its accessors are getVehicleInfo and setVehicleInfo.
     * Field-based serialization therefore sees "vehicle", while bean-style accessors expose
     * vehicleInfo.
     */
    private VehicleInfo vehicle;
    /**
     * Primitive, so an unset shop goes out as 0. selectedNum is a boxed Integer and stays null
     * until set.
     */
    private int shopId;
    private String activityId;
    private AreaInfo areaInfo;
    private Integer selectedNum;
    private String specialPeltaVik;
    /**
     * 榜单 ID
     */
    private String rankingListId;

    public String getActivityId() {
        return activityId;
    }

    public AreaInfo getAreaInfo() {
        return areaInfo;
    }

    public String getPid() {
        return pid;
    }

    public String getRankingListId() {
        return rankingListId;
    }

    public Integer getSelectedNum() {
        return selectedNum;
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

    public VehicleInfo getVehicleInfo() {
        return vehicle;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setAreaInfo(AreaInfo areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRankingListId(String rankingListId) {
        this.rankingListId = rankingListId;
    }

    public void setSelectedNum(Integer selectedNum) {
        this.selectedNum = selectedNum;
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

    public void setVehicleInfo(VehicleInfo vehicle) {
        this.vehicle = vehicle;
    }
}
