package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

/**
 * 轮胎花纹的用户使用规律评价文章：配图、标题、摘要、日期、作者及文章链接
 */
public class TirePatternEvaluatBean implements Serializable {
    private String image;
    private String title;
    private String describe;
    private String date;
    private String author;
    private String articleLink;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getArticleLink() {
        return articleLink;
    }

    public void setArticleLink(String articleLink) {
        this.articleLink = articleLink;
    }
}
