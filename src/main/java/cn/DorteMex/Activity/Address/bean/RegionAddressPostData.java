package cn.DorteMex.Activity.Address.bean;

import java.io.Serializable;

/**
 * Request body that checks an address against its region: the detail line, the chosen street
 * name and the district id. JSON keys are not given in the tree; they follow the camelCase field
 * names of the neighbouring AddressEditorPostData.
 */
public class RegionAddressPostData implements Serializable {

    private String detail;
    private String streetName;
    private String districtId;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }
}
