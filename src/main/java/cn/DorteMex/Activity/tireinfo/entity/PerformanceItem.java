/*
 * Holds one performance rating for display: a score, title, evaluation text and percentage, all as
 * Strings, plus an int icon id. The three constructors fill none, four or all five fields, and
 * values are stored as given with no parsing or checks.
 */
package cn.DorteMex.Activity.tireinfo.entity;

public class PerformanceItem {

    private String score;
    /**
     * Being a primitive, this has no "unset" state: when no icon is given it stays 0, which reads
     * the same as an id explicitly set to 0.
     */
    private int iconId;
    private String title;
    private String evaluate; //评价
    private String ratio; //百分比

    public PerformanceItem() {

    }

    /**
     * Leaves iconId at its default 0; the five-argument form is the only constructor that sets an
     * icon.
     */
    public PerformanceItem(String score, String title, String evaluate, String ratio) {
        this.score = score;
        this.title = title;
        this.evaluate = evaluate;
        this.ratio = ratio;
    }

    public PerformanceItem(String score, int iconId, String title, String evaluate, String ratio) {
        this.score = score;
        this.iconId = iconId;
        this.title = title;
        this.evaluate = evaluate;
        this.ratio = ratio;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public int getIconId() {
        return iconId;
    }

    public String getRatio() {
        return ratio;
    }

    public String getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "PerformanceItem{" +
                "score='" + score + '\'' +
                ", iconId=" + iconId +
                ", title='" + title + '\'' +
                ", evaluate='" + evaluate + '\'' +
                ", ratio='" + ratio + '\'' +
                '}';
    }
}
