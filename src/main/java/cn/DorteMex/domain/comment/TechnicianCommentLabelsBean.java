/*
 * Holds one technician comment label as a description, an integer id and an integer score, mapped
 * by Gson to Describe, Id and Score, the same keys that ShopCommentLabelsBean uses.
 */
package cn.DorteMex.domain.comment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TechnicianCommentLabelsBean implements Serializable {
    /**
     * Describe : string
     * Id : 0
     * Score : 0
     */

    @SerializedName("Describe")
    private String describe;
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

    /**
     * Any int is accepted, because nothing bounds the score.
     */
    public void setScore(int score) {
        this.score = score;
    }
}
