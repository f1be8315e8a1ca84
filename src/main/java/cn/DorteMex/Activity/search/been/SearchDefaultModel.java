/*
 * Search entry holding keywords, a link and per-platform process and communication values,
 * implementing ListItem so a JsonHelper-based list parser can fill it through newObject and
 * praseFromJson. praseFromJson sets only Keywords, Link and the four per-platform values; Name,
 * Image, Description and Type stay null or 0 unless set through their setters. The platform values
 * are read as plain strings and not interpreted here.
 */
package cn.DorteMex.Activity.search.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class SearchDefaultModel implements ListItem {

    private String Name;
    private String Keywords;
    private String Image;
    private String Description;
    /**
     * Never read by praseFromJson, so parsed instances keep Type 0.
     */
    private int Type;
    private String Link;
    private String IOSProcessValue;
    private String AndroidProcessValue;
    private String IOSCommunicationValue;
    private String AndroidCommunicationValue;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getKeywords() {
        return Keywords;
    }

    public void setKeywords(String keywords) {
        Keywords = keywords;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getIOSProcessValue() {
        return IOSProcessValue;
    }

    public void setIOSProcessValue(String iOSProcessValue) {
        IOSProcessValue = iOSProcessValue;
    }

    public String getAndroidProcessValue() {
        return AndroidProcessValue;
    }

    public void setAndroidProcessValue(String androidProcessValue) {
        AndroidProcessValue = androidProcessValue;
    }

    public String getIOSCommunicationValue() {
        return IOSCommunicationValue;
    }

    public void setIOSCommunicationValue(String iOSCommunicationValue) {
        IOSCommunicationValue = iOSCommunicationValue;
    }

    public String getAndroidCommunicationValue() {
        return AndroidCommunicationValue;
    }

    public void setAndroidCommunicationValue(String androidCommunicationValue) {
        AndroidCommunicationValue = androidCommunicationValue;
    }

    /**
     * Explicit no-arg constructor used by newObject; it sets nothing, so every field starts null
     * or 0.
     */
    public SearchDefaultModel() {

    }


    @Override
    public SearchDefaultModel newObject() {
        return new SearchDefaultModel();
    }

    @Override
    public void praseFromJson(JsonHelper reader) {
        // Keys must match the JSON spelling exactly, including the IOS and Android prefixes.
        setKeywords(reader.getString("Keywords"));
        setLink(reader.getString("Link"));
        setIOSProcessValue(reader.getString("IOSProcessValue"));
        setAndroidProcessValue(reader.getString("AndroidProcessValue"));
        setIOSCommunicationValue(reader.getString("IOSCommunicationValue"));
        setAndroidCommunicationValue(reader.getString("AndroidCommunicationValue"));
    }
}
