/*
 * Keeps a shop's comment rate and count, an install quantity description and a type string;
 * ShopBean holds one as its statistics.
 */
package cn.DorteMex.domain;

import java.io.Serializable;

public class ShopStatistics implements Serializable {
    private static final long serialVersionUID = 7446452692029130949L;
    /**
     * commentRate and commentTimes have the same names as fields in ShopCommentTag, but nothing
     * copies values between the two. Both read 0 until set, so a zero may mean unset.
     */
    private double commentRate;
    private int commentTimes;
    private String installQuantityDesc;
    private String type;

    public double getCommentRate() {
        return commentRate;
    }

    public int getCommentTimes() {
        return commentTimes;
    }

    public String getInstallQuantityDesc() {
        return installQuantityDesc;
    }

    public String getType() {
        return type;
    }

    public void setCommentRate(double commentRate) {
        this.commentRate = commentRate;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public void setInstallQuantityDesc(String installQuantityDesc) {
        this.installQuantityDesc = installQuantityDesc;
    }

    public void setType(String type) {
        this.type = type;
    }
}
