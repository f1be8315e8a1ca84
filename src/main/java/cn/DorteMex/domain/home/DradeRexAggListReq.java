/*
 * Holds the parameters for an aggregation list request: a product id, an aggregation id, a rank
 * id, a start coordinate pair, an area and a vehicle description. The constructor fixes the
 * channel fields. Every other field keeps its Java default until a setter fills it.
 */
package cn.DorteMex.domain.home;

import java.io.Serializable;

public class DradeRexAggListReq implements Serializable {

    /**
     * Stays null until setAreaInfo is called, because the constructor never touches it.
     */
    private AreaInfo2 areaInfo;
    private DradeRexCarReq vehicle;
    private int aggId;
    private String rankId;
    private int channelType;
    private String orderChannel;
    /**
     * latBegin and lngBegin default to 0.0 when never set. An unset start point therefore reads as
     * the coordinate 0,0 and not as missing.
     */
    private double latBegin;
    private double lngBegin;
    private String productId;

    /**
     * Fills only the three identifiers and fixes channelType to 3 and orderChannel to a constant
     * label. areaInfo and vehicle remain null until their setters run.
     */
    public DradeRexAggListReq(String productId, int aggId,String rankId) {
        this.productId = productId;
        this.aggId = aggId;
        this.rankId = rankId;
        this.channelType = 3;
        this.orderChannel = "8手机";
    }

    public int getAggId() {
        return aggId;
    }

    public AreaInfo2 getAreaInfo() {
        return areaInfo;
    }

    public int getChannelType() {
        return channelType;
    }

    public double getLatBegin() {
        return latBegin;
    }

    public double getLngBegin() {
        return lngBegin;
    }

    public String getOrderChannel() {
        return orderChannel;
    }

    public String getProductId() {
        return productId;
    }

    public String getRankId() {
        return rankId;
    }

    /**
     * Returns the stored DradeRexCarReq itself, so changes made through it show up in this
     * request.
     */
    public DradeRexCarReq getVehicle() {
        return vehicle;
    }

    public void setAggId(int aggId) {
        this.aggId = aggId;
    }

    public void setAreaInfo(AreaInfo2 areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setLatBegin(double latBegin) {
        this.latBegin = latBegin;
    }

    public void setLngBegin(double lngBegin) {
        this.lngBegin = lngBegin;
    }

    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public void setVehicle(DradeRexCarReq vehicle) {
        this.vehicle = vehicle;
    }

}
