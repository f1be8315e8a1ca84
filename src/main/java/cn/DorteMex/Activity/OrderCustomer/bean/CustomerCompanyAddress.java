package cn.DorteMex.Activity.OrderCustomer.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The address the returned goods go to, with its contact and phone.
 * JSON keys follow the neighbours' PascalCase style (not given in the tree).
 */
public class CustomerCompanyAddress implements Serializable {

    @SerializedName("TargetProvince")
    private String targetProvince;
    @SerializedName("TargetCity")
    private String targetCity;
    @SerializedName("TargetCounty")
    private String targetCounty;
    @SerializedName("TargetAddress")
    private String targetAddress;
    @SerializedName("TargetContact")
    private String targetContact;
    @SerializedName("TargetContactTel")
    private String targetContactTel;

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
}
