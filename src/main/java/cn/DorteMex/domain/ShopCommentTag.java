/*
 * Holds a comment rate, a comment count and a list of evaluation tags, each read and written
 * without checks.
 */
package cn.DorteMex.domain;

import cn.DorteMex.domain.store.EvaluationTagBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Any field change
 * then stops earlier serialized forms from being read back.
 */
public class ShopCommentTag implements Serializable {

    private double commentRate; // 服务好评率
    private int commentTimes; //评论次数

    private List<EvaluationTagBean> tags;

    public double getCommentRate() {
        return commentRate;
    }

    public int getCommentTimes() {
        return commentTimes;
    }

    public List<EvaluationTagBean> getTags() {
        return tags;
    }

    public void setCommentRate(double commentRate) {
        this.commentRate = commentRate;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public void setTags(List<EvaluationTagBean> tags) {
        this.tags = tags;
    }

}
