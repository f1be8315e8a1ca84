/*
 * Wraps the car-product order data under the JSON key "Data" together with an "IsSupportInstall"
 * flag, both filled by Gson. The inner object is reached only through getData(). The flag is
 * public and also has an accessor pair.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class FirmOrderDataForTire extends BaseBean {

    /**
     * Stays null when the response has no "Data" key, so getData() callers must check before
     * reading prices.
     */
    @SerializedName("Data")
    private FirmOrderDataForCarProduct data;
    @SerializedName("IsSupportInstall")
    public boolean sSupportInstall;

    public FirmOrderDataForCarProduct getData() {
        return data;
    }

    /**
     * Returns the "IsSupportInstall" value. It is false when the key is absent.
     */
    public boolean issSupportInstall() {
        return sSupportInstall;
    }

    public void setData(FirmOrderDataForCarProduct data) {
        this.data = data;
    }

    public void setsSupportInstall(boolean sSupportInstall) {
        this.sSupportInstall = sSupportInstall;
    }

    @Override
    public String toString() {
        return "FirmOrderDataForTire{" +
                "data=" + data +
                ", sSupportInstall=" + sSupportInstall +
                '}';
    }
}
