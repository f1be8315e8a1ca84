/*
 * Collects in public, mutable fields the values of one after-sale return: reasons, dates, status
 * text, pictures, ids, refund address and amount, logistics and express details, and product
 * lists. Its element types come from this package, the refund bean package and the authorization
 * beans.
 */
package cn.DorteMex.Activity.OrderCustomer.bean;

import cn.DorteMex.Activity.OrderRefund.bean.OperatedPopWindowsItemData;
import cn.DorteMex.Activity.OrderRefund.bean.RefundAddress;
import cn.DorteMex.Activity.OrderRefund.bean.RefundExpressCompany;
import cn.DorteMex.Activity.OrderRefund.bean.RefundProductItem;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;

import java.util.List;

public class CustomerReturnBase {
    public String reason;
    public String bookDate;
    public String type;
    public String statusText;
    public String statusType;
    public List<String> pictureLinks;
    /**
     * Ids and amounts are primitives, so an unset afterSaleId or refundAmount reads as 0 and
     * cannot be told apart from a real zero.
     */
    public int afterSaleId;
    public List<AuthorPathLinks> pathLinks;
    public List<String> skuIds;
    public List<String> afterSaleIds;
    public String cancelReason;
    public int tousuId;
    public int reasonId;
    public List<RefundProductItem> productItemList;
    public int pageIndex;
    public RefundAddress refundAddress;
    public double refundAmount;
    public List<CustomerLogisticsProductData> logisticsList;
    public boolean needPackage;
    public List<OperatedPopWindowsItemData> popUpWindowInfo;
    public String userResult;
    public String expressName;
    public String expressNumber;
    public int returnId;
    public double expressPrice;
    public String orderId;
    public boolean confirmAgainFlag;
    public List<CustomerCompanyData> companyList;
    public boolean isCancelPriceInsurance;
    public double expectedWeight;
    public double expectedDeliveryFee;
    public String expressDescribe;
    public List<CustomerProductsArray> product;
    public List<RefundExpressCompany> refundExpressCompaniesList;
    public String bookTimeRange;
}
