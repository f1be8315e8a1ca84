package cn.DorteMex.Activity.Address.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer to adding or editing an address: the id under which the server keeps it.
 */
public class AddAddressData implements Serializable {

    @SerializedName(alternate = {"AddressID", "AddressId"}, value = "addressId")
    private String addressId;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
