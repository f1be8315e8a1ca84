/*
 * Wraps a single top-banner record in a BaseBean subclass. Unlike the ListItem entities, it has no
 * praseFromJson, so its fields change only through the setters.
 */
package cn.DorteMex.Activity.home.entity;

import cn.DorteMex.domain.BaseBean;

import java.io.Serializable;

public class TopBanner extends BaseBean {

	private TopBannerBean TopBanner;

	public TopBannerBean getTopBanner() {
		return TopBanner;
	}

	public void setTopBanner(TopBannerBean topBanner) {
		TopBanner = topBanner;
	}

	/**
	 * This is Serializable, so it can be serialized along with its enclosing object.
	 * FkHomePageModuleId is an int and stays 0 until it is set.
	 */
	public static class TopBannerBean implements Serializable {

		private String BannerImageUrl;

		private int FkHomePageModuleId;

		private String LinkUrl;

		private String UriCount;

		public String getBannerImageUrl() {
			return BannerImageUrl;
		}

		public int getFkHomePageModuleId() {
			return FkHomePageModuleId;
		}

		public String getLinkUrl() {
			return LinkUrl;
		}

		public String getUriCount() {
			return UriCount;
		}

		public void setBannerImageUrl(String bannerImageUrl) {
			BannerImageUrl = bannerImageUrl;
		}

		public void setFkHomePageModuleId(int fkHomePageModuleId) {
			FkHomePageModuleId = fkHomePageModuleId;
		}

		public void setLinkUrl(String linkUrl) {
			LinkUrl = linkUrl;
		}

		public void setUriCount(String uriCount) {
			UriCount = uriCount;
		}

	}
}
