package cn.DorteMex.domain;

import java.util.List;
import java.io.Serializable;

/**
 * Order being submitted, sent with the scene scheme query as "tradeSubmitInfo".
 */
public class SceneTradeSubmitInfo implements Serializable {

    private String proofId;
    private String shopId;
    private String orderChannel;
    private Integer orderPayMethod;
    private String shopDistance;
    private Integer deliveryType;
    private boolean groupBuyOrder;
    /** True when the order uses no coupon (no discount info, or coupons switched off). The key is not in the tree; camelCase like the fields beside it. */
    private Boolean notUseCoupon;
    private List<SceneItemInfo> itemInfos;

    public String getProofId() {
        return proofId;
    }

    public void setProofId(String proofId) {
        this.proofId = proofId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getOrderChannel() {
        return orderChannel;
    }

    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }

    public Integer getOrderPayMethod() {
        return orderPayMethod;
    }

    public void setOrderPayMethod(Integer orderPayMethod) {
        this.orderPayMethod = orderPayMethod;
    }

    public String getShopDistance() {
        return shopDistance;
    }

    public void setShopDistance(String shopDistance) {
        this.shopDistance = shopDistance;
    }

    public Integer getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(Integer deliveryType) {
        this.deliveryType = deliveryType;
    }

    public boolean isGroupBuyOrder() {
        return groupBuyOrder;
    }

    public void setGroupBuyOrder(boolean groupBuyOrder) {
        this.groupBuyOrder = groupBuyOrder;
    }

    public Boolean getNotUseCoupon() {
        return notUseCoupon;
    }

    public void setNotUseCoupon(Boolean notUseCoupon) {
        this.notUseCoupon = notUseCoupon;
    }

    public List<SceneItemInfo> getItemInfos() {
        return itemInfos;
    }

    public void setItemInfos(List<SceneItemInfo> itemInfos) {
        this.itemInfos = itemInfos;
    }
}
