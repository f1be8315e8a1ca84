package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One install note of a maintenance order: the service description, a remark, and whether the
 * row is a title row.
 * JSON keys follow the neighbours' PascalCase style (not given in the tree).
 */
public class MaintenanceOrderInstallDescription implements Serializable {

    @SerializedName("IsTitle")
    private boolean isTitle;
    @SerializedName("ServiceDescription")
    private String serviceDescription;
    @SerializedName("Remark")
    private String remark;

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public String getServiceDescription() {
        return serviceDescription;
    }

    public void setServiceDescription(String serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
