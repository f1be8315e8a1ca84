/*
 * Groups a list of product lines with the price totals for that list. It binds only from the exact
 * keys productInfoList and totalPriceInfo, with no capitalised alternates, unlike the line and
 * total beans. Either field is null when its key is absent.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ConfirmProducts implements Serializable {

    @SerializedName("productInfoList")
    private List<ConfirmProductInfoList> productInfoList;

    @SerializedName("totalPriceInfo")
    private ConfirmTotalPriceInfo totalPriceInfo;


    public List<ConfirmProductInfoList> getProductInfoList() {
        return productInfoList;
    }

    public ConfirmTotalPriceInfo getTotalPriceInfo() {
        return totalPriceInfo;
    }

    public void setProductInfoList(List<ConfirmProductInfoList> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public void setTotalPriceInfo(ConfirmTotalPriceInfo totalPriceInfo) {
        this.totalPriceInfo = totalPriceInfo;
    }

    /**
     * Builds its text from the toString of the list and of the totals object, so the output nests
     * each line's full text.
     */
    @Override
    public String toString() {
        return "ConfirmProducts{" +
                "productInfoList=" + productInfoList +
                ", totalPriceInfo=" + totalPriceInfo +
                '}';
    }
}
