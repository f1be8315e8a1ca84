/*
 * Gathers a shop id, a product pid, a Location and an AreaInfo2 into one Serializable object.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.home.AreaInfo2;

import java.io.Serializable;

public class TireArrivedTagReg implements Serializable {

    /**
     * shopId is an int here while ShopBean keeps shopId as a String, so moving a value between
     * them needs parsing. An unset id reads as 0.
     */
    private int shopId;
    private String pid;
    private Location location;// 经纬度信息
    private AreaInfo2 areaInfo;// 省市区信息

    public AreaInfo2 getAreaInfo() {
        return areaInfo;
    }

    public Location getLocation() {
        return location;
    }

    public String getPid() {
        return pid;
    }

    public int getShopId() {
        return shopId;
    }

    public void setAreaInfo(AreaInfo2 areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
}
