/*
 * Pairs a score with a list of comment texts, which Gson maps from the "Score" and "Comments"
 * keys. When "Comments" is absent, labelList stays null. Java serialization of an instance also
 * needs the list object itself to be serializable.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductCommentLabel implements Serializable {

    @SerializedName(value = "Score")
    private int score;
    @SerializedName(value = "Comments")
    private List<String> labelList;

    public int getScore() {
        return score;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    public void setScore(final int score) {
        this.score = score;
    }

    public void setLabelList(final List<String> labelList) {
        this.labelList = labelList;
    }

    @Override
    public String toString() {
        return "ProductCommentLabel{" +
                "score=" + score +
                ", labelList=" + labelList +
                '}';
    }
}
