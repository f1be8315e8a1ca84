/*
 * Adds a Comments list to the fields of BaseBean, with plain get and set access.
 */
package cn.DorteMex.domain;

import java.util.List;

/**
 * 评论列表
 *
 */
public class CommentResult extends BaseBean {

	private List<Comments> Comments;

	public List<Comments> getComments() {
		return Comments;
	}

	public void setComments(List<Comments> comments) {
		Comments = comments;
	}

}
