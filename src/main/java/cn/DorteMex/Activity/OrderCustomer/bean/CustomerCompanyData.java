package cn.DorteMex.Activity.OrderCustomer.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * An express company the user can pick when filling in the return logistics.
 */
public class CustomerCompanyData implements Serializable {

    @SerializedName("PkId")
    private int pkId;
    @SerializedName("CarrierName")
    private String carrierName;

    public int getPkId() {
        return pkId;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }
}
