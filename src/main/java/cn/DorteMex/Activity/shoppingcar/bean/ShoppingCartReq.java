/*
 * Request body for the cart: the order channel, the goods to price and the delivery area.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import cn.DorteMex.domain.home.AreaInfo2;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartReq implements Serializable {

    private String orderChannel; // 0：购物车 1：立即购买
    private List<CartGoodsReq> items;   // 商品信息数组
    private AreaInfo2 areaInfo; // 区域对象

    /**
     * Only the channel is set at construction; items and areaInfo remain null until set, and
     * Gson's default settings drop null fields from the JSON.
     */
    public ShoppingCartReq(String orderChannel) {
        this.orderChannel = orderChannel;
    }

    public AreaInfo2 getAreaInfo() {
        return areaInfo;
    }

    public List<CartGoodsReq> getItems() {
        return items;
    }

    public String getOrderChannel() {
        return orderChannel;
    }

    public void setAreaInfo(AreaInfo2 areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setItems(List<CartGoodsReq> items) {
        this.items = items;
    }

    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }
}
