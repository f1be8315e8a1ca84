/*
 * Describes one parent label for a rating. It holds a name, a starting score, a flat list of child
 * labels and a nested list of child labels, all reached through plain getters and setters.
 */
package cn.DorteMex.Activity.OrderInfoCore.model.evaluate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品标签实体
 */
public class CommentLabelBean implements Serializable {

    /**
     * 子tag实体列表（二维数组）
     */
    private List<List<StarLabelItemBean>> starArray;

    /**
     * 子tag集合
     */
    private List<StarLabelItemBean> tagList = new ArrayList<>();

    /**
     * 父tag名称
     */
    private String name;

    /**
     * 初始星级，默认为0
     */
    private int score = 0;

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }

    /**
     * starArray starts null, while tagList starts as an empty list. Callers reading starArray must
     * handle null.
     */
    public List<List<StarLabelItemBean>> getStarArray() {
        return starArray;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes show up in this bean.
     */
    public List<StarLabelItemBean> getTagList() {
        return tagList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStarArray(List<List<StarLabelItemBean>> starArray) {
        this.starArray = starArray;
    }

    /**
     * Replaces the list reference without copying; passing null removes the empty-list default.
     */
    public void setTagList(List<StarLabelItemBean> tagList) {
        this.tagList = tagList;
    }
}
