/*
 * Wraps the response object under the JSON key DeliveredPrice, which here holds a whole
 * DeliveredPriceTabBean, while inside that bean the same key holds a String.
 */
package cn.DorteMex.domain.tireList;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class DeliveredPriceTabData extends BaseBean {
    @SerializedName("DeliveredPrice")
    private DeliveredPriceTabBean deliveredPriceTab;

    public DeliveredPriceTabBean getDeliveredPriceTab() {
        return deliveredPriceTab;
    }

    public void setDeliveredPriceTab(DeliveredPriceTabBean deliveredPriceTab) {
        this.deliveredPriceTab = deliveredPriceTab;
    }
}
