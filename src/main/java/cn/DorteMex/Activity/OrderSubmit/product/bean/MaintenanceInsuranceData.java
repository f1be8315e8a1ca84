/*
 * Describes one insurance product offer as ten string fields, each accepting either a lower-camel
 * or a capitalised JSON key when parsed. Only color is normalised through TextUtil.nullToEmpty on
 * read; every other getter returns the stored value as it is, so it can be null when its key was
 * absent. toString gives a one-line dump of all ten fields.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.util.TextUtil;

import com.google.gson.annotations.SerializedName;

public class MaintenanceInsuranceData extends BaseBean {

    /**
     * For every field here, value is the name Gson writes, and both value and alternate are
     * accepted on read, so parsing Status and serialising again turns it into status.
     */
    @SerializedName(value = "status", alternate = "Status")
    private String status;
    @SerializedName(value = "statusName", alternate = "StatusName")
    private String statusName;
    /**
     * Unlike its neighbours, the primary name is the capitalised ProductRemark and the lower-case
     * form is the alternate, so serialising writes ProductRemark.
     */
    @SerializedName(value = "ProductRemark", alternate = "productRemark")
    private String productRemark;
    @SerializedName(value = "pid", alternate = "Pid")
    private String pid;
    @SerializedName(value = "color", alternate = "Color")
    private String color;
    @SerializedName(value = "productImage", alternate = "ProductImage")
    private String productImage;
    @SerializedName(value = "productName", alternate = "ProductName")
    private String productName;
    @SerializedName(value = "jumpUrl", alternate = "JumpUrl")
    private String jumpUrl;
    @SerializedName(value = "insuranceName", alternate = "InsuranceName")
    private String insuranceName;
    @SerializedName(value = "insuranceDescription", alternate = "InsuranceDescription")
    private String insuranceDescription;

    /**
     * The only getter wrapped in TextUtil.nullToEmpty; the field itself still holds whatever was
     * parsed or set, including null, and toString prints that stored value.
     */
    public String getColor() {
        return TextUtil.nullToEmpty(color);
    }

    public String getInsuranceDescription() {
        return insuranceDescription;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getPid() {
        return pid;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductRemark() {
        return productRemark;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setInsuranceDescription(String insuranceDescription) {
        this.insuranceDescription = insuranceDescription;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductRemark(String productRemark) {
        this.productRemark = productRemark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    @Override
    public String toString() {
        // productRemark is printed under the label msg, and status and statusName are printed
        // without quotes, unlike the other strings.
        return "MaintenanceInsuranceData{" +
                "status=" + status +
                ", statusName=" + statusName +
                ", msg='" + productRemark + '\'' +
                ", pid='" + pid + '\'' +
                ", color='" + color + '\'' +
                ", productImage='" + productImage + '\'' +
                ", productName='" + productName + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", insuranceName='" + insuranceName + '\'' +
                ", insuranceDescription='" + insuranceDescription + '\'' +
                '}';
    }
}
