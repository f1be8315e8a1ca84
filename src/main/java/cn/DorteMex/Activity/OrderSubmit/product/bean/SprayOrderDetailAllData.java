/*
 * Groups the four parts of a spray-paint order submission reply: service charge details, a prompt
 * string, the price breakdown and the promotion data. Each part is its own bean, and any of them
 * is null when the reply leaves it out.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import java.io.Serializable;

/**
 * 汽车喷漆订单提交接口返回的所有Data内容
 */
public class SprayOrderDetailAllData implements Serializable {

    //购买单项服务信息
    private SprayServiceChargeData getServiceChargeInfo;
    //下单提示信息
    private String orderCreatePrompt;
    //价格详情信息
    private SprayPriceDetailData paintPriceDetail;
    //优惠券信息
    private SprayPromotionData selectPaintPromotionInfo;



    /**
     * No field here carries a SerializedName annotation, so Gson reads each one from a JSON key
     * equal to the field name, here getServiceChargeInfo. Renaming a field changes the key it
     * reads.
     */
    public SprayServiceChargeData getGetServiceChargeInfo() {
        return getServiceChargeInfo;
    }

    public void setGetServiceChargeInfo(SprayServiceChargeData getServiceChargeInfo) {
        this.getServiceChargeInfo = getServiceChargeInfo;
    }

    public String getOrderCreatePrompt() {
        return orderCreatePrompt;
    }

    public void setOrderCreatePrompt(String orderCreatePrompt) {
        this.orderCreatePrompt = orderCreatePrompt;
    }

    public SprayPriceDetailData getPaintPriceDetail() {
        return paintPriceDetail;
    }

    public void setPaintPriceDetail(SprayPriceDetailData paintPriceDetail) {
        this.paintPriceDetail = paintPriceDetail;
    }

    public SprayPromotionData getSelectPaintPromotionInfo() {
        return selectPaintPromotionInfo;
    }

    public void setSelectPaintPromotionInfo(SprayPromotionData selectPaintPromotionInfo) {
        this.selectPaintPromotionInfo = selectPaintPromotionInfo;
    }

}
