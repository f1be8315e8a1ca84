/*
 * Holds one review label entry: a score and a description, both kept as strings, plus a list of
 * label texts. praseFromJson fills all three from a JsonListUtils helper, and newObject returns a
 * new empty instance of the same type.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

import java.util.List;

public class CommentsLable implements ListItem {

    private List<String> label;


    private String describe;

    private String score;

    public List<String> getLabel() {
        return label;
    }

    public String getDescribe() {
        return describe;
    }

    public String getScore() {
        return score;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setScore(String score) {
        this.score = score;
    }

    @Override
    public void praseFromJson(JsonListUtils helper) {
        // The keys differ in case: "Score" and "Describe" are capitalised, while "label" is
        // lower-case.
        setScore(helper.getString("Score"));
        setDescribe(helper.getString("Describe"));
        setLabel(helper.getStringList("label"));
    }

    @Override
    public CommentsLable newObject() {
        return new CommentsLable();
    }
}
