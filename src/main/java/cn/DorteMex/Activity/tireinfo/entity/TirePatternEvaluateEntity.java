/*
 * Holds one tire-pattern review item: an image, title, description, author, date text, article
 * link, a show flag, and the brand and pattern it refers to. praseFromJson fills all nine fields
 * from a JsonListUtils object through the setters. newObject hands out a blank instance of the
 * same type. toString prints every field.
 */
package cn.DorteMex.Activity.tireinfo.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

public class TirePatternEvaluateEntity implements ListItem {
    private String image;
    private String title;
    private String describe;
    private String author;
    private String date;
    private String articleLink;
    private boolean isShow;
    private String brand;
    private String pattern;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getAuthor() {
        return author;
    }

    public String getDate() {
        return date;
    }

    public String getArticleLink() {
        return articleLink;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public String getBrand() {
        return brand;
    }

    public String getPattern() {
        return pattern;
    }

    @Override
    public void praseFromJson(JsonListUtils json) {
        // Keys are matched exactly as written and start with a capital letter, while the fields
        // start in lowercase. Changing a key here changes which JSON value lands in the field.
        setImage(json.getString("Image"));
        setTitle(json.getString("Title"));
        setDescribe(json.getString("Describe"));
        setAuthor(json.getString("Author"));
        setDate(json.getString("Date"));
        setArticleLink(json.getString("ArticleLink"));
        // IsShow is the only value read with getBoolean, so it goes into a primitive field that
        // cannot hold null.
        setIsShow(json.getBoolean("IsShow"));
        setBrand(json.getString("Brand"));
        setPattern(json.getString("Pattern"));
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes but isShow is not, so a null title prints as
        // title='null'.
        return "TirePatternEvaluateEntity{" + "image='" + image + '\'' + ", title='" + title + '\'' + ", describe='" + describe + '\'' + ", author='" + author + '\'' + ", date='" + date + '\'' + ", articleLink='" + articleLink + '\'' + ", isShow=" + isShow + ", brand='" + brand + '\'' + ", pattern='" + pattern + '\'' + '}';
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setArticleLink(String articleLink) {
        this.articleLink = articleLink;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    /**
     * Returns a fresh instance with every field at its default (null strings, isShow false) and
     * copies none of this object's values.
     */
    @Override
    public TirePatternEvaluateEntity newObject() {
        return new TirePatternEvaluateEntity();
    }
}
