/*
 * Holds one shop comment label as a description, an integer id and an integer score, mapped by
 * Gson to Describe, Id and Score; its keys match TechnicianCommentLabelsBean key for key.
 */
package cn.DorteMex.domain.comment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopCommentLabelsBean implements Serializable {
    /**
     * Describe : string
     * Id : 0
     * Score : 0
     */

    @SerializedName("Describe")
    private String describe;
    /**
     * An id that is never set stays 0 and is still written out.
     */
    @SerializedName("Id")
    private int id;
    @SerializedName("Score")
    private int score;

    public String getDescribe() {
        return describe;
    }

    public int getId() {
        return id;
    }

    public int getScore() {
        return score;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
