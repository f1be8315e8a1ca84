/*
 * A data holder for one article in the home feed's article list, filled from JSON by
 * praseFromJson. FindAdapter reads its title and image to draw a row. When the row is tapped, it
 * passes the show mode, id, URL, image, share URL, share description and title on.
 */
package cn.DorteMex.Activity.MyHome.homeModel.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class FindEntity implements ListItem {

    /**
     * Passed first to FoundJumpUtil.startShareWebView when a row is tapped.
     */
    private String ArticleShowMode;
    /**
     * Kept as an int; FindAdapter turns it into a string when opening and logging the article.
     */
    private int ArticleId;
    private String Image;
    private String Title;
    private String URL;
    private String shareImage;
    private String shareUrl;
    private String shareDescrip;
    private String shareTitle;

    public String getArticleShowMode() {
        return ArticleShowMode;
    }

    public void setArticleShowMode(String ArticleShowMode) {
        this.ArticleShowMode = ArticleShowMode;
    }

    /**
     * Returns a blank instance for JsonHelper to fill when a list of articles is parsed.
     */
    @Override
    public FindEntity newObject() {
        return new FindEntity();
    }

    //解析json
    @Override
    public void praseFromJson(JsonHelper reader) {
        // Keys are case-sensitive, so the four share keys start in lower case while the rest do
        // not; ArticleId is read with getInt to match the int field.
        setArticleId(reader.getInt("ArticleId"));
        setImage(reader.getString("Image"));
        setTitle(reader.getString("Title"));
        setURL(reader.getString("URL"));
        setShareImage(reader.getString("shareImage"));
        setShareUrl(reader.getString("shareUrl"));
        setShareDescrip(reader.getString("shareDescrip"));
        setShareTitle(reader.getString("shareTitle"));
        setArticleShowMode(reader.getString("ArticleShowMode"));
    }

    public int getArticleId() {
        return ArticleId;
    }

    public void setArticleId(int ArticleId) {
        this.ArticleId = ArticleId;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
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

    @Override
    public String toString() {
        // ArticleShowMode is printed without quotes, unlike the other strings.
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
