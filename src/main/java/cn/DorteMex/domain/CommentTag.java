package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * 评价标签：标签文字与带该标签的评价条数
 */
public class CommentTag implements Serializable {

    private String tag;
    private String num;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
