/*
 * Wraps the list of ScoreTag children from the CommentLabels JSON array; the list can be set by
 * the constructor, by the setter or by praseFromJson.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class CommentLabels implements ListItem {

	//子项ScoreTag

	private List<ScoreTag> CommentLabels;
	
	public CommentLabels(List<ScoreTag> CommentLabables) {
		this.CommentLabels=CommentLabables;
	}
	
	public CommentLabels() {
		
	}

	public List<ScoreTag> getCommentLables() {
		return CommentLabels;
	}

	/**
	 * Replaces the whole list in one step, passing a blank ScoreTag as the item argument to
	 * parseItemList.
	 */
	@Override
	public void praseFromJson(JsonHelper jsonHelper) {
		setCommentLables(JsonHelper.parseItemList(jsonHelper.getJsonArray("CommentLabels"),new ScoreTag()));
	}

	public void setCommentLables(List<ScoreTag> CommentLables) {
		this.CommentLabels = CommentLables;
	}

	@Override
	public String toString() {
		return "CommentLabels{" +
				"CommentLabels=" + CommentLabels +
				'}';
	}

	@Override
	public CommentLabels newObject() {
		return new CommentLabels();
	}
}
