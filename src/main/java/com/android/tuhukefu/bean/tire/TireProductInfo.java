package com.android.tuhukefu.bean.tire;

import java.util.List;

/**
 * Product part of a recommended tire: title, pictures, rank, properties and sales texts.
 */
public class TireProductInfo implements java.io.Serializable {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String imageUrl;
    private String tagUrl;
    private String rankingListTxt;
    private List<String> tireProperties;
    private String evaluateTxt;
    private String purchaseNumTxt;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }

    public String getRankingListTxt() {
        return rankingListTxt;
    }

    public void setRankingListTxt(String rankingListTxt) {
        this.rankingListTxt = rankingListTxt;
    }

    public List<String> getTireProperties() {
        return tireProperties;
    }

    public void setTireProperties(List<String> tireProperties) {
        this.tireProperties = tireProperties;
    }

    public String getEvaluateTxt() {
        return evaluateTxt;
    }

    public void setEvaluateTxt(String evaluateTxt) {
        this.evaluateTxt = evaluateTxt;
    }

    public String getPurchaseNumTxt() {
        return purchaseNumTxt;
    }

    public void setPurchaseNumTxt(String purchaseNumTxt) {
        this.purchaseNumTxt = purchaseNumTxt;
    }
}
