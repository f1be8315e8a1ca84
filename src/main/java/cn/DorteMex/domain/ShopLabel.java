/*
 * Groups a list of label details under one showPosition; ShopBean keeps a list of these.
 */
package cn.DorteMex.domain;

import java.io.Serializable;
import java.util.List;

public class ShopLabel implements Serializable {
    private static final long serialVersionUID = 7446452692029130949L;
    private List<ShopLabelDetail> shopLabelDetails;
    /**
     * ShopLabelDetail carries its own showPosition, and no code here keeps the two values in step.
     */
    private int showPosition;

    public List<ShopLabelDetail> getShopLabelDetails() {
        return shopLabelDetails;
    }

    public int getShowPosition() {
        return showPosition;
    }

    public void setShopLabelDetails(List<ShopLabelDetail> shopLabelDetails) {
        this.shopLabelDetails = shopLabelDetails;
    }

    public void setShowPosition(int showPosition) {
        this.showPosition = showPosition;
    }
}
