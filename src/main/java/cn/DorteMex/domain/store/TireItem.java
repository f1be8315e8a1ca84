/*
 * Models a tire product as a ServiceBaseItem, with nested beans for size parts (PeltaVikBean),
 * install tags, prices and pattern names. getItemViewType is fixed at 3 and ignores the separate
 * int type field. StoreTireDetailBean inherits that value. Most accessors return their fields
 * unchanged; only getBrandName normalises its value, turning null or empty into "".
 */
package cn.DorteMex.domain.store;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

// 汽车轮胎
public class TireItem implements ServiceBaseItem {
	private String activityId;
	/**
	 * Returned unchanged by getBrand, unlike brandName, which goes through empty-string
	 * normalisation.
	 */
	private String brand;//品牌名
	private String brandName; //轮胎品牌名
	private String displayName;//轮胎标题
	private String jumpUrl;
	/**
	 * The tire-level load index and speedRating live here, not in PeltaVikBean, whose fields cover
	 * only the size text, width, aspect ratio and rim.
	 */
	private String loadIndex;//轮胎层级
	private String pid;
	/**
	 * A single price of type TireItem.PriceInfoBean, with double takePrice and referencePrice.
	 */
	private PriceInfoBean priceInfo;
	private String productImage;//轮胎图片
	private String psoriasisImage;
	private String sellingPoints;
	private String speedRating;
	private TirePatternBean tirePattern;//轮胎型号
	private InstallTag tireProductTag;//轮胎日期和安装费
	private PeltaVikBean peltaVik;
	private String tireTab;
	/**
	 * Independent of getItemViewType, which returns 3 whatever this holds.
	 */
	private int type;

	/**
	 * Constant 3 for every TireItem and for any subclass that does not override it, such as
	 * StoreTireDetailBean.
	 */
	@Override
	public int getItemViewType() {
		return 3;
	}

	/**
	 * Splits a size string into parts. In its sample, showPeltaVik is specialPeltaVik without the
	 * trailing part ("225/50R17" versus "225/50R17 94Y"). All parts are strings, so no numeric
	 * check happens.
	 */
	public static class PeltaVikBean implements Serializable{

		/**
		 * specialPeltaVik : 225/50R17 94Y
		 * showPeltaVik : 225/50R17
		 * tireWidth : 225
		 * tireAspectRatio : 50
		 * tireRim : 17
		 * loadIndex : 94
		 * speedRating : Y
		 */

		private String showPeltaVik;
		private String specialPeltaVik;
		private String tireAspectRatio;
		private String tireRim;
		private String tireWidth;

		public String getShowPeltaVik() {
			return showPeltaVik;
		}

		public String getSpecialPeltaVik() {
			return specialPeltaVik;
		}

		public String getTireAspectRatio() {
			return tireAspectRatio;
		}

		public String getTireRim() {
			return tireRim;
		}

		public String getTireWidth() {
			return tireWidth;
		}

		public void setShowPeltaVik(String showPeltaVik) {
			this.showPeltaVik = showPeltaVik;
		}

		public void setSpecialPeltaVik(String specialPeltaVik) {
			this.specialPeltaVik = specialPeltaVik;
		}

		public void setTireAspectRatio(String tireAspectRatio) {
			this.tireAspectRatio = tireAspectRatio;
		}

		public void setTireRim(String tireRim) {
			this.tireRim = tireRim;
		}

		public void setTireWidth(String tireWidth) {
			this.tireWidth = tireWidth;
		}
	}

	/**
	 * Wraps the list of InstallTagsBean that tireProductTag carries, so reaching a tag takes
	 * getTireProductTag().getInstallTags(), with a null check at each step.
	 */
	public static class InstallTag implements Serializable{

		private List<InstallTagsBean> installTags;

		public List<InstallTagsBean> getInstallTags() {
			return installTags;
		}

		public void setInstallTags(List<InstallTagsBean> installTags) {
			this.installTags = installTags;
		}
	}

	/**
	 * One display tag: text content, a router string, and background, font and border colours as
	 * strings such as "#eeeeee" in its sample; none of them is parsed here.
	 */
	public static class InstallTagsBean implements Serializable{

		/**
		 * content : 标准品
		 * bgColor : #eeeeee
		 * fontColor : #9b9b9b
		 * borderColor : #eeeeee
		 * router : tuhu://native/category.html?pCatId=1019&sCatId=1028&sHostTag=xiuxi
		 */

		private String content;
		private String bgColor;
		private String fontColor;
		private String borderColor;
		private String router;

		public String getBgColor() {
			return bgColor;
		}

		public String getBorderColor() {
			return borderColor;
		}

		public String getContent() {
			return content;
		}

		public String getFontColor() {
			return fontColor;
		}

		public String getRouter() {
			return router;
		}

		public void setBgColor(String bgColor) {
			this.bgColor = bgColor;
		}

		public void setBorderColor(String borderColor) {
			this.borderColor = borderColor;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setFontColor(String fontColor) {
			this.fontColor = fontColor;
		}

		public void setRouter(String router) {
			this.router = router;
		}
	}

	/**
	 * Holds a description plus two double prices; the int and double setter overloads both store a
	 * double, so setTakePrice(135) keeps 135.0.
	 */
	public static class PriceInfoBean implements Serializable{
		private String description;
		private double referencePrice;
		private double takePrice;

		public String getDescription() {
			return description;
		}

		public double getReferencePrice() {
			return referencePrice;
		}

		public double getTakePrice() {
			return takePrice;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		/**
		 * Widens the int to double; Java picks this overload for int arguments, and the stored
		 * result is the same as with the double overload.
		 */
		public void setReferencePrice(int referencePrice) {
			this.referencePrice = referencePrice;
		}

		public void setTakePrice(int takePrice) {
			this.takePrice = takePrice;
		}

		public void setReferencePrice(double referencePrice) {
			this.referencePrice = referencePrice;
		}

		public void setTakePrice(double takePrice) {
			this.takePrice = takePrice;
		}
	}

	/**
	 * Pattern names in several forms: text, a short name, a Chinese name and an English name; in
	 * its sample, text is blank while the others are filled.
	 */
	public static class TirePatternBean implements Serializable{
		/**
		 * text :
		 * textShortName : 北能RE3700
		 * textCn : 北能RE3700
		 * textEn : Powertrac RE3700 9.50 R14LT 107K PR10 WW
		 */

		private String text;
		private String textShortName;
		private String textCn;
		private String textEn;



		public String getText() {
			return text;
		}

		public String getTextCn() {
			return textCn;
		}

		public String getTextEn() {
			return textEn;
		}

		public String getTextShortName() {
			return textShortName;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setTextCn(String textCn) {
			this.textCn = textCn;
		}

		public void setTextEn(String textEn) {
			this.textEn = textEn;
		}

		public void setTextShortName(String textShortName) {
			this.textShortName = textShortName;
		}
	}

	public String getActivityId() {
		return activityId;
	}

	public String getBrand() {
		return brand;
	}

	/**
	 * 轮胎品牌名
	 */
	public String getBrandName() {
		// TextUtils.isEmpty treats null and "" alike, so both give ""; any other value, say "A",
		// comes back as "A", since appending "" changes nothing. Callers never get null from this
		// getter.
		return TextUtils.isEmpty(brandName) ? "" :brandName+"";
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public String getLoadIndex() {
		return loadIndex;
	}

	public String getPid() {
		return pid;
	}

	public PriceInfoBean getPriceInfo() {
		return priceInfo;
	}

	public String getProductImage() {
		return productImage;
	}

	public String getPsoriasisImage() {
		return psoriasisImage;
	}

	public String getSellingPoints() {
		return sellingPoints;
	}

	public String getSpeedRating() {
		return speedRating;
	}

	public TirePatternBean getTirePattern() {
		return tirePattern;
	}

	/**
	 * Returns the InstallTag wrapper, not the list itself.
	 */
	public InstallTag getTireProductTag() {
		return tireProductTag;
	}

	public PeltaVikBean getPeltaVik() {
		return peltaVik;
	}

	public String getTireTab() {
		return tireTab;
	}

	/**
	 * Returns the stored int, 0 until set; it plays no part in the view type.
	 */
	public int getType() {
		return type;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	/**
	 * Stores the value as given, null included; normalisation happens only on read, in
	 * getBrandName.
	 */
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	public void setLoadIndex(String loadIndex) {
		this.loadIndex = loadIndex;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setPriceInfo(PriceInfoBean priceInfo) {
		this.priceInfo = priceInfo;
	}

	public void setProductImage(String productImage) {
		this.productImage = productImage;
	}

	public void setPsoriasisImage(String psoriasisImage) {
		this.psoriasisImage = psoriasisImage;
	}

	public void setSellingPoints(String sellingPoints) {
		this.sellingPoints = sellingPoints;
	}

	public void setSpeedRating(String speedRating) {
		this.speedRating = speedRating;
	}

	public void setTirePattern(TirePatternBean tirePattern) {
		this.tirePattern = tirePattern;
	}

	public void setTireProductTag(InstallTag tireProductTag) {
		this.tireProductTag = tireProductTag;
	}

	public void setPeltaVik(PeltaVikBean peltaVik) {
		this.peltaVik = peltaVik;
	}

	public void setTireTab(String tireTab) {
		this.tireTab = tireTab;
	}

	public void setType(int type) {
		this.type = type;
	}
}
