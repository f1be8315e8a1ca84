package cn.DorteMex.domain;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * One configured share entry of a {@link ShareInfo} (its shareList): which platform it is for
 * (media), how it shares (shareType 0 = link with title/description/url/picture, 1 = image of
 * imageType 0 base64 / 1 bitmap / 2 link) and the content. Plain bean; the fields mirror
 * util.share.entity.ConfigurableShareEntity (Media, ShareType, Title, Description, Url, Picture,
 * ImageType, ImageUrl), plus imageText (Sina's body for image shares) and type (the link share's
 * UM share type, -1 = not given).
 */
public class ConfigurableShare implements Serializable {

    private static final long serialVersionUID = 1L;

    private String media;
    private int shareType;
    private String title;
    private String description;
    private String url;
    private String picture;
    private int type = -1;
    private int imageType;
    private String imageUrl;
    private String imageText;
    /** Not serialized: a Bitmap is not Serializable. */
    private transient Bitmap imageBitmap;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getImageText() {
        return imageText;
    }

    public void setImageText(String imageText) {
        this.imageText = imageText;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }
}
