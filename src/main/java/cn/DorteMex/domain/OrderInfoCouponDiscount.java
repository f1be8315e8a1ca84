/*
 * Describes a discount: a title, a description, a double total and a list of per-product items. It
 * can be filled in two ways. Gson uses the @SerializedName names, and praseFromJson reads the
 * capitalized keys through JsonHelper and builds the item list from a prototype item. Each item is
 * an inner-class object tied to the discount that created it.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoCouponDiscount implements ListItem {

	/**
	 * Under Gson, the lowercase value is the name written on output, and either spelling is
	 * accepted on input. praseFromJson below asks the helper only for the capitalized spelling.
	 */
	@SerializedName(value = "title", alternate = "Title")
	private String Title = "";

	@SerializedName(value = "description", alternate = "Description")
	private String Description = "";

	@SerializedName(value = "sumDiscount", alternate = "SumDiscount")
	private double SumDiscount;

	/**
	 * Starts as an empty list with capacity 0, so getItems is non-null on a fresh object. setItems
	 * and praseFromJson replace the reference with whatever they are given, so that guarantee
	 * holds only until one of them runs.
	 */
	@SerializedName(value = "items", alternate = "Items")
	private List<OrderInfoCouponDiscountItems> Items = new ArrayList<OrderInfoCouponDiscount.OrderInfoCouponDiscountItems>(
			0);

	public String getDescription() {
		return Description;
	}

	public List<OrderInfoCouponDiscountItems> getItems() {
		return Items;
	}

	public double getSumDiscount() {
		return SumDiscount;
	}

	public String getTitle() {
		return Title;
	}

	@Override
	public void praseFromJson(JsonHelper helper) {
		setTitle(helper.getString("Title"));
		setSumDiscount(helper.getDouble("SumDiscount"));
		setDescription(helper.getString("Description"));
		// The prototype passed to parseItemList is created inside an instance method, so its
		// enclosing instance is this discount object.
		setItems(JsonHelper.parseItemList(helper.getJsonArray("Items"), new OrderInfoCouponDiscountItems()));
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setItems(List<OrderInfoCouponDiscountItems> items) {
		Items = items;
	}

	public void setSumDiscount(double sumDiscount) {
		SumDiscount = sumDiscount;
	}

	public void setTitle(String title) {
		Title = title;
	}

	@Override
	public OrderInfoCouponDiscount newObject() {
		return new OrderInfoCouponDiscount();
	}

	/**
	 * This is a non-static inner class, so each item holds a hidden reference to an enclosing
	 * OrderInfoCouponDiscount and can only be created through one.
	 */
	public class OrderInfoCouponDiscountItems implements ListItem {

		@SerializedName(value = "productName", alternate = "ProductName")
		private String ProductName = "";

		@SerializedName(value = "describe", alternate = "Describe")
		private String Describe = "";

		@SerializedName(value = "discountPrice", alternate = "DiscountPrice")
		private double DiscountPrice;

		@SerializedName(value = "pid", alternate = "Pid")
		private String Pid = "";

		/**
		 * Price is a String while DiscountPrice is a double, so comparing or subtracting them
		 * needs a conversion by the caller.
		 */
		@SerializedName(value = "price", alternate = "Price")
		private String Price;

		@SerializedName(value = "quantity", alternate = "Quantity")
		private int Quantity;

		/**
		 * FailMessage, DiscountActivityId and Price have no initializer and stay null until set.
		 * ProductName, Describe and Pid start as "".
		 */
		@SerializedName(value = "failMessage", alternate = "FailMessage")
		private String FailMessage;

		@SerializedName(value = "discountActivityId", alternate = "DiscountActivityId")
		private String DiscountActivityId;

		public String getDescribe() {
			return Describe;
		}

		public String getDiscountActivityId() {
			return DiscountActivityId;
		}

		public double getDiscountPrice() {
			return DiscountPrice;
		}

		public String getFailMessage() {
			return FailMessage;
		}

		public String getPid() {
			return Pid;
		}

		public String getPrice() {
			return Price;
		}

		public String getProductName() {
			return ProductName;
		}

		public int getQuantity() {
			return Quantity;
		}

		@Override
		public void praseFromJson(JsonHelper helper) {
			// Reads the capitalized key for each of the eight fields, replacing the defaults with
			// whatever the helper returns for that key.
			setProductName(helper.getString("ProductName"));
			setDescribe(helper.getString("Describe"));
			setDiscountPrice(helper.getDouble("DiscountPrice"));
			setPid(helper.getString("Pid"));
			setPrice(helper.getString("Price"));
			setQuantity(helper.getInt("Quantity"));
			setFailMessage(helper.getString("FailMessage"));
			setDiscountActivityId(helper.getString("DiscountActivityId"));
		}

		public void setDescribe(String describe) {
			Describe = describe;
		}

		public void setDiscountActivityId(String discountActivityId) {
			DiscountActivityId = discountActivityId;
		}

		public void setDiscountPrice(double discountPrice) {
			DiscountPrice = discountPrice;
		}

		public void setFailMessage(String failMessage) {
			FailMessage = failMessage;
		}

		public void setPid(String pid) {
			Pid = pid;
		}

		public void setPrice(String price) {
			Price = price;
		}

		public void setProductName(String productName) {
			ProductName = productName;
		}

		public void setQuantity(int quantity) {
			Quantity = quantity;
		}

		@Override
		public OrderInfoCouponDiscountItems newObject() {
			// Inside the inner class, an unqualified new binds the new item to the same enclosing
			// discount object as this item.
			return new OrderInfoCouponDiscountItems();
		}
	}
}
