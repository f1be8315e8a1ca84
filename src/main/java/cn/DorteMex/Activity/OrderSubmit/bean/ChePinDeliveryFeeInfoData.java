/*
 * Holds the delivery fee shown for a product order, whether installation is included, and a
 * descriptive text, all as strings stored and returned unchanged.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

public class ChePinDeliveryFeeInfoData implements Serializable{
    /**
     * A string rather than a boolean, so whoever reads it decides which values count as yes.
     */
    private String containInstall;////是否包安装
    private String content;////获取配送费描述，拼接是否包安装
    private String deliveryFeePrice;////配送费

    public String getContainInstall() {
        return containInstall;
    }

    public String getContent() {
        return content;
    }

    public String getDeliveryFeePrice() {
        return deliveryFeePrice;
    }

    public void setContainInstall(String containInstall) {
        this.containInstall = containInstall;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeliveryFeePrice(String deliveryFeePrice) {
        this.deliveryFeePrice = deliveryFeePrice;
    }
}
