/*
 * Gson model for one configured entry of the hot search list: display text in full and short
 * forms, image, keyword, link and a score. Keys must match the field names exactly, since no
 * alternates are declared.
 */
package cn.DorteMex.Activity.search.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 热搜榜活动配置Model
 */
public class SearchHotTopListResponse implements Serializable {

    /**
     * 文案
     */
    @SerializedName(value = "copywriting")
    private String copywriting;

    /**
     * Reads as 0 when the key is absent.
     */
    @SerializedName(value = "id")
    private long id;

    @SerializedName(value = "imageUrl")
    private String imageUrl;

    @SerializedName(value = "keyWord")
    private String keyWord;

    @SerializedName(value = "linkUrl")
    private String linkUrl;

    @SerializedName(value = "name")
    private String name;

    /**
     * Primitive, so false when the key is absent.
     */
    @SerializedName(value = "newTab")
    private boolean newTab;

    /**
     * Kept as the raw string from the response, not parsed into a number.
     */
    @SerializedName(value = "score")
    private String score;

    /**
     * Shorter form of copywriting, stored separately from it.
     */
    @SerializedName(value = "shortCopywriting")
    private String shortCopywriting;

    public String getCopywriting() {
        return copywriting;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public String getShortCopywriting() {
        return shortCopywriting;
    }

    public boolean isNewTab() {
        return newTab;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewTab(boolean newTab) {
        this.newTab = newTab;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setShortCopywriting(String shortCopywriting) {
        this.shortCopywriting = shortCopywriting;
    }
}
