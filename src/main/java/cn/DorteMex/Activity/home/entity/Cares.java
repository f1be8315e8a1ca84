/*
 * One suggested care item read from JSON through ListItem. praseFromJson stores the raw strings,
 * and three getters turn the suggestion type into an icon resource, a hex colour and a Chinese
 * label.
 */
package cn.DorteMex.Activity.home.entity;

import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

public class Cares implements ListItem{
	
		private String	mSuggesttype; // 类型（VeryUrgent-紧急，Urgent-急，Suggest-建议）

		private String	mTitle;
		private String	mPrice;
		/**
		 * The promotion flag and both prices are kept as the strings received, with no conversion.
		 */
		private String	mHaspromotion;
		private String	mImageurl;
		private String	mRouteurl;
		private String memberPlusPrice;

		public String getHaspromotion() {
			return mHaspromotion;
		}

		public String getImageurl() {
			return mImageurl;
		}

		public String getMemberPlusPrice() {
			return memberPlusPrice;
		}

		public String getPrice() {
			return mPrice;
		}

		public String getRouteurl() {
			return mRouteurl;
		}

		public int getSuggestType() {
			// Each test calls equals on the literal, so a null mSuggesttype falls through to 0
			// without an exception. For example, "Urgent" fails the first test, passes the second
			// and returns R.drawable.home_view_ji; any other value returns 0, which marks no
			// match.
			return "VeryUrgent".equals(mSuggesttype) ? R.drawable.home_view_jinji
					: ("Urgent".equals(mSuggesttype) ? R.drawable.home_view_ji
							: ("Suggest".equals(mSuggesttype) ? R.drawable.home_view_jianyi
									: 0));
		}

		public String getSuggestTypeColor() {
			// Uses the same three-way mapping as getSuggestType but returns colour strings:
			// "Suggest" gives "#58AB0B", and an unknown or null type gives the empty string.
			return "VeryUrgent".equals(mSuggesttype) ? "#DF3348"
					: ("Urgent".equals(mSuggesttype) ? "#F57C33"
							: ("Suggest".equals(mSuggesttype) ? "#58AB0B" : ""));
		}

		public String getSuggestTypeString() {
			// The labels follow the type names in the field comment, and an unknown or null type
			// gives "".
			return "VeryUrgent".equals(mSuggesttype) ? "紧急" : ("Urgent"
					.equals(mSuggesttype) ? "急" : ("Suggest"
					.equals(mSuggesttype) ? "建议" : ""));
		}

		public String getSuggesttype() {
			return mSuggesttype;
		}

		public String getTitle() {
			return mTitle;
		}

		@Override
		public void praseFromJson(JsonUtil util) {
			// The JSON keys are capitalized (SuggestType, HasPromotion, RouteUrl), while the
			// setters follow the field names.
			setSuggesttype(util.getString("SuggestType"));
			setTitle(util.getString("Title"));
			setPrice(util.getString("Price"));
			setHaspromotion(util.getString("HasPromotion"));
			setImageurl(util.getString("ImageUrl"));
			setRouteurl(util.getString("RouteUrl"));
			setMemberPlusPrice(util.getString("MemberPlusPrice"));

		}

		public void setHaspromotion(String mHaspromotion) {
			this.mHaspromotion = mHaspromotion;
		}

		public void setImageurl(String mImageurl) {
			this.mImageurl = mImageurl;
		}

		public void setMemberPlusPrice(String memberPlusPrice) {
			this.memberPlusPrice = memberPlusPrice;
		}

		public void setPrice(String mPrice) {
			this.mPrice = mPrice;
		}

		public void setRouteurl(String mRouteurl) {
			this.mRouteurl = mRouteurl;
		}

		public void setSuggesttype(String mSuggesttype) {
			this.mSuggesttype = mSuggesttype;
		}

		public void setTitle(String mTitle) {
			this.mTitle = mTitle;
		}

		@Override
		public Cares newObject() {
			return new Cares();
		}
}
