/*
 * Serializable holder of extra order-detail sections keyed by order id and number: invoice,
 * contact, welfare, guarantee items, fuel card, key customer, booked arrival date, telephone and
 * delivery-service contact. Each field is a plain reference or primitive with a matching getter
 * and setter. No field is checked or defaulted, so any section missing from the source stays null,
 * and telephoneType stays 0. Nested section types must themselves be Serializable for Java
 * serialization of the whole object to succeed.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import cn.DorteMex.Activity.OrderSubmit.bean.OrderSuccessGuaranteeItemInfo;

import java.io.Serializable;
import java.util.List;

public class OrderExtendInfoData implements Serializable {

    private String orderNo;
    private String orderId;
    private OrderInvoiceInfoData invoiceInfo;
    private BatteryContactInfo contactInfo;
    private WeChatWelfareInfo welfareInfo;
    /**
     * Stored as given and may be null when the source has no guarantee items, so check it before
     * iterating.
     */
    private List<OrderSuccessGuaranteeItemInfo> guaranteeItemInfos;   //订单详情
    private String fuelCardId;      //油卡号
    /**
     * BigCustomerInfoData is declared below as a non-static inner class. Each instance therefore
     * keeps a hidden reference to an enclosing OrderExtendInfoData, and Java serialization writes
     * that reference along with it.
     */
    private BigCustomerInfoData bigCustomerInfo;
    /**
     * Kept as a string; nothing in this class parses it as a date.
     */
    private String arrivedBookDateInfo;
    /**
     * A plain int, so it is 0 when never set; callers decide what each value means.
     */
    private int telephoneType;
    private String telephone;
    private DeliveryServiceContactInfoData deliveryServiceContactInfo;

    public String getArrivedBookDateInfo() {
        return arrivedBookDateInfo;
    }

    public BigCustomerInfoData getBigCustomerInfo() {
        return bigCustomerInfo;
    }

    public BatteryContactInfo getContactInfo() {
        return contactInfo;
    }

    public DeliveryServiceContactInfoData getDeliveryServiceContactInfo() {
        return deliveryServiceContactInfo;
    }

    public String getFuelCardId() {
        return fuelCardId;
    }

    public List<OrderSuccessGuaranteeItemInfo> getGuaranteeItemInfos() {
        return guaranteeItemInfos;
    }

    public OrderInvoiceInfoData getInvoiceInfo() {
        return invoiceInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getTelephoneType() {
        return telephoneType;
    }

    public WeChatWelfareInfo getWelfareInfo() {
        return welfareInfo;
    }

    public void setArrivedBookDateInfo(String arrivedBookDateInfo) {
        this.arrivedBookDateInfo = arrivedBookDateInfo;
    }

    public void setBigCustomerInfo(BigCustomerInfoData bigCustomerInfo) {
        this.bigCustomerInfo = bigCustomerInfo;
    }

    public void setContactInfo(BatteryContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setDeliveryServiceContactInfo(DeliveryServiceContactInfoData deliveryServiceContactInfo) {
        this.deliveryServiceContactInfo = deliveryServiceContactInfo;
    }

    public void setFuelCardId(String fuelCardId) {
        this.fuelCardId = fuelCardId;
    }

    public void setGuaranteeItemInfos(List<OrderSuccessGuaranteeItemInfo> guaranteeItemInfos) {
        this.guaranteeItemInfos = guaranteeItemInfos;
    }

    public void setInvoiceInfo(OrderInvoiceInfoData invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTelephoneType(int telephoneType) {
        this.telephoneType = telephoneType;
    }

    public void setWelfareInfo(WeChatWelfareInfo welfareInfo) {
        this.welfareInfo = welfareInfo;
    }

    /**
     * 大客户
     */
    public class BigCustomerInfoData implements Serializable {

        private String customerRouter; //大客户路由参数
        private String customerTitle; //大客户问题反馈

        public String getCustomerRouter() {
            return customerRouter;
        }

        public String getCustomerTitle() {
            return customerTitle;
        }

        public void setCustomerRouter(String customerRouter) {
            this.customerRouter = customerRouter;
        }

        public void setCustomerTitle(String customerTitle) {
            this.customerTitle = customerTitle;
        }
    }
}
