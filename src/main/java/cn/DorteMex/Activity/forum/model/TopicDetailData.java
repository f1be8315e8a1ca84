/*
 * Carries one page of topic results: the current page index, the last page, the total count, the
 * TopicDetailInfo items and a Meta holding a feed name and a rank id. It has only getters and
 * setters, so whatever code builds it must fill it.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

public class TopicDetailData implements Serializable {

	/** 当前请求的分页索引 */
	private int current_page;
	/** 话题集合 */
	private List<TopicDetailInfo> data;
	/** 请求总分页数 */
	private int last_page;
	private Meta meta;
	/** 分页信息的总数目 */
	private int total;

	public int getCurrent_page() {
		return this.current_page;
	}

	public List<TopicDetailInfo> getData() {
		return this.data;
	}

	public int getLast_page() {
		return this.last_page;
	}

	public Meta getMeta() {
		return this.meta;
	}

	public int getTotal() {
		return this.total;
	}

	public void setCurrent_page(int current_page) {
		this.current_page = current_page;
	}

	public void setData(List<TopicDetailInfo> data) {
		this.data = data;
	}

	public void setLast_page(int last_page) {
		this.last_page = last_page;
	}

	public void setMeta(Meta meta) {
		this.meta = meta;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * Because Meta is a non-static inner class, serializing it also writes its enclosing
	 * TopicDetailData, and creating one requires an outer instance.
	 */
	public class Meta implements Serializable {

		private String feed_name;
		private String rank_id;

		public String getFeed_name() {
			return this.feed_name;
		}

		public String getRank_id() {
			return this.rank_id;
		}

		public void setFeed_name(String feed_name) {
			this.feed_name = feed_name;
		}

		public void setRank_id(String rank_id) {
			this.rank_id = rank_id;
		}
	}
}
