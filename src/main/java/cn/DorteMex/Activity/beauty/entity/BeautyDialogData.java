/*
 * Configuration for one popup: background image and link, category id, channel, name, PKID,
 * placement type and logo image. The whole payload is a single Config object on top of BaseBean
 * rather than a list, and every field is a plain getter/setter pair with no conversion.
 */
package cn.DorteMex.Activity.beauty.entity;

import cn.DorteMex.domain.BaseBean;

import java.io.Serializable;

public class BeautyDialogData extends BaseBean {

    /**
     * A single object, not a list; it stays null when the response has no "Config" key, so callers
     * must check it before reading any field.
     */
    private ConfigEntity Config;

    public ConfigEntity getConfig() {
        return Config;
    }

    public void setConfig(ConfigEntity Config) {
        this.Config = Config;
    }

    public static class ConfigEntity implements Serializable {

        private String BackGroundImage;
        private String BackGroundLink;
        /**
         * Int fields such as CategoryId and PlaceType fall back to 0 when their keys are absent,
         * so 0 cannot be told apart from a missing value.
         */
        private int CategoryId;
        private String Channel;
        private String Name;
        private String PKID;
        private int PlaceType;
        private String PopUpLogo;

        public String getBackGroundImage() {
            return BackGroundImage;
        }

        public void setBackGroundImage(String BackGroundImage) {
            this.BackGroundImage = BackGroundImage;
        }

        public String getBackGroundLink() {
            return BackGroundLink;
        }

        public void setBackGroundLink(String BackGroundLink) {
            this.BackGroundLink = BackGroundLink;
        }

        public int getCategoryId() {
            return CategoryId;
        }

        public void setCategoryId(int CategoryId) {
            this.CategoryId = CategoryId;
        }

        public String getChannel() {
            return Channel;
        }

        public void setChannel(String Channel) {
            this.Channel = Channel;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getPKID() {
            return PKID;
        }

        public void setPKID(String PKID) {
            this.PKID = PKID;
        }

        public int getPlaceType() {
            return PlaceType;
        }

        public void setPlaceType(int PlaceType) {
            this.PlaceType = PlaceType;
        }

        public String getPopUpLogo() {
            return PopUpLogo;
        }

        public void setPopUpLogo(String PopUpLogo) {
            this.PopUpLogo = PopUpLogo;
        }
    }
}
