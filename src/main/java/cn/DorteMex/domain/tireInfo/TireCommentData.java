/*
 * Carries two comment statistics objects, read from the JSON keys ProductCommentStatistic and
 * CommentStatistic, through plain getters and setters plus a toString.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class TireCommentData extends BaseBean {

    @SerializedName("ProductCommentStatistic")
    private ProductCommentStatisticBean productCommentStatistic;
    /**
     * The key is CommentStatistic but the field and its accessors use the name
     * commentTagStatistic, so search by the key when tracing where this value comes from.
     */
    @SerializedName("CommentStatistic")
    private CommentTagStatisticBean commentTagStatistic;

    public CommentTagStatisticBean getCommentTagStatistic() {
        return commentTagStatistic;
    }

    public ProductCommentStatisticBean getProductCommentStatistic() {
        return productCommentStatistic;
    }

    public void setCommentTagStatistic(CommentTagStatisticBean commentTagStatistic) {
        this.commentTagStatistic = commentTagStatistic;
    }

    public void setProductCommentStatistic(ProductCommentStatisticBean productCommentStatistic) {
        this.productCommentStatistic = productCommentStatistic;
    }

    /**
     * The output embeds each statistics object's own toString, or the word null when that object
     * was never set.
     */
    @Override
    public String toString() {
        return "TireCommentData{" +
                "productCommentStatistic=" + productCommentStatistic +
                ", commentTagStatistic=" + commentTagStatistic +
                '}';
    }
}
