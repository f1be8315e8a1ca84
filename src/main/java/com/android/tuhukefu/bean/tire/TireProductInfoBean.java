/*
 * Describes a tire product for display: an image URL, a title, a tag URL, ranking, review and
 * purchase-count texts, and a list of property strings. The counts arrive as ready-made text, so
 * nothing here does arithmetic on them.
 */
package com.android.tuhukefu.bean.tire;

import com.android.tuhukefu.bean.BaseBean;

import java.util.List;

public class TireProductInfoBean extends BaseBean {

    private String imageUrl;
    private String title;
    private String tagUrl;
    private String rankingListTxt;
    private String evaluateTxt;
    /**
     * A display string, not a number, so it cannot be summed or compared numerically without
     * parsing.
     */
    private String purchaseNumTxt;
    private List<String> tireProperties;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public String getRankingListTxt() {
        return rankingListTxt;
    }

    public String getEvaluateTxt() {
        return evaluateTxt;
    }

    public String getPurchaseNumTxt() {
        return purchaseNumTxt;
    }

    public List<String> getTireProperties() {
        return tireProperties;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }

    public void setRankingListTxt(String rankingListTxt) {
        this.rankingListTxt = rankingListTxt;
    }

    public void setEvaluateTxt(String evaluateTxt) {
        this.evaluateTxt = evaluateTxt;
    }

    public void setPurchaseNumTxt(String purchaseNumTxt) {
        this.purchaseNumTxt = purchaseNumTxt;
    }

    /**
     * Stores the list reference as given, with no copy, so later changes to the caller's list show
     * through the getter; null is kept as null.
     */
    public void setTireProperties(List<String> tireProperties) {
        this.tireProperties = tireProperties;
    }
}
