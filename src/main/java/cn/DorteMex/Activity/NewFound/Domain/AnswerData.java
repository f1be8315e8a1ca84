/*
 * Wraps the list of FoundBean items read from a JSON "Source" array, filled through the ListItem
 * pair newObject and praseFromJson.
 */
package cn.DorteMex.Activity.NewFound.Domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class AnswerData implements ListItem {

	private List<FoundBean> Source;

	public List<FoundBean> getSource() {
		return Source;
	}

	@Override
	public String toString() {
		return "AnswerData{" +
				"Source=" + Source +
				'}';
	}

	public void setSource(List<FoundBean> source) {
		Source = source;
	}

	@Override
	public AnswerData newObject() {
		return new AnswerData();
	}

	@Override
	public void praseFromJson(JsonHelper jsonReader) {
		// Replaces any earlier list; a FoundBean instance is passed so getList has the element
		// type to build.
		setSource(jsonReader.getList("Source",new FoundBean()));
	}

}
