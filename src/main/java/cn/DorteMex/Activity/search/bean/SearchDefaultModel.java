/*
 * Holds a default search keyword with its link and two Android values. It is filled either by Gson
 * through the SerializedName keys or by praseFromJson reading the same four keys from a JsonUtil.
 * newObject returns a fresh empty instance, so code working through the ListItem type can create
 * one and then parse into it.
 */
package cn.DorteMex.Activity.search.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.annotations.SerializedName;

public class SearchDefaultModel implements ListItem {

    @SerializedName("AndroidCommunicationValue")
    private String androidCommunicationValue;
    @SerializedName("AndroidProcessValue")
    private String androidProcessValue;

    @SerializedName("Keywords")
    private String keywords;
    @SerializedName("Link")
    private String link;

    public String getAndroidCommunicationValue() {
        return androidCommunicationValue;
    }

    public String getAndroidProcessValue() {
        return androidProcessValue;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getLink() {
        return link;
    }

    public void setAndroidCommunicationValue(String androidCommunicationValue) {
        this.androidCommunicationValue = androidCommunicationValue;
    }

    public void setAndroidProcessValue(String androidProcessValue) {
        this.androidProcessValue = androidProcessValue;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Reads exactly the key names given in the Gson annotations, so both parse paths fill the
     * fields alike; a key added to one path has to be added to the other.
     */
    @Override
    public void praseFromJson(JsonUtil json) {
        setKeywords(json.getString("Keywords"));
        setLink(json.getString("Link"));
        setAndroidProcessValue(json.getString("AndroidProcessValue"));
        setAndroidCommunicationValue(json.getString("AndroidCommunicationValue"));
    }

    @Override
    public SearchDefaultModel newObject() {
        return new SearchDefaultModel();
    }
}
