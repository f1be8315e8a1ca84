/*
 * Carries one set of review figures for a shop and a type: the install quantity as text, a comment
 * count and a comment rate. None of the annotations lists alternates, so Gson reads each field
 * only from its exact PascalCase key. The key InstallQuantityDesc lands in installQuantity.
 * toString is built by hand and does not go through Gson.
 */
package cn.DorteMex.domain.store;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Statisticses implements Serializable {
    /**
     * The shop id is text here, but StoreDetailBean's nested beans hold it as an int, so moving it
     * between them needs parsing.
     */
    @SerializedName("ShopId")
    private String shopId;
    @SerializedName("Type")
    private String type;
    /**
     * This is kept as a String, so any numeric use must parse it first and handle null or text
     * that is not a number.
     */
    @SerializedName("InstallQuantityDesc")
    private String installQuantity;
    @SerializedName("CommentTimes")
    private int commentTimes;
    @SerializedName("CommentRate")
    private double commentRate;

    public String getShopId() {
        return shopId;
    }

    public String getType() {
        return type;
    }

    public String getInstallQuantity() {
        return installQuantity;
    }

    public int getCommentTimes() {
        return commentTimes;
    }

    public double getCommentRate() {
        return commentRate;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setInstallQuantity(String installQuantity) {
        this.installQuantity = installQuantity;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public void setCommentRate(double commentRate) {
        this.commentRate = commentRate;
    }

    @Override
    public String toString() {
        return "Statisticses{" +
                "shopId='" + shopId + '\'' +
                ", type='" + type + '\'' +
                ", installQuantity=" + installQuantity +
                ", commentTimes='" + commentTimes + '\'' +
                ", commentRate='" + commentRate + '\'' +
                '}';
    }
}
