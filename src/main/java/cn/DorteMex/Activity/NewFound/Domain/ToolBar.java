/*
 * Holds one toolbar entry, a topic id and its title, filled from a JSON record by praseFromJson;
 * newObject supplies fresh instances of the same type.
 */
package cn.DorteMex.Activity.NewFound.Domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 发现 工具栏
 */
public class ToolBar implements ListItem {

	private int CategoryId; // 专题编号
	private String SubjectTitle; // 专题名称

	public int getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(int categoryId) {
		CategoryId = categoryId;
	}

	public String getSubjectTitle() {
		return SubjectTitle;
	}

	public void setSubjectTitle(String subjectTitle) {
		SubjectTitle = subjectTitle;
	}

	@Override
	public ToolBar newObject() {
		return new ToolBar();
	}

	/**
	 * Reads only the CategoryId and SubjectTitle keys; any other keys in the record are ignored.
	 */
	@Override
	public void praseFromJson(JsonHelper reader) {
		setCategoryId(reader.getInt("CategoryId"));
		setSubjectTitle(reader.getString("SubjectTitle"));
	}

}
