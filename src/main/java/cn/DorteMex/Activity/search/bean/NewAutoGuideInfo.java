package cn.DorteMex.Activity.search.bean;

import java.io.Serializable;

/**
 * Auto-parts guide block of a search-result product: brand and assist pictures, tag level, two rated attributes with remarks.
 */
public class NewAutoGuideInfo implements Serializable {

    private String brandPicture;
    private String assistPictureFirst;
    private String assistPictureSecond;
    private String tagLevel;
    private String titleFirst;
    private float scoreFirst;
    private String remarkFirst;
    private String titleSecond;
    private float scoreSecond;
    private String remarkSecond;

    public String getBrandPicture() {
        return brandPicture;
    }

    public void setBrandPicture(String brandPicture) {
        this.brandPicture = brandPicture;
    }

    public String getAssistPictureFirst() {
        return assistPictureFirst;
    }

    public void setAssistPictureFirst(String assistPictureFirst) {
        this.assistPictureFirst = assistPictureFirst;
    }

    public String getAssistPictureSecond() {
        return assistPictureSecond;
    }

    public void setAssistPictureSecond(String assistPictureSecond) {
        this.assistPictureSecond = assistPictureSecond;
    }

    public String getTagLevel() {
        return tagLevel;
    }

    public void setTagLevel(String tagLevel) {
        this.tagLevel = tagLevel;
    }

    public String getTitleFirst() {
        return titleFirst;
    }

    public void setTitleFirst(String titleFirst) {
        this.titleFirst = titleFirst;
    }

    public float getScoreFirst() {
        return scoreFirst;
    }

    public void setScoreFirst(float scoreFirst) {
        this.scoreFirst = scoreFirst;
    }

    public String getRemarkFirst() {
        return remarkFirst;
    }

    public void setRemarkFirst(String remarkFirst) {
        this.remarkFirst = remarkFirst;
    }

    public String getTitleSecond() {
        return titleSecond;
    }

    public void setTitleSecond(String titleSecond) {
        this.titleSecond = titleSecond;
    }

    public float getScoreSecond() {
        return scoreSecond;
    }

    public void setScoreSecond(float scoreSecond) {
        this.scoreSecond = scoreSecond;
    }

    public String getRemarkSecond() {
        return remarkSecond;
    }

    public void setRemarkSecond(String remarkSecond) {
        this.remarkSecond = remarkSecond;
    }
}
