package cn.DorteMex.Activity.OrderCustomer.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The address a returned parcel goes to: contact, phone and the address split into province, city,
 * county and street.
 */
public class CustomerLogisticsAddressData implements Serializable {

    @SerializedName(value = "TargetContact", alternate = "targetContact")
    private String targetContact;
    @SerializedName(value = "TargetContactTel", alternate = "targetContactTel")
    private String targetContactTel;
    @SerializedName(value = "TargetProvince", alternate = "targetProvince")
    private String targetProvince;
    @SerializedName(value = "TargetCity", alternate = "targetCity")
    private String targetCity;
    @SerializedName(value = "TargetCounty", alternate = "targetCounty")
    private String targetCounty;
    @SerializedName(value = "TargetAddress", alternate = "targetAddress")
    private String targetAddress;

    public String getTargetContact() {
        return targetContact;
    }

    public void setTargetContact(String targetContact) {
        this.targetContact = targetContact;
    }

    public String getTargetContactTel() {
        return targetContactTel;
    }

    public void setTargetContactTel(String targetContactTel) {
        this.targetContactTel = targetContactTel;
    }

    public String getTargetProvince() {
        return targetProvince;
    }

    public void setTargetProvince(String targetProvince) {
        this.targetProvince = targetProvince;
    }

    public String getTargetCity() {
        return targetCity;
    }

    public void setTargetCity(String targetCity) {
        this.targetCity = targetCity;
    }

    public String getTargetCounty() {
        return targetCounty;
    }

    public void setTargetCounty(String targetCounty) {
        this.targetCounty = targetCounty;
    }

    public String getTargetAddress() {
        return targetAddress;
    }

    public void setTargetAddress(String targetAddress) {
        this.targetAddress = targetAddress;
    }
}
