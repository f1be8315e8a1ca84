package orderkeys;

/**
 * Keys the order list reads and writes in the order detail answer and the comment page extras.
 */
public class NonStandardHelper {

    /** Key of the order object beside "Shop" in the order detail answer (as NewOrderInfoActionImpl reads it). */
    public String orderKey = "OrderDetial";

    /** Extra that tells the comment page which comment to open (as EvaluateInterceptor reads it). */
    public String typeKey = "clickbttype";

    /** Extra with the order id on the checkout success page (as OrderInfoSuccess and OrderNavigator use it). */
    public String orderIdKey = "OrderID";

    /** Extra with the order number on the checkout success page; when set it wins over orderIdKey (as in OrderInfoSuccess). */
    public String orderNoKey = "OrderNO";

    /** Extra with the order type the checkout success page was opened for (as OrderNavigator.openSuccessPage puts it). */
    public String sourceKey = "orderInfoType";

    /** Extra with the comment kind ("md" shop, "cp" product) for the comment detail page (as CommentDetailActivity reads it and EvaluateShareModule puts it). */
    public String itemJsonKey = "intotype";

    /** Event names of the success page popup; no value in the tree, so they carry their own name. */
    public String popupShowEvent = "popupShowEvent";
    public String popupActionEvent = "popupActionEvent";

    /** Gap between the user name and phone on the success page (as OrderGoodsSuccessAdapter joins them); the tree's gap of the order pages is ExplainNonStandard.mLeft. */
    public String separator = "    ";

    /** Extra the order list and comment pages set (boolean) when they open the order detail (as MyOrderInfoFragment puts it). */
    public String orderTypeNameKey = "OrderTypeClasee";

    /** Tracking values of the order detail page; no value in the tree, so they carry their own name. */
    public String pageType = "pageType";
    public String serviceTitle = "serviceTitle";
    public String shopPhoneTitle = "shopPhoneTitle";
    public String servicePhoneTitle = "servicePhoneTitle";

    /** Part of the product id of the tire insurance gift; no value in the tree, so it carries its own name. */
    public String tireInsuranceId = "tireInsuranceId";

    /** Extra telling the pay page it was opened from the order detail; no value in the tree, so it carries its own name. */
    public String payFromOrderKey = "payFromOrderKey";
}
