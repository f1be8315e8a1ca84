/*
 * Breaks an order's price into product lines and service lines, each a list of price items with
 * its total kept as a string, plus a flag for showing the service heading. The totals are stored
 * apart from the lists and are not recomputed from them.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;
import java.util.List;

public class ChePinOrderPriceDetailData implements Serializable {
    /**
     * Its accessors isShowServiceAmountHeader()/setShowServiceAmountHeader() make the bean
     * property showServiceAmountHeader.
     */
    private boolean isShowServiceAmountHeader;
    /**
     * Returned and replaced by reference with no copying, and null until set.
     */
    private List<ChePinOrderPriceItemData> productPrice;
    private String productPriceAmount;
    private List<ChePinOrderPriceItemData> servicePrice;
    private String servicePriceAmount;

    public List<ChePinOrderPriceItemData> getProductPrice() {
        return productPrice;
    }

    public String getProductPriceAmount() {
        return productPriceAmount;
    }

    public List<ChePinOrderPriceItemData> getServicePrice() {
        return servicePrice;
    }

    public String getServicePriceAmount() {
        return servicePriceAmount;
    }

    public boolean isShowServiceAmountHeader() {
        return isShowServiceAmountHeader;
    }

    public void setProductPrice(List<ChePinOrderPriceItemData> productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductPriceAmount(String productPriceAmount) {
        this.productPriceAmount = productPriceAmount;
    }

    public void setServicePrice(List<ChePinOrderPriceItemData> servicePrice) {
        this.servicePrice = servicePrice;
    }

    public void setServicePriceAmount(String servicePriceAmount) {
        this.servicePriceAmount = servicePriceAmount;
    }

    public void setShowServiceAmountHeader(boolean showServiceAmountHeader) {
        isShowServiceAmountHeader = showServiceAmountHeader;
    }
}
