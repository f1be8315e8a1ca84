/*
 * Serializable model of a preview playlist: a tracking id, an element id, the index of the item
 * being played and a list of PreviewSource items. Each item carries image and video links, a cover
 * image, a click link, a title and Label tags. getSourceUrl uses the item's type to choose which
 * of its two media links it plays.
 */
package cn.DorteMex.domain;

import android.text.TextUtils;

import cn.DorteMex.domain.draderex.Label;

import java.io.Serializable;
import java.util.List;

public class BusinessSourcePreview implements Serializable {
    private String trackId;//追踪id
    private String elementId;//元素id
    /**
     * Nothing here checks currentIndex against the size of source, and source stays null until
     * set, so a caller that indexes the list must check both.
     */
    private int currentIndex;//当次播放元素索引
    private List<PreviewSource> source;//预览资源

    public int getCurrentIndex() {
        return currentIndex;
    }

    public String getElementId() {
        return elementId;
    }

    public List<PreviewSource> getSource() {
        return source;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public void setSource(List<PreviewSource> source) {
        this.source = source;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    /**
     * One playable item. Its type decides whether videoUrl or imageUrl is returned as the media
     * link, while coverImage and clickUrl are read on their own.
     */
    public static class PreviewSource implements Serializable {
        private String type;
        private String imageUrl;//图片链接
        private String videoUrl;//视频链接
        private String coverImage;
        private String clickUrl;//点击链接
        private String title;//标题
        private List<Label> tags;//标签

        public String getClickUrl() {
            return clickUrl;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        // type "1" is a video source, anything else an image
        public String getSourceUrl() {
            // TextUtils.equals accepts null, so a null type falls through to imageUrl. For
            // example, type "1" returns videoUrl, but type "2" or null returns imageUrl even when
            // videoUrl is set.
            return TextUtils.equals(type, "1") ? videoUrl : imageUrl;
        }

        public List<Label> getTags() {
            return tags;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setTags(List<Label> tags) {
            this.tags = tags;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
