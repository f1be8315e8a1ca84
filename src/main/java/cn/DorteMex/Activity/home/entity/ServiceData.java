/*
 * Holds one home-page flow entry and the nested entries under it, filled from JSON through the
 * ListItem contract. newObject hands out a blank instance, and praseFromJson copies each scalar
 * field, one product-config object and a list of nested beans from a JsonUtil. The nested bean
 * reads the same keys and again holds a list of its own type, so parsing recurses as deep as the
 * JSON nests. The two extra constructors build entries locally from a show style and title, plus a
 * child list in one of them, and leave every other field at 0 or null. praseFromJson never reads
 * ShowStyles, so a parsed entry keeps 0 there unless setShowStyles is called afterwards.
 */
package cn.DorteMex.Activity.home.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

import java.util.List;

public class ServiceData implements ListItem {

	/**
	 * The int values come straight from JsonUtil.getInt. A constructed but unparsed entry keeps 0
	 * in all of them, which makes IsChildProduct and IsCountDown read as 0 rather than unknown.
	 */
	private int Id, ParentPKid, ShowStyles, TotalCount, IsChildProduct,
			IsCountDown;

	/**
	 * Dates and versions are kept exactly as the JSON strings arrive. Nothing here parses or
	 * compares them, so any ordering or validity check must happen in the code that reads them.
	 */
	private String EndVersion, StartDateTime, EndDateTime, BgImageUrl, LinkUrl,
			StartVersion, UriCount, Title;



	/**
	 * This is null until it is set by praseFromJson, by the three-argument constructor or by the
	 * setter. The other two constructors leave it null, so readers must handle that.
	 */
	private List<HomePageFlowConfigModelsBean> HomePageFlowConfigModels;

	/**
	 * This is a single object, not a list, and is read with getListItem instead of getListItems.
	 */
	private HomePageFlowProductConfigModels HomePageFlowProductConfigModels;

	public ServiceData() {
	}

	/**
	 * This builds an entry locally without JSON. Id, URLs, dates and both nested models stay at
	 * their defaults.
	 */
	public ServiceData(int ShowStyles, String Title) {
		this.ShowStyles = ShowStyles;
		this.Title = Title;
	}

	/**
	 * This is the same as the two-argument form but also attaches a prepared child list. The list
	 * reference is stored as given.
	 */
	public ServiceData(int ShowStyles, String Title,
			List<HomePageFlowConfigModelsBean> HomePageFlowConfigModels) {
		this.Title = Title;
		this.ShowStyles = ShowStyles;
		this.HomePageFlowConfigModels = HomePageFlowConfigModels;
	}




	public String getBgImageUrl() {
		return BgImageUrl;
	}

	public String getEndDateTime() {
		return EndDateTime;
	}

	public String getEndVersion() {
		return EndVersion;
	}

	public List<HomePageFlowConfigModelsBean> getHomePageFlowConfigModels() {
		return HomePageFlowConfigModels;
	}

	public HomePageFlowProductConfigModels getHomePageFlowProductConfigModels() {
		return HomePageFlowProductConfigModels;
	}

	public int getId() {
		return Id;
	}

	public int getIsChildProduct() {
		return IsChildProduct;
	}

	public int getIsCountDown() {
		return IsCountDown;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

	public int getParentPKid() {
		return ParentPKid;
	}

	public int getShowStyles() {
		return ShowStyles;
	}

	public String getStartDateTime() {
		return StartDateTime;
	}

	public String getStartVersion() {
		return StartVersion;
	}

	public String getTitle() {
		return Title;
	}

	public int getTotalCount() {
		return TotalCount;
	}

	public String getUriCount() {
		return UriCount;
	}

	@Override
	public ServiceData newObject() {
		return new ServiceData();
	}

	@Override
	public void praseFromJson(JsonUtil json) {
		setParentPKid(json.getInt("ParentPKid"));
		setId(json.getInt("Id"));
		setTitle(json.getString("Title"));
		setBgImageUrl(json.getString("BgImageUrl"));
		setLinkUrl(json.getString("LinkUrl"));
		setUriCount(json.getString("UriCount"));
		setIsCountDown(json.getInt("IsCountDown"));
		setIsChildProduct(json.getInt("IsChildProduct"));
		setTotalCount(json.getInt("TotalCount"));
		setEndDateTime(json.getString("EndDateTime"));
		setStartDateTime(json.getString("StartDateTime"));
		setStartVersion(json.getString("StartVersion"));
		setEndVersion(json.getString("EndVersion"));
		// A new HomePageFlowProductConfigModels instance is passed on each call, so parsed entries
		// never share one config object.
		setHomePageFlowProductConfigModels(json
				.getListItem("HomePageFlowProductConfigModels",
						new HomePageFlowProductConfigModels()));
		// Each list item is parsed by HomePageFlowConfigModelsBean.praseFromJson, which itself
		// reads another HomePageFlowConfigModels list. The result is a tree whose depth follows
		// the JSON.
		setHomePageFlowConfigModels(json.getListItems(
				"HomePageFlowConfigModels", new HomePageFlowConfigModelsBean()));

	}

	public void setBgImageUrl(String BgImageUrl) {
		this.BgImageUrl = BgImageUrl;
	}

	public void setEndDateTime(String EndDateTime) {
		this.EndDateTime = EndDateTime;
	}

	public void setEndVersion(String EndVersion) {
		this.EndVersion = EndVersion;
	}

	public void setHomePageFlowConfigModels(
			List<HomePageFlowConfigModelsBean> HomePageFlowConfigModels) {
		this.HomePageFlowConfigModels = HomePageFlowConfigModels;
	}

	public void setHomePageFlowProductConfigModels(
			HomePageFlowProductConfigModels HomePageFlowProductConfigModels) {
		this.HomePageFlowProductConfigModels = HomePageFlowProductConfigModels;
	}

	public void setId(int Id) {
		this.Id = Id;
	}

	public void setIsChildProduct(int IsChildProduct) {
		this.IsChildProduct = IsChildProduct;
	}

	public void setIsCountDown(int IsCountDown) {
		this.IsCountDown = IsCountDown;
	}

	public void setLinkUrl(String LinkUrl) {
		this.LinkUrl = LinkUrl;
	}

	public void setParentPKid(int ParentPKid) {
		this.ParentPKid = ParentPKid;
	}

	public void setShowStyles(int ShowStyles) {
		this.ShowStyles = ShowStyles;
	}

	public void setStartDateTime(String StartDateTime) {
		this.StartDateTime = StartDateTime;
	}

	public void setStartVersion(String StartVersion) {
		this.StartVersion = StartVersion;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}

	public void setTotalCount(int TotalCount) {
		this.TotalCount = TotalCount;
	}

	public void setUriCount(String UriCount) {
		this.UriCount = UriCount;
	}

	/**
	 * This mirrors the outer entry's keys but has no ShowStyles field and stores ParentPKid as a
	 * String. Its own HomePageFlowConfigModels list lets an item hold further items of the same
	 * type.
	 */
	public static class HomePageFlowConfigModelsBean implements ListItem {
		private int Id, IsChildProduct, IsCountDown, TotalCount;

		private String ParentPKid,StartVersion,EndVersion,BgImageUrl, EndDateTime,
				LinkUrl, StartDateTime, Title, UriCount;
		/**
		 * This self-typed list is what makes the nested structure a tree and not a fixed two
		 * levels.
		 */
		private List<HomePageFlowConfigModelsBean> HomePageFlowConfigModels;
		private HomePageFlowProductConfigModels HomePageFlowProductConfigModels;

		public HomePageFlowConfigModelsBean() {
		}

		public String getBgImageUrl() {
			return BgImageUrl;
		}

		public String getEndDateTime() {
			return EndDateTime;
		}

		public String getEndVersion() {
			return EndVersion;
		}

		public List<HomePageFlowConfigModelsBean> getHomePageFlowConfigModels() {
			return HomePageFlowConfigModels;
		}

		public HomePageFlowProductConfigModels getHomePageFlowProductConfigModels() {
			return HomePageFlowProductConfigModels;
		}

		public int getId() {
			return Id;
		}

		public int getIsChildProduct() {
			return IsChildProduct;
		}

		public int getIsCountDown() {
			return IsCountDown;
		}

		public String getLinkUrl() {
			return LinkUrl;
		}

		public String getParentPKid() {
			return ParentPKid;
		}

		public String getStartDateTime() {
			return StartDateTime;
		}

		public String getStartVersion() {
			return StartVersion;
		}

		public String getTitle() {
			return Title;
		}

		public int getTotalCount() {
			return TotalCount;
		}

		public String getUriCount() {
			return UriCount;
		}

		@Override
		public HomePageFlowConfigModelsBean newObject() {
			return new HomePageFlowConfigModelsBean();
		}

		@Override
		public void praseFromJson(JsonUtil json) {
			// ParentPKid is read with getString here, unlike the int read in the outer class.
			setParentPKid(json.getString("ParentPKid"));
			setId(json.getInt("Id"));
			setTitle(json.getString("Title"));
			setBgImageUrl(json.getString("BgImageUrl"));
			setLinkUrl(json.getString("LinkUrl"));
			setUriCount(json.getString("UriCount"));
			setIsCountDown(json.getInt("IsCountDown"));
			setIsChildProduct(json.getInt("IsChildProduct"));
			setTotalCount(json.getInt("TotalCount"));
			setEndDateTime(json.getString("EndDateTime"));
			setStartDateTime(json.getString("StartDateTime"));
			setStartVersion(json.getString("StartVersion"));
			setEndVersion(json.getString("EndVersion"));
			// A fresh product-config instance is created for each nested item.
			setHomePageFlowProductConfigModels(json.getListItem(
					"HomePageFlowProductConfigModels",
					new HomePageFlowProductConfigModels()));
			// This is the recursive step: a child list is parsed with the same bean type, so
			// nesting continues until the JSON stops.
			setHomePageFlowConfigModels(json.getListItems(
					"HomePageFlowConfigModels",
					new HomePageFlowConfigModelsBean()));
		}

		public void setBgImageUrl(String BgImageUrl) {
			this.BgImageUrl = BgImageUrl;
		}

		public void setEndDateTime(String EndDateTime) {
			this.EndDateTime = EndDateTime;
		}

		public void setEndVersion(String EndVersion) {
			this.EndVersion = EndVersion;
		}

		public void setHomePageFlowConfigModels(
				List<HomePageFlowConfigModelsBean> HomePageFlowConfigModels) {
			this.HomePageFlowConfigModels = HomePageFlowConfigModels;
		}

		public void setHomePageFlowProductConfigModels(
				HomePageFlowProductConfigModels HomePageFlowProductConfigModels) {
			this.HomePageFlowProductConfigModels = HomePageFlowProductConfigModels;
		}

		public void setId(int Id) {
			this.Id = Id;
		}

		public void setIsChildProduct(int IsChildProduct) {
			this.IsChildProduct = IsChildProduct;
		}

		public void setIsCountDown(int IsCountDown) {
			this.IsCountDown = IsCountDown;
		}

		public void setLinkUrl(String LinkUrl) {
			this.LinkUrl = LinkUrl;
		}

		public void setParentPKid(String ParentPKid) {
			this.ParentPKid = ParentPKid;
		}

		public void setStartDateTime(String StartDateTime) {
			this.StartDateTime = StartDateTime;
		}

		public void setStartVersion(String StartVersion) {
			this.StartVersion = StartVersion;
		}

		public void setTitle(String Title) {
			this.Title = Title;
		}

		public void setTotalCount(int TotalCount) {
			this.TotalCount = TotalCount;
		}

		public void setUriCount(String UriCount) {
			this.UriCount = UriCount;
		}
	}

}
