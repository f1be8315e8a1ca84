/*
 * Holds the settings for one share action: channel, share type, link, texts, thumbnail and image
 * data, and mini program id and path. As a ListItem it is filled from JSON by praseFromJson, and
 * newObject yields fresh instances carrying the same configType, which decides which JSON keys the
 * parser reads. The thumbnail and large image objects, the bitmap and the mini program image are
 * not touched by parsing and are set only through their setters.
 */
package cn.DorteMex.util.share;

import android.graphics.Bitmap;

import cn.DorteMex.util.share.entity.IMiniGramImage;
import cn.DorteMex.util.share.entity.LargeImage;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class ConfigurableShareEntity implements ListItem {

    private static final long serialVersionUID = -4454663203961867171L;
    /**
     * 分享渠道
     */
    private String media;

    /**
     * 分享标的类型
     */
    private int shareType;

    /**
     * 分享链接
     */
    private String targetUrl;

    private String description;
    private String title;
    /**
     * 分享缩略图
     */
    private String thumbnailUrl;
    /**
     * Parsed from HdImageData for configType 0 and from BgPic for configType 1.
     */
    private String hdImageData;
    private ThumbnailImage thumbnailImage;
    /**
     * 图片类型
     */
    private int imageType;
    private String imageUrl;
    private LargeImage largeImage;
    /**
     * Kept in memory beside imageUrl; parsing never assigns it.
     */
    private Bitmap imageBitmap;
    private String miniGramId;
    /**
     * 小程序路径
     */
    private String miniProgramPath;
    /**
     * Set only by the one-argument constructor; stays 0 otherwise, which selects the first key set
     * in praseFromJson.
     */
    private int configType;

    /**
     * Not filled by parsing; only setMiniGramShare assigns it.
     */
    private IMiniGramImage miniGramShare;

    public IMiniGramImage getMiniGramShare() {
        return miniGramShare;
    }

    public void setMiniGramShare(IMiniGramImage miniGramShare) {
        this.miniGramShare = miniGramShare;
    }

    public String getMiniGramId() {
        return miniGramId;
    }

    public void setMiniGramId(String miniGramId) {
        this.miniGramId = miniGramId;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    /**
     * With configType left at 0, an instance built here parses the Media, Url and Picture style
     * keys.
     */
    public ConfigurableShareEntity() {
    }

    public ConfigurableShareEntity(int configType) {
        this.configType = configType;
    }

    public LargeImage getLargeImage() {
        return largeImage;
    }

    public void setLargeImage(LargeImage largeImage) {
        this.largeImage = largeImage;
    }

    public ThumbnailImage getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(ThumbnailImage thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHdImageData() {
        return hdImageData;
    }

    public void setHdImageData(String hdImageData) {
        this.hdImageData = hdImageData;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    @Override
    public ConfigurableShareEntity newObject() {
        // The new object keeps this instance's configType, so it parses with the same keys.
        return new ConfigurableShareEntity(configType);
    }

    @Override
    public void praseFromJson(JsonHelper ju) {
        // These four fields are read the same way for every configType; a configType other than 0
        // or 1 gets only these and leaves the rest unchanged.
        setShareType(ju.getInt("ShareType"));
        setDescription(ju.getString("Description"));
        setTitle(ju.getString("Title"));
        setImageType(ju.getInt("ImageType"));
        // 配置类型 0 与 1 读取不同的字段
        if (configType == 0) {
            // Key set for configType 0, e.g. the link comes from Url and the thumbnail from
            // Picture.
            setMedia(ju.getString("Media"));
            setTargetUrl(ju.getString("Url"));
            setThumbnailUrl(ju.getString("Picture"));
            setImageUrl(ju.getString("ImageUrl"));
            setMiniProgramPath(ju.getString("MiniProgramPath"));
            setMiniGramId(ju.getString("MiniProgramId"));
            setHdImageData(ju.getString("HdImageData"));
        } else if (1 == configType) {
            // Key set for configType 1: BgPic feeds both imageUrl and hdImageData, and the mini
            // program id comes from MiniGramId instead of MiniProgramId.
            setMedia(ju.getString("ShareSceneAndroid"));
            setTargetUrl(ju.getString("ShareUrl"));
            setThumbnailUrl(ju.getString("ThumbPic"));
            setImageUrl(ju.getString("BgPic"));
            setMiniProgramPath(ju.getString("PagePath"));
            setHdImageData(ju.getString("BgPic"));
            setMiniGramId(ju.getString("MiniGramId"));
        }
    }

    @Override
    public String toString() {
        // Prints every field, including the image objects, the bitmap and configType.
        return "ConfigurableShareEntity{" +
                "media='" + media + '\'' +
                ", shareType=" + shareType +
                ", targetUrl='" + targetUrl + '\'' +
                ", description='" + description + '\'' +
                ", title='" + title + '\'' +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", hdImageData='" + hdImageData + '\'' +
                ", thumbnailImage=" + thumbnailImage +
                ", imageType=" + imageType +
                ", imageUrl='" + imageUrl + '\'' +
                ", largeImage=" + largeImage +
                ", imageBitmap=" + imageBitmap +
                ", miniGramId='" + miniGramId + '\'' +
                ", miniProgramPath='" + miniProgramPath + '\'' +
                ", configType=" + configType +
                ", miniGramShare=" + miniGramShare +
                '}';
    }
}
