package cn.DorteMex.domain;

import cn.DorteMex.Activity.OrderInfoCore.model.ScoreTag;
import java.io.Serializable;
import java.util.List;

/**
 * One rating choice of a shop comment (type 1 = satisfied): its satisfaction value, the text shown and
 * the tags offered under it; selected marks the choice the user made.
 */
public class LabelsBean implements Serializable {

    private int type;
    private int satisfaction;
    private String describe;
    private List<ScoreTag> commentLabels;
    private boolean selected;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSatisfaction() {
        return satisfaction;
    }

    public void setSatisfaction(int satisfaction) {
        this.satisfaction = satisfaction;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public List<ScoreTag> getCommentLabels() {
        return commentLabels;
    }

    public void setCommentLabels(List<ScoreTag> commentLabels) {
        this.commentLabels = commentLabels;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
