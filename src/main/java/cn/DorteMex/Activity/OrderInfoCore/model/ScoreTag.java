/*
 * Holds one rating tag (id, score and description) that praseFromJson fills from the "Id", "Score"
 * and "Describe" keys. It also carries a selection flag that callers toggle through its accessors,
 * kept apart from the parsed values.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

public class ScoreTag implements ListItem {
    private int Id, Score;
    private String Describe;
    /**
     * Because it is transient, Java serialization and Gson both skip this flag, and toString
     * leaves it out, so a copy made either way starts unselected.
     */
    private transient boolean selected;//是否选中

    @Override
    public void praseFromJson(JsonListUtils utils) {
        setId(utils.getInt("Id"));
        setScore(utils.getInt("Score"));
        setDescribe(utils.getString("Describe"));
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }


    /**
     * Returns a blank ScoreTag; neither the values nor the selection are carried over.
     */
    @Override
    public ScoreTag newObject() {
        return new ScoreTag();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "ScoreTag{" +
                "Id=" + Id +
                ", Score=" + Score +
                ", Describe='" + Describe + '\'' +
                '}';
    }
}
