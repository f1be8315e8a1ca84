/*
 * Holds one extended service record read by Gson from a Services array, with ids and counts as
 * ints and names, status, code and ExtCol as strings. Every getter returns its field unchanged and
 * every setter overwrites it; toString lists all ten fields for logging.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class OrderListExtendServices extends BaseBean {

    /**
     * These ids are ints, while OrderListExtendInfo and OrderInfoItems keep orderListId as a
     * string, so matching against them needs a conversion on one side; a fractional or
     * out-of-range JSON number makes Gson fail the whole parse.
     */
    @SerializedName("CarOrderListId")
    private int carOrderListId;

    @SerializedName("PKID")
    private int pkId;

    @SerializedName("FuOrderListId")
    private int fuOrderListId;

    @SerializedName("Name")
    private String name;

    @SerializedName("InstallShopId")
    private int installShopId;

    @SerializedName("InstallShopName")
    private String installShopName;

    /**
     * Status is text here, unlike the int status of OrderInfoItems, and this class attaches no
     * meaning to its values.
     */
    @SerializedName("Status")
    private String status;

    @SerializedName("ServiceCode")
    private String serviceCode;

    /**
     * The field keeps the capitalised HCNum spelling, so its accessors are getHCNum and setHCNum;
     * a missing key leaves 0.
     */
    @SerializedName("HCNum")
    private int HCNum;

    /**
     * extCol is stored as raw text and never parsed here.
     */
    @SerializedName("ExtCol")
    private String extCol;

    public int getCarOrderListId() {
        return carOrderListId;
    }

    public void setCarOrderListId(int carOrderListId) {
        this.carOrderListId = carOrderListId;
    }

    public int getPkId() {
        return pkId;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public int getFuOrderListId() {
        return fuOrderListId;
    }

    public void setFuOrderListId(int fuOrderListId) {
        this.fuOrderListId = fuOrderListId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getInstallShopId() {
        return installShopId;
    }

    public void setInstallShopId(int installShopId) {
        this.installShopId = installShopId;
    }

    public String getInstallShopName() {
        return installShopName;
    }

    public void setInstallShopName(String installShopName) {
        this.installShopName = installShopName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public int getHCNum() {
        return HCNum;
    }

    public void setHCNum(int HCNum) {
        this.HCNum = HCNum;
    }

    public String getExtCol() {
        return extCol;
    }

    public void setExtCol(String extCol) {
        this.extCol = extCol;
    }

    @Override
    public String toString() {
        return "OrderListExtendServices{" +
                "carOrderListId=" + carOrderListId +
                ", pkId=" + pkId +
                ", fuOrderListId=" + fuOrderListId +
                ", name='" + name + '\'' +
                ", installShopId=" + installShopId +
                ", installShopName='" + installShopName + '\'' +
                ", status='" + status + '\'' +
                ", serviceCode='" + serviceCode + '\'' +
                ", HCNum=" + HCNum +
                ", extCol='" + extCol + '\'' +
                '}';
    }
}
