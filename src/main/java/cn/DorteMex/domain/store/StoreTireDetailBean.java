/*
 * Extends TireItem with detail for a tire sold in a store: an in-stock install label, a
 * PanicBuyBean with purchase limits and labels, and a PriceInfosBean listing prices by quantity.
 * It does not override getItemViewType, so it reports 3 like any TireItem. Inside PriceInfosBean,
 * the nested PriceInfoBean shadows TireItem.PriceInfoBean. The tier list and the inherited single
 * priceInfo therefore use different classes.
 */
package cn.DorteMex.domain.store;

import cn.DorteMex.util.TextUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StoreTireDetailBean extends TireItem {

	private String inStockInstallLabel;
	private PanicBuyBean panicBuy; //抢购信息

	public PanicBuyBean getPanicBuy() {
		return panicBuy;
	}

	public void setPanicBuy(PanicBuyBean panicBuy) {
		this.panicBuy = panicBuy;
	}

	public String getInStockInstallLabel() {
		return inStockInstallLabel;
	}

	public void setInStockInstallLabel(String inStockInstallLabel) {
		this.inStockInstallLabel = inStockInstallLabel;
	}

	/**
	 * Separate from the inherited priceInfo; this one carries the list of quantity tiers plus an
	 * int reference price.
	 */
	private PriceInfosBean priceInfos;

	public PriceInfosBean getPriceInfos() {
		return priceInfos;
	}

	public void setPriceInfos(PriceInfosBean priceInfos) {
		this.priceInfos = priceInfos;
	}

	public static class PanicBuyBean implements Serializable {
		private String buyMoreLabel;
		/**
		 * Left at 0 when the payload omits it, as defaultCount is.
		 */
		private int limitCount;
		private String limitCountLabel;
		private int defaultCount;

		public String getBuyMoreLabel() {
			return buyMoreLabel;
		}

		public int getDefaultCount() {
			return defaultCount;
		}

		public int getLimitCount() {
			return limitCount;
		}

		public String getLimitCountLabel() {
			return limitCountLabel;
		}

		public void setBuyMoreLabel(String buyMoreLabel) {
			this.buyMoreLabel = buyMoreLabel;
		}

		public void setDefaultCount(int defaultCount) {
			this.defaultCount = defaultCount;
		}

		public void setLimitCount(int limitCount) {
			this.limitCount = limitCount;
		}

		public void setLimitCountLabel(String limitCountLabel) {
			this.limitCountLabel = limitCountLabel;
		}
	}

	public static class PriceInfosBean implements Serializable{

		/**
		 * priceInfo : [{"buyNum":1,"description":"试和价","takePrice":134.93},{"buyNum":2,"description":"自在版","takePrice":223.46},{"buyNum":4,"description":"实惠版","takePrice":398.51},{"buyNum":10,"description":"超值版","takePrice":878.62}]
		 * referencePrice : 145
		 */

		@SerializedName("priceInfo")
		private List<PriceInfoBean> priceInfoX;
		/**
		 * An int here, whereas TireItem.PriceInfoBean keeps referencePrice as a double.
		 */
		private int referencePrice;

		/**
		 * Returns the list Gson fills from the "priceInfo" key; each element is the nested
		 * PriceInfoBean below.
		 */
		public List<PriceInfoBean> getPriceInfoX() {
			return priceInfoX;
		}

		public int getReferencePrice() {
			return referencePrice;
		}

		public void setPriceInfoX(List<PriceInfoBean> priceInfoX) {
			this.priceInfoX = priceInfoX;
		}

		public void setReferencePrice(int referencePrice) {
			this.referencePrice = referencePrice;
		}

		public static class PriceInfoBean implements Serializable{
			/**
			 * buyNum : 1
			 * description : 试和价
			 * takePrice : 134.93
			 */

			private int buyNum;
			private String description;
			private double takePrice;

			public int getBuyNum() {
				return buyNum;
			}

			public String getDescription() {
				return description;
			}

			/**
			 * Returns text built by TextUtil.formatTwoDecimalsSafe from the stored double; use
			 * getTakePriceOrigin when the raw number is needed for arithmetic or comparison.
			 */
			public String getTakePrice() {
				return TextUtil.formatTwoDecimalsSafe(takePrice);
			}

			public double getTakePriceOrigin(){return takePrice;};

			public void setBuyNum(int buyNum) {
				this.buyNum = buyNum;
			}

			public void setDescription(String description) {
				this.description = description;
			}

			public void setTakePrice(double takePrice) {
				this.takePrice = takePrice;
			}
		}
	}
}
