/*
 * Holds fixed string values as public fields. All of them except defaultTag are instance fields
 * with initial values, so a caller reads them through an instance of IntentKeys; the static
 * defaultTag starts as null and is never set here.
 */
package cn.DorteMex.Activity.OrderAnalytics;

public class IntentKeys {

    public static String defaultTag;

    public String blankIndent = "    ";

    public String orderIdKey = "orderid";

    public String nianSource = "Nian";

    public String enterTypeKey = "intotype";

    public String orderInfoPage = "OrderInfomation";

    public String orderTypeClass = "OrderTypeClasee";

    public String orderDetailClickEvent = "orderdetail_click";

    public String clickButtonTypeKey = "clickbttype";

    public String orderDetailPage = "OrderDetial";

    public String paiLiangSource = "PaiLiang";

    /**
     * Holds the same text as clickButtonTypeKey, so either field yields the same key.
     */
    public String clickBtnTypeKey = "clickbttype";

    /**
     * Unlike the other values, this one ends with a '|' separator.
     */
    public String bxPrefix = "BX-TUHU-LTX|";

    public String zpsyButtonEvent = "order_zpsy_btn";

    public String sglcButtonEvent = "order_sglc_btn";

    public String xdtjcButtonEvent = "order_xdtjc_btn";

    public String actFirstKey = "actfirst";

    public String shopTelEvent = "order_detail_shop_tel";

    public String tuhuCsTelEvent = "order_detail_tuhu_cs_tel";

    public String brandCsTelEvent = "order_detail_brand_cs_tel";

    public String checkoutActivityClickEvent = "checkout_mactivity_click";

    public String checkoutActivityEvent = "checkout_mactivity";

    public String orderInfoTypeKey = "orderInfoType";

    public String orderIdField = "OrderID";

    public String orderNoKey = "OrderNO";

}
