/*
 * Request body for changing one cart line: the item id, price, count, sku, promotion id and extra
 * info.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;

public class ThreeCartUpdateItemsReq implements Serializable  {

    private long itemId;// 商品项ID
    /**
     * A primitive, so a request built without setCurrentPrice sends 0.0, just as itemId sends 0.
     */
    private double currentPrice;// 当前价格
    /**
     * A boxed Integer, so an unset count stays null and Gson's default settings leave it out of
     * the JSON.
     */
    private Integer num;// 商品数量
    private String skuId;// skuId
    private String activityId;// 营销活动ID
    /**
     * Same omission rule as num: when unset it is null and absent from the request.
     */
    private ExtInfoReq extInfo;// 扩展信息

    public String getActivityId() {
        return activityId;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public ExtInfoReq getExtInfo() {
        return extInfo;
    }

    public long getItemId() {
        return itemId;
    }

    public Integer getNum() {
        return num;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setExtInfo(ExtInfoReq extInfo) {
        this.extInfo = extInfo;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
