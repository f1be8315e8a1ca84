/*
 * Describes one media item, a photo or a video, together with the tags placed on it, and can be
 * passed both as an Android Parcelable and through Java serialization. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, because a Parcel carries no field
 * names. initImage and initVideo reset an existing item to type 1 or 2 with an empty tag list.
 */
package cn.DorteMex.Activity.forum.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicImgTag implements Parcelable,Serializable {

    private String image_url;//图片地址
    private int order;
    private int duration;
    private int imageType; // 1 普通照片， 2 视频
    private String coverUrl;
    /**
     * Written to and read from the Parcel with the other fields.
     */
    private int imgFilterType;
    private List<TagInfo> tags_list;
    private Bitmap bitmap;
    /**
     * Set once the image carries a tag; each image takes one tag.
     */
    private boolean hasAddedTag;
    /**
     * Rebuilds an item from a Parcel written by writeToParcel. tags_list is created first because
     * readList fills an existing list rather than returning one; hasAddedTag comes back as a byte,
     * where any nonzero value means true.
     */
    public TopicImgTag(Parcel in) {
        order = in.readInt();
        duration = in.readInt();
        imageType = in.readInt();
        // same order as writeToParcel
        coverUrl = in.readString();
        image_url = in.readString();
        tags_list = new ArrayList<>();
        in.readList(tags_list, TagInfo.class.getClassLoader());
        imgFilterType = in.readInt();
        hasAddedTag = in.readByte() != 0;
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild single items and arrays of
     * items from a Parcel.
     */
    public static final Creator<TopicImgTag> CREATOR = new Creator<TopicImgTag>() {
        @Override
        public TopicImgTag createFromParcel(Parcel in) {
            return new TopicImgTag(in);
        }

        @Override
        public TopicImgTag[] newArray(int size) {
            return new TopicImgTag[size];
        }
    };

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public List<TagInfo> getTags_list() {
        return tags_list;
    }

    public void setTags_list(List<TagInfo> tags_list) {
        this.tags_list = tags_list;
    }

    public int getImgFilterType() {
        return imgFilterType;
    }

    public void setImgFilterType(int imgFilterType) {
        this.imgFilterType = imgFilterType;
    }

    public TopicImgTag() {
    }

    public TopicImgTag(String image_url, List<TagInfo> tagsList) {
        this.image_url = image_url;
        this.tags_list = tagsList;
    }

    /**
     * The other non-Parcel constructors leave imageType at 0, which is neither the photo value 1
     * nor the video value 2.
     */
    public TopicImgTag(int imageType,String image_url,List<TagInfo> tagsList) {
        this.imageType = imageType;
        this.image_url = image_url;
        this.tags_list = tagsList;
    }

    public TopicImgTag(String image_url, List<TagInfo> tagsList,Bitmap bitmap) {
        this.image_url = image_url;
        this.tags_list = tagsList;
        this.bitmap = bitmap;
    }

    public boolean isHasAddedTag() {
        return hasAddedTag;
    }

    public void setHasAddedTag(boolean hasAddedTag) {
        this.hasAddedTag = hasAddedTag;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Marks the item as a photo and swaps in a fresh empty tag list; coverUrl and duration keep
     * whatever they held before.
     */
    public void initImage(String imageUrl) {
        imageType = 1;
        image_url = imageUrl;
        tags_list = new ArrayList<>();
    }

    /**
     * For a video, image_url holds the video address and coverUrl holds the still shown for it;
     * the tag list is replaced by an empty one.
     */
    public void initVideo(String videoUrl, String coverImage, int duration) {
        imageType = 2;
        coverUrl = coverImage;
        image_url = videoUrl;
        this.duration = duration;
        tags_list = new ArrayList<>();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(order);
        dest.writeInt(duration);
        dest.writeInt(imageType);
        dest.writeString(coverUrl);
        dest.writeString(image_url);
        dest.writeList(tags_list);
        dest.writeInt(imgFilterType);
        dest.writeByte((byte) (hasAddedTag ? 1 : 0));
        dest.writeParcelable(bitmap, flags);

    }

}
