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

    /** Event names of the success page popup; no value in the tree, so they carry their own name. */
    public String popupShowEvent = "popupShowEvent";
    public String popupActionEvent = "popupActionEvent";
}
