/*
 * Describes one configured share target: the text, link, images and mini program data a share
 * needs. Instances are filled in two ways: Gson reads them through the @SerializedName keys
 * (RouterShareDataList holds a list of them), and praseFromJson reads them through JsonListUtils.
 * The two use different key names for several fields. The image objects, bitmap, mini program
 * share, click option and channel are not read by praseFromJson and are set by callers. Every
 * getter returns the stored value as is, with no default beyond Java's zero and null.
 */
package cn.DorteMex.util.share.entity;

import android.graphics.Bitmap;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 配置分享数据
 */

public class ConfigurableShareEntity implements ListItem {

    private static final long serialVersionUID = -4454663203961867171L;

    /**
     * Gson fills this from ShareSceneAndroid, while praseFromJson reads Media into the same field.
     */
    @SerializedName("ShareSceneAndroid")
    private String media;
    @SerializedName("ShareType")
    private int shareType;
    /**
     * Gson key ShareUrl; praseFromJson reads Url instead.
     */
    @SerializedName("ShareUrl")
    private String targetUrl;
    @SerializedName("Description")
    private String description;
    @SerializedName("Title")
    private String title;
    /**
     * Gson key ThumbPic; praseFromJson reads Picture instead.
     */
    @SerializedName("ThumbPic")
    private String thumbnailUrl;
    private String hdImageData;
    /**
     * praseFromJson never sets it, so after that parse it stays null until setThumbnailImage is
     * called.
     */
    private ThumbnailImage thumbnailImage;
    @SerializedName("ImageType")
    private int imageType;
    /**
     * Gson key BgPic; praseFromJson reads ImageUrl instead.
     */
    @SerializedName("BgPic")
    private String imageUrl;
    private LargeImage largeImage;
    /**
     * An in-memory Bitmap that praseFromJson leaves null; callers supply it with setImageBitmap.
     */
    private Bitmap imageBitmap;
    /**
     * Gson key MiniGramId; praseFromJson reads MiniProgramId instead.
     */
    @SerializedName("MiniGramId")
    private String miniGramId;
    /**
     * Gson key PagePath; praseFromJson reads MiniProgramPath instead.
     */
    @SerializedName("PagePath")
    private String miniProgramPath;
    /**
     * praseFromJson never sets it, so it stays 0 unless setClickOption is called.
     */
    private int clickOption;
    private MiniGramShare miniGramShare;
    /**
     * Share channel code (512, 1024, 2048 …) reported to the share listener.
     */
    private int channel;
    /**
     * Activity id of the share, used as the share tag.
     */
    private String activityId;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getClickOption() {
        return clickOption;
    }

    public String getDescription() {
        return description;
    }

    public String getHdImageData() {
        return hdImageData;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public int getImageType() {
        return imageType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public LargeImage getLargeImage() {
        return largeImage;
    }

    public String getMedia() {
        return media;
    }

    public String getMiniGramId() {
        return miniGramId;
    }

    public MiniGramShare getMiniGramShare() {
        return miniGramShare;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public int getShareType() {
        return shareType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public ThumbnailImage getThumbnailImage() {
        return thumbnailImage;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Overwrites twelve fields from util in one pass, reading one key for each field. Channel,
     * clickOption and the image, bitmap and mini program objects keep whatever they held before,
     * so parsing into a reused instance leaves them untouched.
     */
    @Override
    public void praseFromJson(JsonListUtils util) {
        setShareType(util.getInt("ShareType"));
        setDescription(util.getString("Description"));
        setTitle(util.getString("Title"));
        setImageType(util.getInt("ImageType"));
        setMedia(util.getString("Media"));
        setTargetUrl(util.getString("Url"));
        setThumbnailUrl(util.getString("Picture"));
        setImageUrl(util.getString("ImageUrl"));
        setMiniProgramPath(util.getString("MiniProgramPath"));
        setMiniGramId(util.getString("MiniProgramId"));
        setHdImageData(util.getString("HdImageData"));
        // Key not in the tree: follows the PascalCase neighbours.
        setActivityId(util.getString("ActivityId"));
    }

    /**
     * Returns a new empty instance on each call, so no parsed state is shared between items.
     */
    @Override
    public ConfigurableShareEntity newObject() {
        return new ConfigurableShareEntity();
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setHdImageData(String hdImageData) {
        this.hdImageData = hdImageData;
    }

    public void setClickOption(int clickOption) {
        this.clickOption = clickOption;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLargeImage(LargeImage largeImage) {
        this.largeImage = largeImage;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public void setMiniGramId(String miniGramId) {
        this.miniGramId = miniGramId;
    }

    public void setMiniGramShare(MiniGramShare miniGramShare) {
        this.miniGramShare = miniGramShare;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setThumbnailImage(ThumbnailImage thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints the image and mini program objects through their own toString; channel and activityId
     * are not included.
     */
    @Override
    public String toString() {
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
                ", miniGramShare=" + miniGramShare +
                '}';
    }
}
