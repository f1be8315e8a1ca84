package cn.DorteMex.domain.cms;

import java.io.Serializable;
import java.util.List;

/**
 * CMS 楼层条目的素材：条目 id、跳转链接与图片列表
 */
public class CMSItemMaterials implements Serializable {

    private String itemId;
    private String link;
    private String prospectImgUrl;
    private List<Images> images;
    // Background image of the item; key in the camelCase of its neighbours.
    private String backgroundImgUrl;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getProspectImgUrl() {
        return prospectImgUrl;
    }

    public void setProspectImgUrl(String prospectImgUrl) {
        this.prospectImgUrl = prospectImgUrl;
    }

    public List<Images> getImages() {
        return images;
    }

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    public void setImages(List<Images> images) {
        this.images = images;
    }

    public static class Images implements Serializable {

        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
