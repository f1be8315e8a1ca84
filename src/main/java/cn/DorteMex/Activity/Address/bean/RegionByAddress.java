package cn.DorteMex.Activity.Address.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response of the region-by-address request: its "Data" holds the region found for the address.
 */
public class RegionByAddress implements Serializable {

    @SerializedName("Data")
    private RegionByAddressData regionByAddressData;

    public RegionByAddressData getRegionByAddressData() {
        return regionByAddressData;
    }

    public void setRegionByAddressData(RegionByAddressData regionByAddressData) {
        this.regionByAddressData = regionByAddressData;
    }
}
