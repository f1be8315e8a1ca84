/*
 * Carries per-user counters plus a tire insurance tip and link, all as strings, filled either by
 * Gson through the @SerializedName keys or by hand in praseFromJson with those same keys. Several
 * Java names differ from their JSON keys, for example couponCount is read from PromotionCount and
 * unpaidCount from WaitPay, so an annotation and its praseFromJson line must change together.
 * Counts stay strings; nothing here parses them into numbers.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

/**
 * 用户订单相关信息<br/>
 * <br/>
 * <b>Method:</b>
 * <ul>
 * <li>getCartCount: 购物车内商品数量</li>
 * <li>getCouponCount: 用户可用代金券数量</li>
 * <li>getUnpaidCount:待支付的订单数量</li>
 * <li>getConfirmWaitCount:待收货的订单数量</li>
 * <li>getInstallWaitCount:待安装的订单数量</li>
 * <li>getCommentWaitCount:待评价的订单数量</li>
 * </ul>
 */
public class UserOrderInfo implements ListItem {
	private static final long serialVersionUID = -7124260257747222134L;
	/**
	 * Fields are public and also have getters, so callers can read either way; Gson fills them
	 * directly by reflection, bypassing the setters.
	 */
	@SerializedName("CartCount")
	public String cartCount;// 购物车商品数
	@SerializedName("PromotionCount")
	public String couponCount;// 代金券数，可用
	@SerializedName("WaitPay")
	public String unpaidCount;// 待支付的订单
	@SerializedName("WaitShip")
	public String confirmWaitCount;// 待收货的订单
	@SerializedName("WaitInstall")
	public String installWaitCount;// 待安装的订单
	@SerializedName("WaitComment")
	public String commentWaitCount;// 待评价的订单
	@SerializedName("ShopReplayCount")
	public String ShopReplayCount;//待回复
	@SerializedName("ShopCommentCount")
	public String ShopCommentCount;//店铺评价总数
	@SerializedName("ProductCommentCount")
	public String ProductCommentCount;//商品评价总数
	@SerializedName("TireInsuranceTip")
	public String TireInsuranceTip;// 轮胎保险提示文字
	// JSON key not in the tree: follows the neighbours' PascalCase style.
	@SerializedName("TireInsuranceLink")
	public String TireInsuranceLink;// 轮胎保险链接

	public String getCartCount() {
		return cartCount;
	}

	public String getCommentWaitCount() {
		return commentWaitCount;
	}

	public String getConfirmWaitCount() {
		return confirmWaitCount;
	}

	public String getCouponCount() {
		return couponCount;
	}

	public String getInstallWaitCount() {
		return installWaitCount;
	}

	public String getProductCommentCount() {
		return ProductCommentCount;
	}

	public String getShopCommentCount() {
		return ShopCommentCount;
	}

	public String getShopReplayCount() {
		return ShopReplayCount;
	}

	public String getTireInsuranceLink() {
		return TireInsuranceLink;
	}

	public String getTireInsuranceTip() {
		return TireInsuranceTip;
	}

	public String getUnpaidCount() {
		return unpaidCount;
	}

	/**
	 * Reads the same eleven keys the annotations name, each through its setter except
	 * TireInsuranceLink, which has no setter and is assigned directly. Values are stored exactly
	 * as json.getString returns them, with no conversion.
	 */
	@Override
	public void praseFromJson(JsonHelper json) {
		setCartCount(json.getString("CartCount"));
		setCommentWaitCount(json.getString("WaitComment"));
		setConfirmWaitCount(json.getString("WaitShip"));
		setCouponCount(json.getString("PromotionCount"));
		setInstallWaitCount(json.getString("WaitInstall"));
		setUnpaidCount(json.getString("WaitPay"));
		setShopReplayCount(json.getString("ShopReplayCount"));
		setShopCommentCount(json.getString("ShopCommentCount"));
		setProductCommentCount(json.getString("ProductCommentCount"));
		setTireInsuranceTip(json.getString("TireInsuranceTip"));
		TireInsuranceLink = json.getString("TireInsuranceLink");
	}

	public void setCartCount(String cartCount) {
		this.cartCount = cartCount;
	}

	public void setCommentWaitCount(String commentWaitCount) {
		this.commentWaitCount = commentWaitCount;
	}

	public void setConfirmWaitCount(String confirmWaitCount) {
		this.confirmWaitCount = confirmWaitCount;
	}

	public void setCouponCount(String couponCount) {
		this.couponCount = couponCount;
	}

	public void setInstallWaitCount(String installWaitCount) {
		this.installWaitCount = installWaitCount;
	}

	public void setProductCommentCount(String productCommentCount) {
		ProductCommentCount = productCommentCount;
	}

	public void setShopCommentCount(String shopCommentCount) {
		ShopCommentCount = shopCommentCount;
	}

	public void setShopReplayCount(String shopReplayCount) {
		ShopReplayCount = shopReplayCount;
	}

	public void setTireInsuranceTip(String tireInsuranceTip) {
		TireInsuranceTip = tireInsuranceTip;
	}

	public void setUnpaidCount(String unpaidCount) {
		this.unpaidCount = unpaidCount;
	}

	/**
	 * Prints the six order and cart counters quoted and the three shop and product comment counts
	 * unquoted; the tire insurance tip and link are not included.
	 */
	@Override
	public String toString() {
		return "UserOrderInfo{" +
				"cartCount='" + cartCount + '\'' +
				", couponCount='" + couponCount + '\'' +
				", unpaidCount='" + unpaidCount + '\'' +
				", confirmWaitCount='" + confirmWaitCount + '\'' +
				", installWaitCount='" + installWaitCount + '\'' +
				", commentWaitCount='" + commentWaitCount + '\'' +
				", ShopReplayCount=" + ShopReplayCount +
				", ShopCommentCount=" + ShopCommentCount +
				", ProductCommentCount=" + ProductCommentCount +
				'}';
	}

	/**
	 * Returns a blank instance with every field null.
	 */
	@Override
	public UserOrderInfo newObject() {
		return new UserOrderInfo();
	}
}
