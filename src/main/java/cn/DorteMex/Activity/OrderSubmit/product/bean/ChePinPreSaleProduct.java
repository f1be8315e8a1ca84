/*
 * Extends FirmOrderDataForCarProduct with a FirmChePinDataItem read from the "Data" key. Its
 * toString prints only that nested item, not the inherited fields.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import cn.DorteMex.Activity.OrderSubmit.bean.FirmChePinDataItem;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForCarProduct;

import com.google.gson.annotations.SerializedName;

public class ChePinPreSaleProduct extends FirmOrderDataForCarProduct {
    @SerializedName("Data")
    private FirmChePinDataItem firmChePinDataItem;

    public FirmChePinDataItem getFirmChePinDataItem() {
        return firmChePinDataItem;
    }

    public void setFirmChePinDataItem(FirmChePinDataItem firmChePinDataItem) {
        this.firmChePinDataItem = firmChePinDataItem;
    }

    @Override
    public String toString() {
        return "ChePinForCarProduct{" +
                "firmChePinDataItem=" + firmChePinDataItem +
                '}';
    }
}
