/*
 * Pairs a description text with a score, both stored as strings.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class DetailCommentBean implements Serializable {

    private String describe;
    /**
     * Kept as text, so any arithmetic on the score needs parsing by the caller.
     */
    private String score;

    public String getDescribe() {
        return describe;
    }

    public String getScore() {
        return score;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
