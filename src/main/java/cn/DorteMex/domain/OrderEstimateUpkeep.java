/*
 * Carries six float ratings, a text and an int position through plain getters and setters.
 * newObject returns a fresh instance with every field at its Java default (0f, null, 0),
 * regardless of the state of the instance it is called on.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 评论实体类
 *
 */
public class OrderEstimateUpkeep implements ListItem {

	/**
	 * The six ratings are separate fields with no range check and no link between them. Any float,
	 * including a negative or NaN, is stored as given, and an unset rating reads 0.
	 */
	private float CommentR1;// 星级评分R1
	private float CommentR2;// 星级评分R2
	private float CommentR3;// 星级评分R3
	private float CommentR4;// 星级评分R4
	private float CommentR5;// 星级评分R5
	private float CommentR6;// 星级评分R6
	private String rateContents;// 评论
	/**
	 * Defaults to 0 until setPostaion is called, so a position of 0 looks the same as one never
	 * assigned.
	 */
	private int postaion;// 是第几个

	public float getCommentR1() {
		return CommentR1;
	}

	public float getCommentR2() {
		return CommentR2;
	}

	public float getCommentR3() {
		return CommentR3;
	}

	public float getCommentR4() {
		return CommentR4;
	}

	public float getCommentR5() {
		return CommentR5;
	}

	public float getCommentR6() {
		return CommentR6;
	}

	public int getPostaion() {
		return postaion;
	}

	public String getRateContents() {
		return rateContents;
	}

	public void setCommentR1(float commentR1) {
		CommentR1 = commentR1;
	}

	public void setCommentR2(float commentR2) {
		CommentR2 = commentR2;
	}

	public void setCommentR3(float commentR3) {
		CommentR3 = commentR3;
	}

	public void setCommentR4(float commentR4) {
		CommentR4 = commentR4;
	}

	public void setCommentR5(float commentR5) {
		CommentR5 = commentR5;
	}

	public void setCommentR6(float commentR6) {
		CommentR6 = commentR6;
	}

	public void setPostaion(int postaion) {
		this.postaion = postaion;
	}

	public void setRateContents(String rateContents) {
		this.rateContents = rateContents;
	}

	@Override
	public void praseFromJson(JsonHelper helper) {
	}

	@Override
	public String toString() {
		// Prints all eight fields in declaration order. A null rateContents appears as the text
		// null.
		return "OrderEstimateUpkeep [CommentR1=" + CommentR1 + ", CommentR2=" + CommentR2 + ", CommentR3="
				+ CommentR3 + ", CommentR4=" + CommentR4 + ", CommentR5=" + CommentR5 + ", CommentR6=" + CommentR6
				+ ", rateContents=" + rateContents + ", postaion=" + postaion + "]";
	}

	@Override
	public OrderEstimateUpkeep newObject() {
		return new OrderEstimateUpkeep();
	}

}
