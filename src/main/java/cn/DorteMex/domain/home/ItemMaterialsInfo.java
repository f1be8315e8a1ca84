/*
 * Holds one material item's display time, link and image list, and derives named images from that
 * list on demand. Each getLocal... method rescans the list on every call and caches the result in
 * its matching local field, which stays null until that getter runs.
 */
package cn.DorteMex.domain.home;

import java.io.Serializable;
import java.util.List;

public class ItemMaterialsInfo implements Serializable {

    private int displayDuration;
    private String link;
    private List<ImagesBean> images;

    private String localAEUrl;
    private String localBackground;
    private String localIcon;
    private String localProspect1;
    private String localProspect2;
    private String localBannerIdListStr;

    /**
     * Returns the AE URL of the first image whose code equals the argument, or "" when the list is
     * null, empty or has no match; code must be non-null because equals is called on it.
     */
    private String getAEUrlFormCode(String code) {
        if (images == null || images.isEmpty()) return "";
        for (int i = 0; i < images.size(); i++) {
            if (code.equals(images.get(i).getCode())) {
                return images.get(i).getImageAeUrl();
            }
        }
        return "";
    }

    /**
     * Same scan as getAEUrlFormCode but returns the plain image URL; with two images coded "ICON",
     * the first one wins.
     */
    private String getUrlFormCode(String code) {
        if (images == null || images.isEmpty()) return "";
        for (int i = 0; i < images.size(); i++) {
            if (code.equals(images.get(i).getCode())) {
                return images.get(i).getImageUrl();
            }
        }
        return "";
    }

    public int getDisplayDuration() {
        return displayDuration;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public String getLink() {
        return link;
    }

    public String getLocalAEUrl(String code) {
        localAEUrl = getAEUrlFormCode(code);
        return localAEUrl;
    }

    public String getLocalBackground() {
        localBackground = getUrlFormCode("BACKGROUND");
        return localBackground;
    }

    /**
     * Joins the ids of at most the first two images with no separator: ids "12" and "34" give
     * "1234", a single image gives "12", and a null id adds the text "null".
     */
    public String getLocalBannerIdList() {
        localBannerIdListStr = "";
        if (images != null && !images.isEmpty()) {
            localBannerIdListStr = localBannerIdListStr + images.get(0).getId();
            if (images.size() > 1) {
                localBannerIdListStr = localBannerIdListStr + images.get(1).getId();
            }
        }
        return localBannerIdListStr;
    }

    public String getLocalIcon() {
        localIcon = getUrlFormCode("ICON");
        return localIcon;
    }

    public String getLocalProspect1() {
        localProspect1 = getUrlFormCode("PROSPECT");
        return localProspect1;
    }

    public String getLocalProspect2() {
        localProspect2 = getUrlFormCode("PROSPECT2");
        return localProspect2;
    }

    public void setDisplayDuration(int displayDuration) {
        this.displayDuration = displayDuration;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public void setLink(String link) {
        this.link = link;
    }

}
