/*
 * Holds six strings read from one JSON object by praseFromJson, one for each category named in the
 * field comments, and exposes them through getters and setters. Every value is read with getString
 * and stored exactly as received.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class OrderAfterTousuModel implements ListItem {
    private String UnReceive;//未收到货
    private String RetumGoods;//退货问题
    private String ShopServiceTousu;//门店问题
    private String UndateProductInfo;//商品描述问题
    private String Invoice;//无或不合格发票
    private String Other;//其它

    public String getInvoice() {
        return Invoice;
    }

    public String getOther() {
        return Other;
    }

    public String getRetumGoods() {
        return RetumGoods;
    }

    public String getShopServiceTousu() {
        return ShopServiceTousu;
    }

    public String getUnReceive() {
        return UnReceive;
    }

    public String getUndateProductInfo() {
        return UndateProductInfo;
    }

    /**
     * Two fields are filled from keys with a different name: the ReturnGoods key fills RetumGoods
     * and the ProductQuality key fills UndateProductInfo. Searching the payload for either field's
     * own name will miss it; the other four keys match their fields exactly.
     */
    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setUnReceive(jsonHelper.getString("UnReceive"));
        setRetumGoods(jsonHelper.getString("ReturnGoods"));
        setShopServiceTousu(jsonHelper.getString("ShopServiceTousu"));
        setUndateProductInfo(jsonHelper.getString("ProductQuality"));
        setInvoice(jsonHelper.getString("Invoice"));
        setOther(jsonHelper.getString("Other"));
    }

    public void setInvoice(String Invoice) {
        this.Invoice = Invoice;
    }

    public void setOther(String Other) {
        this.Other = Other;
    }

    public void setRetumGoods(String RetumGoods) {
        this.RetumGoods = RetumGoods;
    }

    public void setShopServiceTousu(String ShopServiceTousu) {
        this.ShopServiceTousu = ShopServiceTousu;
    }

    public void setUnReceive(String UnReceive) {
        this.UnReceive = UnReceive;
    }

    public void setUndateProductInfo(String UndateProductInfo) {
        this.UndateProductInfo = UndateProductInfo;
    }

    /**
     * Prints under the field names, not the JSON keys, so RetumGoods and UndateProductInfo appear
     * here under names that differ from the payload.
     */
    @Override
    public String toString() {
        return "OrderAfterTousuModel{" +
                "UnReceive='" + UnReceive + '\'' +
                ", RetumGoods='" + RetumGoods + '\'' +
                ", ShopServiceTousu='" + ShopServiceTousu + '\'' +
                ", UndateProductInfo='" + UndateProductInfo + '\'' +
                ", Invoice='" + Invoice + '\'' +
                ", Other='" + Other + '\'' +
                '}';
    }

    /**
     * Returns a new blank instance rather than this one.
     */
    @Override
    public OrderAfterTousuModel newObject() {
        return new OrderAfterTousuModel();
    }
}
