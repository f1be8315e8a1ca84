/*
 * Holds display extras for a list entry: a title prefix and suffix, a description, ranking
 * numbers, a countdown, an installment count, colours, a thumb count and a background image. Each
 * accessor copies a value in or out unchanged, with no range or format checks; Strings start null
 * and numbers start at 0.
 */
package cn.DorteMex.domain.tireList;

import java.io.Serializable;

/**
 * 轮胎规格口碑 力矩扭力数值
 */
public class ExtraBean implements Serializable {

    /**
     * 标题旁The longest supporting of goods-perfect format,optional measurement type
     */
    private String prefix;
    /**
     * 副标题,选择最多
     */
    private String suffix;
    /**
     * 活动标题Several people selected
     */
    private String desc;
    /**
     * 榜单序号
     */
    private int rank;
    /**
     * 榜单分类序号
     */
    private int listId;
    /**
     * 倒计时
     */
    private long countdown;
    /**
     * 支持分期数量
     */
    private int installmentNum;
    /**
     * 副标题字体颜色
     */
    private String fontColor;
    /**
     * 背景色
     */
    private String bgColor;
    /**
     * 标题前的图标，点赞数
     */
    private int thumbNum;
    /**
     * 榜单背景
     */
    private String bgImageUrl;

    public String getBgColor() {
        return bgColor;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    /**
     * Returns the stored long as set; nothing in this class decrements it or records when it was
     * set, so any live countdown must be derived by the caller from this value.
     */
    public long getCountdown() {
        return countdown;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Colours are kept as raw strings; parsing them, and handling null or a malformed value, is
     * left to the caller.
     */
    public String getFontColor() {
        return fontColor;
    }

    public int getInstallmentNum() {
        return installmentNum;
    }

    public int getListId() {
        return listId;
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * rank and listId read 0 when never set, so 0 cannot be told apart from an unset rank.
     */
    public int getRank() {
        return rank;
    }

    public String getSuffix() {
        return suffix;
    }

    public int getThumbNum() {
        return thumbNum;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setInstallmentNum(int installmentNum) {
        this.installmentNum = installmentNum;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setThumbNum(int thumbNum) {
        this.thumbNum = thumbNum;
    }
}
