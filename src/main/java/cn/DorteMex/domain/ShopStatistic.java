/*
 * Holds a shop's aggregate numbers read from JSON: BaoYangLevel, TireLevel, InstallQuantity,
 * CommentTimes, and four comment rates with matching counts. praseFromJson reads all twelve fields
 * by key, and the setters store values as given. Only the getters for CommentR2, CommentR3 and
 * CommentR4 change anything: each returns CommentR1 in place of its own value when that value is
 * 0.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 汽配店Shop评论、保养、轮胎量等统计实体
 */
public class ShopStatistic implements ListItem {
    private int BaoYangLevel;
    private int CommentTimes;
    /**
     * Each double CommentRateN sits next to an int CommentRN with the same number, 1 to 4; the
     * pairing is by name only.
     */
    private double CommentRate1;
    private int CommentR1;
    private double CommentRate2;
    private int CommentR2;
    private double CommentRate3;
    private int CommentR3;
    private double CommentRate4;
    private int CommentR4;
    private int InstallQuantity;
    private int TireLevel;

    public int getBaoYangLevel() {
        return BaoYangLevel;
    }

    public void setBaoYangLevel(int baoYangLevel) {
        this.BaoYangLevel = baoYangLevel;
    }

    public int getCommentR1() {
        // Always returns the stored CommentR1, including 0; no fallback applies to this count.
        return CommentR1 == 0 ? CommentR1 : CommentR1;
    }

    public void setCommentR1(int commentR1) {
        CommentR1 = commentR1;
    }

    public int getCommentR2() {
        // Falls back to CommentR1 when CommentR2 is 0. Example: CommentR1 = 12 with CommentR2 = 0
        // returns 12, while CommentR2 = 5 returns 5. A 0 comes back only when CommentR1 is also 0.
        return CommentR2 == 0 ? CommentR1 : CommentR2;
    }

    public void setCommentR2(int commentR2) {
        CommentR2 = commentR2;
    }

    public int getCommentR3() {
        // Same fallback to CommentR1 as getCommentR2, applied to CommentR3.
        return CommentR3 == 0 ? CommentR1 : CommentR3;
    }

    public void setCommentR3(int commentR3) {
        CommentR3 = commentR3;
    }

    public int getCommentR4() {
        // Same fallback to CommentR1 as getCommentR2, applied to CommentR4.
        return CommentR4 == 0 ? CommentR1 : CommentR4;
    }

    public void setCommentR4(int commentR4) {
        CommentR4 = commentR4;
    }

    public double getCommentRate1() {
        return CommentRate1;
    }

    public void setCommentRate1(double commentRate1) {
        CommentRate1 = commentRate1;
    }

    public double getCommentRate2() {
        return CommentRate2;
    }

    public void setCommentRate2(double commentRate2) {
        CommentRate2 = commentRate2;
    }

    public double getCommentRate3() {
        return CommentRate3;
    }

    public void setCommentRate3(double commentRate3) {
        CommentRate3 = commentRate3;
    }

    public double getCommentRate4() {
        return CommentRate4;
    }

    public void setCommentRate4(double commentRate4) {
        CommentRate4 = commentRate4;
    }

    public int getCommentTimes() {
        return CommentTimes;
    }

    public void setCommentTimes(int commentTimes) {
        this.CommentTimes = commentTimes;
    }

    public int getInstallQuantity() {
        return InstallQuantity;
    }

    public void setInstallQuantity(int installQuantity) {
        this.InstallQuantity = installQuantity;
    }

    public int getTireLevel() {
        return TireLevel;
    }

    public void setTireLevel(int tireLevel) {
        this.TireLevel = tireLevel;
    }

    @Override
    public ShopStatistic newObject() {
        return new ShopStatistic();
    }

    @Override
    public String toString() {
        // Prints the raw stored counts, so a CommentR2 of 0 shows as 0 here even when getCommentR2
        // returns CommentR1.
        return "ShopStatistic{" +
                "BaoYangLevel=" + BaoYangLevel +
                ", CommentTimes=" + CommentTimes +
                ", CommentRate1=" + CommentRate1 +
                ", CommentR1=" + CommentR1 +
                ", CommentRate2=" + CommentRate2 +
                ", CommentR2=" + CommentR2 +
                ", CommentRate3=" + CommentRate3 +
                ", CommentR3=" + CommentR3 +
                ", CommentRate4=" + CommentRate4 +
                ", CommentR4=" + CommentR4 +
                ", InstallQuantity=" + InstallQuantity +
                ", TireLevel=" + TireLevel +
                '}';
    }

    @Override
    public void praseFromJson(JsonHelper reader) {
        // Rates are read with getDouble and counts and levels with getInt; no fallback is applied
        // here, so the stored counts keep the JSON values.
        setCommentTimes(reader.getInt("CommentTimes"));
        setCommentRate1(reader.getDouble("CommentRate1"));
        setCommentR1(reader.getInt("CommentR1"));
        setCommentRate2(reader.getDouble("CommentRate2"));
        setCommentR2(reader.getInt("CommentR2"));
        setCommentRate3(reader.getDouble("CommentRate3"));
        setCommentR3(reader.getInt("CommentR3"));
        setCommentRate4(reader.getDouble("CommentRate4"));
        setCommentR4(reader.getInt("CommentR4"));
        setInstallQuantity(reader.getInt("InstallQuantity"));
        setTireLevel(reader.getInt("TireLevel"));
        setBaoYangLevel(reader.getInt("BaoYangLevel"));
    }

}
