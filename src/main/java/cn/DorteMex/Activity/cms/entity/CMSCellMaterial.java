/*
 * Describes a cell's materials as Gson fills them: a link, a jump flag, a display duration and a
 * list of coded images. Callers pick an image by its code string, and the first image with a
 * matching code wins. BACKGROUND, ICON, PROSPECT and PROSPECT2 have shortcut getters. Each image
 * can carry a Frequency that decides whether its display cycle is limited, unlimited or once per
 * page, and how many hours the limit spans.
 */
package cn.DorteMex.Activity.cms.entity;

import android.text.TextUtils;

import cn.DorteMex.util.TextUtil;

import java.io.Serializable;
import java.util.List;

public class CMSCellMaterial implements Serializable {
    private List<Image> images;
    private String      link;
    private String      isJumpEnabled;// 是否开启跳转
    private String      displayDuration;

    /**
     * Display rule for an image. Its type is compared with LIMIT_CYCLE, NO_LIMIT_CYCLE or
     * ONCE_IN_PAGE, and limitInterval is read as whole hours.
     */
    public static class Frequency implements Serializable {
        private String type;
        private String limitInterval;

        public String getLimitInterval() {
            return limitInterval;
        }

        public String getType() {
            return type;
        }

        public void setLimitInterval(String limitInterval) {
            this.limitInterval = limitInterval;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class Image implements Serializable {
        private String id;
        private String code;
        private String imageUrl;
        private String imageAeUrl;// ae连接
        private String tagImg;
        private Frequency frequency;

        public String getCode() {
            return code;
        }

        public Frequency getFrequency() {
            return frequency;
        }

        public String getId() {
            return id;
        }

        public String getImageAeUrl() {
            return imageAeUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * Converts the interval in hours to milliseconds, defaulting to one hour without a
         * Frequency; for "3", 3 * 60 * 60 * 1000 = 10800000. The long factors widen the product
         * before it can overflow an int, which 1000 hours (3600000000 ms) would.
         */
        public long getLimitIntervalMills() {
            int limitInterval = 1;
            if (frequency != null) {
                limitInterval = TextUtil.parseIntegerSafe(frequency.getLimitInterval());
            }
            return limitInterval * 60L * 60L * 1000L;
        }

        public String getTagImg() {
            return tagImg;
        }

        /**
         * With a Frequency, the type alone decides; without one, only the PROSPECT_BIG code counts
         * as limited. So without a Frequency exactly one of isLimitCycle and isNoLimitCycle is
         * true, while a Frequency of any other type makes both false.
         */
        public boolean isLimitCycle() {
            if (frequency != null) {
                return TextUtils.equals(frequency.getType(), "LIMIT_CYCLE");
            }
            return TextUtils.equals("PROSPECT_BIG", code);
        }

        public boolean isNoLimitCycle() {
            if (frequency != null) {
                return TextUtils.equals(frequency.getType(), "NO_LIMIT_CYCLE");
            }
            return !TextUtils.equals("PROSPECT_BIG", code);
        }

        /**
         * Never true without a Frequency, unlike the two cycle checks, which fall back to the
         * code.
         */
        public boolean isOnceInPage() {
            if (frequency != null) {
                return TextUtils.equals(frequency.getType(), "ONCE_IN_PAGE");
            }
            return false;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setFrequency(Frequency frequency) {
            this.frequency = frequency;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImageAeUrl(String imageAeUrl) {
            this.imageAeUrl = imageAeUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setTagImg(String tagImg) {
            this.tagImg = tagImg;
        }
    }

    /**
     * Treats its argument as an image code and returns that image's AE URL.
     */
    public String getAEImgUrl(String url) {
        return getAEUrlFormCode(url);
    }

    /**
     * Mirrors getUrlFormCode but returns imageAeUrl, which may itself be null for a matching
     * image. An empty string means there are no images or no match.
     */
    public String getAEUrlFormCode(String code) {
        if (images == null || images.isEmpty()) {
            return "";
        }
        for (Image image : images) {
            if (code.equals(image.getCode())) {
                return image.getImageAeUrl();
            }
        }
        return "";
    }

    public String getBackgroundImgUrl() {
        return getUrlFormCode("BACKGROUND");
    }

    public String getDisplayDuration() {
        return displayDuration;
    }

    public String getIconImgUrl() {
        return getUrlFormCode("ICON");
    }

    /**
     * Returns null, not an empty string, when there are no images or no match. A null code throws
     * NullPointerException once there is at least one image, as it does in the other lookups.
     */
    public Image getImageFormCode(String code) {
        if (images == null || images.isEmpty()) {
            return null;
        }
        for (Image image : images) {
            if (code.equals(image.getCode())) {
                return image;
            }
        }
        return null;
    }

    public List<Image> getImages() {
        return images;
    }

    public String getLink() {
        return link;
    }

    public String getProspect2ImgUrl() {
        return getUrlFormCode("PROSPECT2");
    }

    public String getProspectImgUrl() {
        return getUrlFormCode("PROSPECT");
    }

    /**
     * A linear scan returns the first image whose code equals the argument, so with duplicate
     * codes the later images are never returned. An empty string stands for no images or no match.
     */
    public String getUrlFormCode(String code) {
        if (images == null || images.isEmpty()) {
            return "";
        }
        for (Image image : images) {
            if (code.equals(image.getCode())) {
                return image.getImageUrl();
            }
        }
        return "";
    }

    /**
     * Only the exact string "1" enables the jump; null or any other value reads as disabled.
     */
    public boolean isJumpEnabled() {
        return TextUtils.equals(isJumpEnabled, "1");
    }

    public void setDisplayDuration(String displayDuration) {
        this.displayDuration = displayDuration;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public void setJumpEnabled(String jumpEnabled) {
        isJumpEnabled = jumpEnabled;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
