/*
 * Home-page configuration for beauty services: a list of banners with display name, image URL and
 * router, plus two lists of module entries that share one shape (icon URL, id, module id and name,
 * router). BeautyServiceConfigEntity reuses every field of BeautyConfigEntity, so both lists are
 * read through the same accessors.
 */
package cn.DorteMex.Activity.beauty.entity;

import cn.DorteMex.domain.BaseBean;

import java.io.Serializable;
import java.util.List;

public class BeautyConfig extends BaseBean {

    /**
     * No field here carries SerializedName, so a field-based parser such as Gson matches only the
     * exact, case-sensitive keys "Banners", "BeautyConfig" and "BeautyServiceConfig".
     */
    private List<BannersEntity> Banners;

    /**
     * The field shares its name with the enclosing class. Java keeps field and type names apart,
     * so the accessors still compile, and the setter uses this. to reach the field past its
     * parameter.
     */
    private List<BeautyConfigEntity> BeautyConfig;

    private List<BeautyServiceConfigEntity> BeautyServiceConfig;

    public List<BannersEntity> getBanners() {
        return Banners;
    }

    public void setBanners(List<BannersEntity> banners) {
        Banners = banners;
    }

    public List<BeautyConfigEntity> getBeautyConfig() {
        return BeautyConfig;
    }

    public void setBeautyConfig(List<BeautyConfigEntity> BeautyConfig) {
        this.BeautyConfig = BeautyConfig;
    }

    public List<BeautyServiceConfigEntity> getBeautyServiceConfig() {
        return BeautyServiceConfig;
    }

    public void setBeautyServiceConfig(List<BeautyServiceConfigEntity> beautyServiceConfig) {
        BeautyServiceConfig = beautyServiceConfig;
    }


    public static class BannersEntity implements Serializable {

        private String DisplayName;
        private String ImageUrl;
        /**
         * Stored as received; nothing in this class parses or checks the router string.
         */
        private String Router;

        public String getDisplayName() {
            return DisplayName;
        }

        public void setDisplayName(String DisplayName) {
            this.DisplayName = DisplayName;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getRouter() {
            return Router;
        }

        public void setRouter(String Router) {
            this.Router = Router;
        }
    }

    public static class BeautyConfigEntity implements Serializable {
        private String IconImgUrl;
        private String Id;
        /**
         * An int, unlike the String Id beside it and the String ModuleId in BeautyCategories.
         */
        private int ModuleId;
        private String ModuleName;
        private String Router;

        public String getIconImgUrl() {
            return IconImgUrl;
        }

        public void setIconImgUrl(String IconImgUrl) {
            this.IconImgUrl = IconImgUrl;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public int getModuleId() {
            return ModuleId;
        }

        public void setModuleId(int ModuleId) {
            this.ModuleId = ModuleId;
        }

        public String getModuleName() {
            return ModuleName;
        }

        public void setModuleName(String ModuleName) {
            this.ModuleName = ModuleName;
        }

        public String getRouter() {
            return Router;
        }

        public void setRouter(String Router) {
            this.Router = Router;
        }
    }

    /**
     * Declares nothing of its own; its instances carry exactly the five fields and accessors of
     * BeautyConfigEntity and are filled from the same keys.
     */
    public static class BeautyServiceConfigEntity extends BeautyConfigEntity {

    }
}
