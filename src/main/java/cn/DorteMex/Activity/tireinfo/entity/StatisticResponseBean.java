/*
 * Serializable holder that exposes a product comment statistic and a comment statistic through
 * getters only. Nothing in the class assigns either field, so both stay null unless set from
 * outside, for example by deserialization.
 */
package cn.DorteMex.Activity.tireinfo.entity;

import java.io.Serializable;

@SuppressWarnings("unused")
public class StatisticResponseBean implements Serializable {

    private ProductCommentStatistic ProductCommentStatistic;
    private CommentStatisticBean CommentStatistic;

    public ProductCommentStatistic getProductCommentStatistic() {
        return ProductCommentStatistic;
    }

    public CommentStatisticBean getCommentStatistic() {
        return CommentStatistic;
    }
}
