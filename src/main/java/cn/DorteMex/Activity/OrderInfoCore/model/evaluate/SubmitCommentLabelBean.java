/*
 * Groups a named comment score with the list of labels offered or picked for it.
 */
package cn.DorteMex.Activity.OrderInfoCore.model.evaluate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubmitCommentLabelBean implements Serializable {
    private String name;
    /**
     * Stays 0 until setScore is called.
     */
    private int score = 0;
    /**
     * Starts as an empty list, so getTagList returns a list that callers can add to directly;
     * setTagList replaces it with whatever is passed, including null.
     */
    private List<StarLabelItemBean> tagList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }

    public List<StarLabelItemBean> getTagList() {
        return tagList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTagList(List<StarLabelItemBean> tagList) {
        this.tagList = tagList;
    }
}
