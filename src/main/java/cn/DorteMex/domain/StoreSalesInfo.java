/*
 * Holds one score and description pair that Gson reads from the Score and Describe keys;
 * StoreSalesInfoData keeps two lists of these.
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @描述 门店销售场景获取信息
 */
 
public class StoreSalesInfo implements Serializable {
    @SerializedName("Score")
    private int score;
    @SerializedName("Describe")
    private String describe;

    public String getDescribe() {
        return describe;
    }

    public int getScore() {
        return score;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setScore(int score) {
        this.score = score;
    }

    @Override
    public String toString() {
        // Because score is a primitive, an absent Score key reads as 0, so a fresh instance prints
        // StoreSalesInfo{score=0, describe='null'}.
        return "StoreSalesInfo{" +
                "score=" + score +
                ", describe='" + describe + '\'' +
                '}';
    }
}
