/*
 * Carries one search keyword, with its optional suggestion type, tag, picture, brand list, route
 * and an editState flag. Gson accepts several alternate JSON keys for the word, route, brands and
 * picture, so one class can read differently shaped responses. Gson writes these values back under
 * the primary names Word, Router, BrandName and headPic.
 */
package cn.DorteMex.Activity.search.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 实体类
 */
public class SearchKey implements Serializable {
    /**
     * Read from "Word", "word" or "name". If a response holds more than one of these keys, Gson
     * keeps the last one it reads.
     */
    @SerializedName(value = "Word", alternate = {"word", "name"})
    private String Word;//关键字名称
    private String sugType;
    private String adaptTag;
    private boolean editState;
    @SerializedName(value = "Router", alternate = {"appReferUrl"})
    private String routerUrl; //跳转地址
    /**
     * Any of four keys fills this list; it stays null when none is present.
     */
    @SerializedName(value = "BrandName", alternate = {"wordBrands", "Brand", "tagList"})
    private List<String> KeyWordBrands;//关键字匹配品牌
    @SerializedName(value = "headPic", alternate = {"pictureUrl"})
    private String headPic;//关键字图片


    /**
     * The only constructor takes the word; every other field starts null or false until it is set.
     */
    public SearchKey(String Word) {
        this.Word = Word;
    }

    public String getAdaptTag() {
        return adaptTag;
    }

    public String getHeadPic() {
        return headPic;
    }

    public List<String> getKeyWordBrands() {
        return KeyWordBrands;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    public String getSugType() {
        return sugType;
    }

    public String getWord() {
        return Word;
    }

    public boolean isEditState() {
        return editState;
    }

    public void setAdaptTag(final String adaptTag) {
        this.adaptTag = adaptTag;
    }

    public void setEditState(boolean editState) {
        this.editState = editState;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setKeyWordBrands(List<String> keyWordBrands) {
        KeyWordBrands = keyWordBrands;
    }

    public void setRouterUrl(final String routerUrl) {
        this.routerUrl = routerUrl;
    }

    public void setSugType(String sugType) {
        this.sugType = sugType;
    }

    public void setWord(String word) {
        Word = word;
    }
}
