package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Parameters of the order detail, cancel, return and delivery-change requests. The caller fills
 * the fields it has; the request builders read them. afterSaleSwitch 1 selects the new after-sale
 * service (other parameter names and host), 0 the old one.
 */
public class DetailsReturnBase implements Serializable {

    public String orderId;
    public String orderNo;
    public String type;
    public String source;
    public int afterSaleSwitch;

    public String cancelReason;
    public String otherRemark;

    public String latBegin;
    public String lngBegin;

    public String shopId;
    public String contacts;
    public String cellphone;
    public String userName;
    public String userTel;

    public String provinceId;
    public String cityId;
    public String districtId;

    /** pids of the products concerned */
    public List<String> product;
    public String productId;
    public String activityId;
    public String expectDateTime;
    public String expectStartDateTime;
}
