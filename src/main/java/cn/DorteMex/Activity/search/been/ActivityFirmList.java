/*
 * Serializable holder for one search-linked entry: name, keywords, image, description, a link and
 * separate per-platform process and communication values, plus a type code and a jump flag. It
 * carries the same value fields as SearchDefaultModel plus Id and IsJump, but it is not a ListItem
 * and has no JSON parsing of its own, so callers fill it through its setters. Unset strings read
 * null, Type and Id read 0, and IsJump reads false.
 */
package cn.DorteMex.Activity.search.been;

import java.io.Serializable;

public class ActivityFirmList implements Serializable {

    private int Id;
    private String Name;
    private String Keywords;
    private String Image;
    private String Description;
    private String Link;
    private String IOSProcessValue;
    private String AndroidProcessValue;
    private String IOSCommunicationValue;
    private String AndroidCommunicationValue;
    /**
     * Int code with no meaning defined here; it reads 0 when unset.
     */
    private int Type;
    /**
     * 是否自动跳转：搜索无商品结果时直接打开活动链接
     */
    private boolean IsJump;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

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
     * Named isJump and setJump rather than after the field, so JavaBeans-style introspection sees
     * a boolean property called jump.
     */
    public boolean isJump() {
        return IsJump;
    }

    public void setJump(boolean jump) {
        IsJump = jump;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * Fixed serialVersionUID keeps serialized instances readable across compatible field changes.
     */
    private static final long serialVersionUID = 1L;

}
