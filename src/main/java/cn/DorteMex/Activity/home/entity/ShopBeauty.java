/*
 * Represents one nearby shop and its featured product, parsed from JSON through the ListItem
 * contract. praseFromJson fills the shop fields and builds a ProductBean from the "Product"
 * object. Two helpers turn stored doubles into display strings: the comment rate always with two
 * decimals, and the price with as few digits as possible.
 */
package cn.DorteMex.Activity.home.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

import java.text.DecimalFormat;

/**
 * 附近的小美
 */
public class ShopBeauty implements ListItem {
	private int Distance, ShopId, ServiceType, ShopType;
	private String Image, SimpleName;

	/**
	 * A rate of 0 returns "0". Any other value uses the "#.00" pattern, so 4.5 gives "4.50", 4.567
	 * rounds to "4.57" and 0.5 gives ".50" because the integer digit is optional. The decimal
	 * separator follows the default locale.
	 */
	public String getComentRateStr() {
		double num = CommentRate;
		if (num == 0) {
			return "0";
		}
		DecimalFormat decimalFormat = new DecimalFormat("#.00");
		String p = decimalFormat.format(num);
		return p;
	}

	public double getCommentRate() {
		return CommentRate;
	}

	public int getDistance() {
		return Distance;
	}

	public String getImage() {
		return Image;
	}

	public ProductBean getProduct() {
		return Product;
	}

	public int getServiceType() {
		return ServiceType;
	}

	public int getShopId() {
		return ShopId;
	}

	public int getShopType() {
		return ShopType;
	}

	public String getSimpleName() {
		return SimpleName;
	}

	@Override
	public void praseFromJson(JsonUtil json) {
		setShopId(json.getInt("ShopId"));
		setSimpleName(json.getString("SimpleName"));
		setImage(json.getString("Image"));
		setShopType(json.getInt("ShopType"));
		setServiceType(json.getInt("ServiceType"));
		setDistance(json.getInt("Distance"));
		setCommentRate(json.getDouble("CommentRate"));
		setProduct(json.getListItem("Product", new ProductBean()));
	}

	/**
	 * These fields are declared after the methods but are part of the same parsed state. They are
	 * filled by praseFromJson.
	 */
	private double CommentRate;
	private ProductBean Product;

	@Override
	public ShopBeauty newObject() {
		return new ShopBeauty();
	}

	public void setCommentRate(double CommentRate) {
		this.CommentRate = CommentRate;
	}

	public void setDistance(int Distance) {
		this.Distance = Distance;
	}

	public void setImage(String Image) {
		this.Image = Image;
	}

	public void setProduct(ProductBean Product) {
		this.Product = Product;
	}

	public void setServiceType(int ServiceType) {
		this.ServiceType = ServiceType;
	}

	public void setShopId(int ShopId) {
		this.ShopId = ShopId;
	}

	public void setShopType(int ShopType) {
		this.ShopType = ShopType;
	}

	public void setSimpleName(String SimpleName) {
		this.SimpleName = SimpleName;
	}

	public static class ProductBean implements ListItem {
		private String PID, ProductName, SalesStrategyType;
		private Double Price;

		public String getPID() {
			return PID;
		}

		/**
		 * Price must be set first, because unboxing a null Price throws. Values below 1 use
		 * Double's own text, so 0.5 gives "0.5".
		 */
		public String getPrice() {
			if (Price < 1) {
				StringBuilder buffer = new StringBuilder();
				buffer.append(Price);
				return buffer.toString();
			}
			// This is the fractional part. For 12.0 it is 0 and the method returns "12" with no
			// decimals. For 12.34 the "#.0" pattern gives "12.3", and 12.96 rounds up to "13.0".
			Double del = Price - new Double(Price).longValue();
			if (Double.valueOf(del) == 0) {
				StringBuilder buffer = new StringBuilder();
				buffer.append(new Double(Price.doubleValue()).longValue());
				return buffer.toString();
			} else {
				DecimalFormat decimalFormat = new DecimalFormat("#.0");

				String p = decimalFormat.format(Price); // format 返回的是字符串

				return p;
			}
		}

		public String getProductName() {
			return ProductName;
		}

		public String getSalesStrategyType() {
			return SalesStrategyType;
		}

		@Override
		public void praseFromJson(JsonUtil json) {
			setPID(json.getString("PID"));
			setProductName(json.getString("ProductName"));
			setPrice(json.getDouble("Price"));
			setSalesStrategyType(json.getString("SalesStrategyType"));
		}

		public void setPID(String PID) {
			this.PID = PID;
		}

		public void setPrice(Double Price) {
			this.Price = Price;
		}

		public void setProductName(String ProductName) {
			this.ProductName = ProductName;
		}

		public void setSalesStrategyType(String SalesStrategyType) {
			this.SalesStrategyType = SalesStrategyType;
		}

		@Override
		public ProductBean newObject() {
			return new ProductBean();
		}

	}
}
