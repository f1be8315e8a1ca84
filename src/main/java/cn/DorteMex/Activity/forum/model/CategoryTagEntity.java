/*
 * Holds one category tag: an int id, a name, an int order and a feed_id string, all private behind
 * plain accessors; the ints read 0 when unset, and nothing here sorts by categoryOrder.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

public class CategoryTagEntity implements Serializable {
	private int id;
	private String categoryName;
	private int categoryOrder;
	private String feed_id;

	public String getCategoryName() {
		return categoryName;
	}

	public int getCategoryOrder() {
		return categoryOrder;
	}

	public String getFeed_id() {
		return feed_id;
	}

	public int getId() {
		return id;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCategoryOrder(int categoryOrder) {
		this.categoryOrder = categoryOrder;
	}

	public void setFeed_id(String feed_id) {
		this.feed_id = feed_id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
