/*
 * Describes a satisfaction survey: a title, icon and animation addresses for the satisfied and
 * unsatisfied choices, and a tag list for each choice. All members are plain getters and setters.
 */
package cn.DorteMex.Activity.OrderInfoCore.model.evaluate;

import java.io.Serializable;
import java.util.List;

/**
 * 满意度调查
 */
public class EvaluateExtraSurveyBean implements Serializable {
    /**
     * Fields pair up by side. satisfyIconUrl, satisfyAEUrl and satisfyTags serve the satisfied
     * choice, and the unSatisfy fields serve the other. All start null and none is checked for
     * presence.
     */
    private String title;//标题
    private String satisfyIconUrl;//满意图标地址
    private String satisfyAEUrl;//动图地址
    private String unSatisfyAEUrl;//不满意动图地址
    private String unSatisfyIconUrl;//不满意图标地址
    private List<StarLabelItemBean> satisfyTags;//满意标签
    private List<StarLabelItemBean> unSatisfyTags;//不满意标签

    /**
     * 获取标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 获取满意图标地址
     */
    public String getSatisfyIconUrl() {
        return satisfyIconUrl;
    }

    /**
     * 获取满意动图地址
     */
    public String getSatisfyAEUrl() {
        return satisfyAEUrl;
    }

    /**
     * Returns the unsatisfied animation address, or null when unset.
     */
    public String getUnSatisfyAEUrl() {
        return unSatisfyAEUrl;
    }

    /**
     * 获取不满意图标地址
     */
    public String getUnSatisfyIconUrl() {
        return unSatisfyIconUrl;
    }

    /**
     * 获取满意tag
     */
    public List<StarLabelItemBean> getSatisfyTags() {
        // Returns the stored list itself, not a copy.
        return satisfyTags;
    }

    /**
     * 获取不满意tag
     */
    public List<StarLabelItemBean> getUnSatisfyTags() {
        return unSatisfyTags;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置满意图标地址
     */
    public void setSatisfyIconUrl(String satisfyIconUrl) {
        this.satisfyIconUrl = satisfyIconUrl;
    }

    /**
     * 设置满意动图地址
     */
    public void setSatisfyAEUrl(String satisfyAEUrl) {
        this.satisfyAEUrl = satisfyAEUrl;
    }

    /**
     * Stores the address as given, with no check on its form.
     */
    public void setUnSatisfyAEUrl(String unSatisfyAEUrl) {
        this.unSatisfyAEUrl = unSatisfyAEUrl;
    }

    /**
     * 设置不满意图标地址
     */
    public void setUnSatisfyIconUrl(String unSatisfyIconUrl) {
        this.unSatisfyIconUrl = unSatisfyIconUrl;
    }

    /**
     * 设置满意tag
     */
    public void setSatisfyTags(List<StarLabelItemBean> satisfyTags) {
        this.satisfyTags = satisfyTags;
    }

    /**
     * 设置不满意tag
     */
    public void setUnSatisfyTags(List<StarLabelItemBean> unSatisfyTags) {
        // Stores the caller's list reference; null is accepted.
        this.unSatisfyTags = unSatisfyTags;
    }

}
