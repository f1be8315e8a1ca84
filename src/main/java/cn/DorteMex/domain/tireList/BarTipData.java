/*
 * Carries the text and state for a car condition bar: an icon, a score, a tip, a bar tip, a
 * driving condition text, an int status and a link. Every field is written and read unchanged;
 * Strings start null and status starts at 0.
 */
package cn.DorteMex.domain.tireList;

import java.io.Serializable;

public class BarTipData implements Serializable {

    private String iconUrl;
    private String score;
    private String tip;
    private String barTip;
    private String drivingCondition;
    private int status;
    private String turnUrl;

    public String getBarTip() {
        return barTip;
    }

    /**
     * 驾驶状况 成熟用户tip
     */
    public String getDrivingCondition() {
        return drivingCondition;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * 车况评分
     */
    public String getScore() {
        return score;
    }

    /**
     * status is a bare int with no range check here; any value passed to setStatus is kept as
     * given.
     */
    public int getStatus() {
        return status;
    }

    /**
     * 驾龄积累状态 或者 不存在时显示tip
     */
    public String getTip() {
        return tip;
    }

    /**
     * 爱车管家链接
     */
    public String getTurnUrl() {
        return turnUrl;
    }

    public void setBarTip(String barTip) {
        this.barTip = barTip;
    }

    public void setDrivingCondition(String drivingCondition) {
        this.drivingCondition = drivingCondition;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTurnUrl(String turnUrl) {
        this.turnUrl = turnUrl;
    }
}
