/*
 * Holds one shop service record in six string fields, which can be filled in two ways. Gson reads
 * the JSON keys named in the SerializedName annotations, and praseFromJson reads the same keys
 * through JsonHelper. Both paths give the same object only while the two sets of keys stay
 * identical. newObject supplies a fresh empty instance, and toString prints every field.
 */
package cn.DorteMex.domain.store;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

public class MetalService implements ListItem {

    @SerializedName("ShopId")
    private String shopId;
    @SerializedName("ServiceCategory")
    private String serviceCategory;
    @SerializedName("ServiceName")
    private String serviceName;
    @SerializedName("MetalType")
    private String metalType;
    /**
     * The key is MetalPID in upper case, while the field and its accessors use metalPid.
     * praseFromJson must use this same key.
     */
    @SerializedName("MetalPID")
    private String metalPid;
    @SerializedName("Remark")
    private String remark;

    public String getShopId() {
        return shopId;
    }

    public String getServiceCategory() {
        return serviceCategory;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getMetalType() {
        return metalType;
    }

    public String getMetalPid() {
        return metalPid;
    }

    public String getRemark() {
        return remark;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setServiceCategory(String serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setMetalType(String metalType) {
        this.metalType = metalType;
    }

    public void setMetalPid(String metalPid) {
        this.metalPid = metalPid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Sets all six fields, one JsonHelper key per setter, replacing any earlier values. The order
     * of the calls does not matter because the setters are independent.
     */
    @Override
    public void praseFromJson(JsonHelper json) {
        setShopId(json.getString("ShopId"));
        setServiceCategory(json.getString("ServiceCategory"));
        setServiceName(json.getString("ServiceName"));
        setMetalType(json.getString("MetalType"));
        setMetalPid(json.getString("MetalPID"));
        setRemark(json.getString("Remark"));
    }

    /**
     * Returns a new, unfilled MetalService, not this, so the result shares no state with the
     * current object.
     */
    @Override
    public MetalService newObject() {
        return new MetalService();
    }

    @Override
    public String toString() {
        return "MetalService{" +
                "shopId='" + shopId + '\'' +
                ", serviceCategory='" + serviceCategory + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", metalType='" + metalType + '\'' +
                ", metalPid='" + metalPid + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }

}
