/*
 * Models one article entry read from JSON through the ListItem contract. newObject supplies a new
 * empty instance, and praseFromJson fills all nine fields from their JSON keys by calling the
 * setters. Besides the article id, image, title and link, each entry carries four share fields
 * (image, link, description and title) and a show-mode string. toString renders all nine fields as
 * a single line of text.
 */
package cn.DorteMex.Activity.MyHome.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * @Title: 首页发现实体类
 */

public class FindEntity implements ListItem {
    /**
     * ArticleId is the only numeric field and is read with getInt. The other eight fields are read
     * as strings.
     */
    private int ArticleId;
    private String Image;
    private String Title;
    private String URL;
    private String shareImage;//分享图片
    private String shareUrl;//分享跳转链接
    private String shareDescrip;//分享描述
    private String shareTitle;//分享标题
    private String ArticleShowMode;

    public String getArticleShowMode() {
        return ArticleShowMode;
    }

    public void setArticleShowMode(String articleShowMode) {
        ArticleShowMode = articleShowMode;
    }

    /**
     * Returns a new, unpopulated FindEntity and never returns this, so each call yields a separate
     * object.
     */
    @Override
    public FindEntity newObject() {
        return new FindEntity();
    }

    /**
     * Keys are passed exactly as written here: capitalised for the article fields and
     * ArticleShowMode, and lower-case for the four share fields. Each key feeds only its own
     * setter, so the order of these calls carries no dependency.
     */
    @Override
    public void praseFromJson(JsonHelper parser) {
        setArticleId(parser.getInt("ArticleId"));
        setImage(parser.getString("Image"));
        setTitle(parser.getString("Title"));
        setURL(parser.getString("URL"));

        setShareImage(parser.getString("shareImage"));
        setShareUrl(parser.getString("shareUrl"));
        setShareDescrip(parser.getString("shareDescrip"));
        setShareTitle(parser.getString("shareTitle"));

        setArticleShowMode(parser.getString("ArticleShowMode"));

    }


    public int getArticleId() {
        return ArticleId;
    }

    public void setArticleId(int articleId) {
        ArticleId = articleId;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareDescrip() {
        return shareDescrip;
    }

    public void setShareDescrip(String shareDescrip) {
        this.shareDescrip = shareDescrip;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    /**
     * ArticleShowMode is printed without the single quotes that wrap the other string fields.
     */
    @Override
    public String toString() {
        return "FindEntity{" +
                "ArticleId=" + ArticleId +
                ", Image='" + Image + '\'' +
                ", Title='" + Title + '\'' +
                ", URL='" + URL + '\'' +
                ", shareImage='" + shareImage + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareDescrip='" + shareDescrip + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", ArticleShowMode=" + ArticleShowMode +
                '}';
    }
}
