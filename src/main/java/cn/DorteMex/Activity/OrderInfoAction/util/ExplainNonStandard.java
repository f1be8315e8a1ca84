/*
 * Holds fixed text values as public fields: parameter keys such as order id and entry type, page
 * names, click and phone-call event names, and a four-space indent string. Every field except
 * BX_Text is an instance field, so reading them needs an instance.
 */
package cn.DorteMex.Activity.OrderInfoAction.util;

/**
 * ============================================================================
 * Description: 不规范的地方
 * ============================================================================
 */
public class ExplainNonStandard {
	/**
	 * The only static field; it has no initializer, so it stays null until some code assigns it.
	 */
	public static String BX_Text;
	/**
	 * 启用缩进样式
	 */
	public String mLeft = "    ";
	/** 订单号 */
	public String mOrderIdKey = "orderid";
	public String mNianKey = "Nian";
	/** 进入类型 */
	public String mIntoTypeKey = "intotype";
	/** 订单详情 */
	public String mOrderInfomationPage = "OrderInfomation";
	/** 订单分类页 */
	public String mOrderTypeClassPage = "OrderTypeClasee";
	/** 订单详情-点击 */
	public String mOrderDetail_clickEvent = "orderdetail_click";
	/** 点击按钮类型 */
	public String mClickbttypeKey = "clickbttype";
	public String mOrderDetialPage = "OrderDetial";
	public String mPaiLiangKey = "PaiLiang";
	/**
	 * Same text as mClickbttypeKey, so both fields name one key.
	 */
	public String mClickbttypeKey2 = "clickbttype";
	public String mBX_TUHU_LTX = "BX-TUHU-LTX|";
	public String mPayOrderDetailClickEvent = "order_zpsy_btn";
	public String mZPPeiSongChange = "order_sglc_btn";
	public String mActfirst = "actfirst";

	// 商家电话
	public String mOrderDetailShopTelEvent = "order_detail_shop_tel";
	// 途虎400客服电话
	public String mOrderDetailTuhuCSTelEvent = "order_detail_tuhu_cs_tel";
	// 品牌车商客服电话
	public String mOrderDetailBrandCustomerTelEvent = "order_detail_brand_cs_tel";
}
