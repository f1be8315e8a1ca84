/*
 * Holds one product line of an order and fills itself from JSON through the ListItem contract.
 * praseFromJson reads only nine keys, and every other field keeps its default (0 or null) unless a
 * setter is called. toString prints all fields, and newObject supplies a blank instance of the
 * same type.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

/**
 * 订单中的产品项
 */
public class OrdersItemsModel implements ListItem {

	/**
	 * 订单项ID
	 */
	private int OrderDetailID;
	/**
	 * 订单ID
	 */
	private int OrderID;
	/**
	 * 产品ID
	 */
	private int ProductOid;
	/**
	 * 产品图片
	 */
	private String ProductImage;
	/**
	 * 数量
	 */
	private int ProductNumber;
	/**
	 * 市场价
	 */
	private int MarkedPrice;
	/**
	 * 折扣
	 */
	private int Discount;
	/**
	 * 价格
	 */
	private int Price;
	/**
	 * 服务费用
	 */
	private int ServiceFee;
	/**
	 * 总折扣
	 */
	private int TotalDiscount;
	/**
	 * 总金额
	 */
	private int TotalPrice;
	/**
	 * 最后更新时间
	 */
	private String LastUpdateTime;
	/**
	 * 采购价
	 */
	private int PurchasePrice;
	/**
	 * 成本
	 */
	private int Cost;
	/**
	 * 安装费
	 */
	private int InstallFee;
	/**
	 * ParentID 父 ID
	 */
	private int ParentID;
	/**
	 * 采购状态
	 */
	private String PurchaseStatus;
	/**
	 * No JSON key maps to this field or to OrderListParentID, so they change only through their
	 * setters and otherwise stay null and 0.
	 */
	private String CreateDate;
	private int OrderListParentID;
	/**
	 * 产品评论状态
	 */
	private int ProductCommentStatus;
	/**
	 * 产品名称
	 */
	private String ProductName;
	/**
	 * 产品id
	 */
	private String ProductID;
	/**
	 * 用户备注
	 */
	private String Remark;

	/**
	 * Getters return fields as stored, so any field that is neither parsed nor set reads as 0 or
	 * null; for example, getCost() is 0 right after praseFromJson.
	 */
	public int getCost() {
		return Cost;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public int getDiscount() {
		return Discount;
	}

	public int getInstallFee() {
		return InstallFee;
	}

	public String getLastUpdateTime() {
		return LastUpdateTime;
	}

	public int getMarkedPrice() {
		return MarkedPrice;
	}

	public int getOrderDetailID() {
		return OrderDetailID;
	}

	public int getOrderID() {
		return OrderID;
	}

	public int getOrderListParentID() {
		return OrderListParentID;
	}

	public int getParentID() {
		return ParentID;
	}

	public int getPrice() {
		return Price;
	}

	public int getProductCommentStatus() {
		return ProductCommentStatus;
	}

	public String getProductID() {
		return ProductID;
	}

	public String getProductImage() {
		return ProductImage;
	}

	public String getProductName() {
		return ProductName;
	}

	public int getProductNumber() {
		return ProductNumber;
	}

	public int getProductOid() {
		return ProductOid;
	}

	public int getPurchasePrice() {
		return PurchasePrice;
	}

	public String getPurchaseStatus() {
		return PurchaseStatus;
	}

	public String getRemark() {
		return Remark;
	}

	public int getServiceFee() {
		return ServiceFee;
	}

	public int getTotalDiscount() {
		return TotalDiscount;
	}

	public int getTotalPrice() {
		return TotalPrice;
	}

	/**
	 * Each value is read by key with the JsonUtil helper and stored through its setter.
	 * MarkedPrice, Discount, ServiceFee, TotalDiscount, TotalPrice, PurchasePrice, Cost,
	 * InstallFee, ParentID, PurchaseStatus, LastUpdateTime, ProductOid, CreateDate and
	 * OrderListParentID are not read here, so parsing into an existing object leaves those as they
	 * were. What comes back for an absent key is decided by JsonUtil.
	 */
	@Override
	public void praseFromJson(JsonUtil jsonUtil) {
		this.setOrderDetailID(jsonUtil.getInt("OrderDetailID"));
		this.setOrderID(jsonUtil.getInt("OrderID"));
		this.setProductImage(jsonUtil.getString("ProductImage"));
		this.setProductNumber(jsonUtil.getInt("ProductNumber"));
		this.setPrice(jsonUtil.getInt("Price"));
		this.setProductCommentStatus(jsonUtil.getInt("ProductCommentStatus"));
		this.setProductName(jsonUtil.getString("ProductName"));
		// ProductID is read as a string from its own key and is separate from the int ProductOid,
		// which no key fills.
		this.setProductID(jsonUtil.getString("ProductID"));
		this.setRemark(jsonUtil.getString("Remark"));
	}

	/**
	 * Setters assign without checks, so negative amounts or null strings are kept exactly as
	 * given.
	 */
	public void setCost(int cost) {
		Cost = cost;
	}

	public void setCreateDate(String CreateDate) {
		this.CreateDate = CreateDate;
	}

	public void setDiscount(int discount) {
		Discount = discount;
	}

	public void setInstallFee(int installFee) {
		InstallFee = installFee;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}

	public void setMarkedPrice(int markedPrice) {
		MarkedPrice = markedPrice;
	}

	public void setOrderDetailID(int orderDetailID) {
		OrderDetailID = orderDetailID;
	}

	public void setOrderID(int orderID) {
		OrderID = orderID;
	}

	public void setOrderListParentID(int orderListParentID) {
		OrderListParentID = orderListParentID;
	}

	public void setParentID(int parentID) {
		ParentID = parentID;
	}

	public void setPrice(int price) {
		Price = price;
	}

	public void setProductCommentStatus(int productCommentStatus) {
		ProductCommentStatus = productCommentStatus;
	}

	public void setProductID(String productID) {
		ProductID = productID;
	}

	public void setProductImage(String productImage) {
		ProductImage = productImage;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public void setProductNumber(int productNumber) {
		ProductNumber = productNumber;
	}

	public void setProductOid(int productOid) {
		ProductOid = productOid;
	}

	public void setPurchasePrice(int purchasePrice) {
		PurchasePrice = purchasePrice;
	}

	public void setPurchaseStatus(String purchaseStatus) {
		PurchaseStatus = purchaseStatus;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public void setServiceFee(int serviceFee) {
		ServiceFee = serviceFee;
	}

	public void setTotalDiscount(int totalDiscount) {
		TotalDiscount = totalDiscount;
	}

	public void setTotalPrice(int totalPrice) {
		TotalPrice = totalPrice;
	}

	/**
	 * Lists every field, including those praseFromJson never fills, so a freshly parsed item shows
	 * Cost=0 and CreateDate='null' unless they were set. String fields are wrapped in single
	 * quotes, and a null one prints as the text null inside them.
	 */
	@Override
	public String toString() {
		return "OrdersItemsModel{" + "OrderDetailID=" + OrderDetailID
				+ ", OrderID=" + OrderID + ", ProductOid=" + ProductOid
				+ ", ProductImage='" + ProductImage + '\''
				+ ", ProductNumber=" + ProductNumber + ", MarkedPrice="
				+ MarkedPrice + ", Discount=" + Discount + ", Price=" + Price
				+ ", ServiceFee=" + ServiceFee + ", TotalDiscount="
				+ TotalDiscount + ", TotalPrice=" + TotalPrice
				+ ", LastUpdateTime='" + LastUpdateTime + '\''
				+ ", PurchasePrice=" + PurchasePrice + ", Cost=" + Cost
				+ ", InstallFee=" + InstallFee + ", ParentID=" + ParentID
				+ ", PurchaseStatus='" + PurchaseStatus + '\''
				+ ", CreateDate='" + CreateDate + '\'' + ", OrderListParentID="
				+ OrderListParentID + ", ProductCommentStatus="
				+ ProductCommentStatus + ", ProductName='" + ProductName + '\''
				+ ", ProductID='" + ProductID + '\'' + ", Remark='" + Remark
				+ '\'' + '}';
	}

	/**
	 * Returns a new instance with every field at its default; none of this object's values are
	 * copied into it.
	 */
	@Override
	public OrdersItemsModel newObject() {
		return new OrdersItemsModel();
	}
}
