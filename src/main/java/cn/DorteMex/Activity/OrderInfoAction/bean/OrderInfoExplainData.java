/*
 * Gson-mapped order explanation model extending BaseBean. It holds the install shop and address,
 * an after-sale A/B value, ticket and jump links, a key-customer link, button and receive states,
 * a free-install flag, tire-insurance and maintenance-insurance sections, invoice fields, a card
 * id, an install-time remark and nested order details. Most fields bind to capitalised JSON keys
 * through @SerializedName, and a few accept alternate key spellings. Apart from getters and
 * setters, the only logic is the "-1" fallback in getAfterSaleAbTest and the -1 default of
 * invoiceStatus; toString prints the raw fields.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintenanceInsuranceData;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.util.StringUtil;

import com.google.gson.annotations.SerializedName;

public class OrderInfoExplainData extends BaseBean {
    private Shop explainShop;               //安装门店(经销商)
    private Address explainAddress;         //安装地址
    /**
     * Gson reads either afterSaleAbTest or AfterSaleAbTest on input, but writes only
     * afterSaleAbTest on output.
     */
    @SerializedName(alternate = {"AfterSaleAbTest"}, value = "afterSaleAbTest")
    private String afterSaleAbTest; //售后ABTest值
    
    /**
     * These four fields are public and also have getters and setters, so direct writes and setter
     * calls change the same storage.
     */
    @SerializedName("TicketInfo")
    public String ticketInfo;
    @SerializedName("SuiBianCengJumpUrl")
    public String suiBianCengJumpUrl;

    /**
     * The field name starts with a capital letter, while the key keyCustomersTitle below starts
     * lowercase. The accessors are still named getKeyCustomersUrl and setKeyCustomersUrl.
     */
    @SerializedName("KeyCustomersUrl")
    public String KeyCustomersUrl;
    @SerializedName("keyCustomersTitle")
    public String keyCustomersTitle;
    /**
     * An int field is 0 when its key is absent from the JSON, so an absent key cannot be told
     * apart from an explicit 0.
     */
    @SerializedName("ButtonValue")
    private int buttonValue;

    @SerializedName("ReceiveStatus")
    private int receiveStatus;
    /**
     * Bound to the key IsFreeInstall. The accessors are isFreeInstall and setFreeInstall, which
     * follow the boolean naming rule rather than the field name.
     */
    @SerializedName("IsFreeInstall")
    private boolean isFreeInstall;


    /**
     * 轮胎险保险状态
     */
    @SerializedName("TireInsuranceStatus")
    private int tireInsuranceStatus;
    /**
     * 轮胎险保险状态名称
     */
    @SerializedName("TireInsuranceStatusName")
    private String tireInsuranceStatusName;


    /**
     * Kept as the raw string from the JSON; this class does no date parsing.
     */
    @SerializedName("TireInsuranceEndDate")
    private String tireInsuranceEndDate;

    @SerializedName("InsuranceCompany")
    private String insuranceCompany;

    /**
     * 轮胎险
     */
    @SerializedName("LunTaiXian")
    private OrderInfoItems tireInsuranceData;

    /**
     * 保养险
     */
    @SerializedName(alternate = {"maintInsurance", "MaintInsurance"}, value = "maintenanceInsurance")
    private MaintenanceInsuranceData insuranceData;
    @SerializedName("InvoiceShopProvide")
    private String invoiceShopProvide;
    /**
     * 发票信息状态，默认 -1
     */
    @SerializedName("InvoiceStatus")
    private int invoiceStatus = -1;

    @SerializedName("InvoiceInfo")
    private String invoiceInfo;
    /**
     * The JSON key CardID fills a field named refueling, which is read through getRefueling.
     */
    @SerializedName("CardID")
    private String refueling;
    @SerializedName("InstallationTimeRemark")
    private String installationTimeRemark;
    /**
     * Gson matches the key exactly as it is spelled here, OrderDetial, so the annotation must
     * match the server's key letter for letter.
     */
    @SerializedName("OrderDetial")
    private OrderInfoDetailsData orderInfoDetailsData;

    /**
     * Null and empty values both come back as "-1", so callers never see an empty string. For
     * example, a stored "" yields "-1", while a stored "2" is returned unchanged.
     */
    public String getAfterSaleAbTest() {
        return StringUtil.isNullOrEmpty(afterSaleAbTest)
                ? "-1" : afterSaleAbTest;
    }

    public int getButtonValue() {
        return buttonValue;
    }

    public Address getExplainAddress() {
        return explainAddress;
    }

    public Shop getExplainShop() {
        return explainShop;
    }

    public String getInstallationTimeRemark() {
        return installationTimeRemark;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public MaintenanceInsuranceData getInsuranceData() {
        return insuranceData;
    }

    public String getInvoiceInfo() {
        return invoiceInfo;
    }

    public String getInvoiceShopProvide() {
        return invoiceShopProvide;
    }

    /**
     * Returns -1 when the InvoiceStatus key was absent. This works because the field initialiser
     * runs when Gson builds the object through the class's implicit no-argument constructor; a key
     * that is present overwrites it.
     */
    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public String getKeyCustomersTitle() {
        return keyCustomersTitle;
    }

    public String getKeyCustomersUrl() {
        return KeyCustomersUrl;
    }

    public OrderInfoDetailsData getOrderInfoDetailsData() {
        return orderInfoDetailsData;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public String getRefueling() {
        return refueling;
    }

    public String getSuiBianCengJumpUrl() {
        return suiBianCengJumpUrl;
    }

    public String getTicketInfo() {
        return ticketInfo;
    }

    public OrderInfoItems getTireInsuranceData() {
        return tireInsuranceData;
    }

    public String getTireInsuranceEndDate() {
        return tireInsuranceEndDate;
    }

    public int getTireInsuranceStatus() {
        return tireInsuranceStatus;
    }

    public String getTireInsuranceStatusName() {
        return tireInsuranceStatusName;
    }

    public boolean isFreeInstall() {
        return isFreeInstall;
    }

    /**
     * Stores the raw value; an empty string set here still reads back as "-1" through the getter.
     */
    public void setAfterSaleAbTest(String afterSaleAbTest) {
        this.afterSaleAbTest = afterSaleAbTest;
    }

    public void setButtonValue(int buttonValue) {
        this.buttonValue = buttonValue;
    }

    public void setExplainAddress(Address explainAddress) {
        this.explainAddress = explainAddress;
    }

    public void setExplainShop(Shop explainShop) {
        this.explainShop = explainShop;
    }

    public void setFreeInstall(boolean freeInstall) {
        isFreeInstall = freeInstall;
    }

    public void setInstallationTimeRemark(String installationTimeRemark) {
        this.installationTimeRemark = installationTimeRemark;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public void setInsuranceData(MaintenanceInsuranceData insuranceData) {
        this.insuranceData = insuranceData;
    }

    public void setInvoiceInfo(String invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public void setInvoiceShopProvide(String invoiceShopProvide) {
        this.invoiceShopProvide = invoiceShopProvide;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public void setKeyCustomersTitle(String keyCustomersTitle) {
        this.keyCustomersTitle = keyCustomersTitle;
    }

    public void setKeyCustomersUrl(String keyCustomersUrl) {
        KeyCustomersUrl = keyCustomersUrl;
    }

    public void setOrderInfoDetailsData(OrderInfoDetailsData orderInfoDetailsData) {
        this.orderInfoDetailsData = orderInfoDetailsData;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public void setRefueling(String refueling) {
        this.refueling = refueling;
    }

    public void setSuiBianCengJumpUrl(String suiBianCengJumpUrl) {
        this.suiBianCengJumpUrl = suiBianCengJumpUrl;
    }

    public void setTicketInfo(String ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    public void setTireInsuranceData(OrderInfoItems tireInsuranceData) {
        this.tireInsuranceData = tireInsuranceData;
    }

    public void setTireInsuranceEndDate(String tireInsuranceEndDate) {
        this.tireInsuranceEndDate = tireInsuranceEndDate;
    }

    public void setTireInsuranceStatus(int tireInsuranceStatus) {
        this.tireInsuranceStatus = tireInsuranceStatus;
    }

    public void setTireInsuranceStatusName(String tireInsuranceStatusName) {
        this.tireInsuranceStatusName = tireInsuranceStatusName;
    }

    @Override
    public String toString() {
        // Prints afterSaleAbTest as stored, so it can show null or '' where the getter would
        // return "-1". installationTimeRemark is printed without the quotes used for the other
        // strings.
        return "OrderInfoExplainData{" +
                "explainShop=" + explainShop +
                ", explainAddress=" + explainAddress +
                ", ticketInfo='" + ticketInfo + '\'' +
                ", suiBianCengJumpUrl='" + suiBianCengJumpUrl + '\'' +
                ", keyCustomersTitle='" + keyCustomersTitle + '\'' +
                ", KeyCustomersUrl='" + KeyCustomersUrl + '\'' +
                ", buttonValue=" + buttonValue +
                ", afterSaleAbTest='" + afterSaleAbTest + '\'' +
                ", receiveStatus=" + receiveStatus +
                ", isFreeInstall=" + isFreeInstall +
                ", tireInsuranceStatus=" + tireInsuranceStatus +
                ", tireInsuranceStatusName='" + tireInsuranceStatusName + '\'' +
                ", tireInsuranceEndDate='" + tireInsuranceEndDate + '\'' +
                ", insuranceCompany='" + insuranceCompany + '\'' +
                ", tireInsuranceData=" + tireInsuranceData +
                ", insuranceData=" + insuranceData +
                ", invoiceShopProvide='" + invoiceShopProvide + '\'' +
                ", invoiceStatus=" + invoiceStatus +
                ", invoiceInfo='" + invoiceInfo + '\'' +
                ", refueling='" + refueling + '\'' +
                ", orderInfoDetailsData=" + orderInfoDetailsData +
                ", installationTimeRemark=" + installationTimeRemark +
                '}';
    }
}
