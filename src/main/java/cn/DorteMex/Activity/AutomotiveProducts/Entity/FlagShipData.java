package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * A brand's flagship store page: name, label, logo, header background, introduction and the menu
 * of tabs the store page shows.
 */
public class FlagShipData implements Serializable {

    private FlagshipStoreBean flagshipStore;

    public FlagshipStoreBean getFlagshipStore() {
        return flagshipStore;
    }

    public void setFlagshipStore(FlagshipStoreBean flagshipStore) {
        this.flagshipStore = flagshipStore;
    }

    public static class FlagshipStoreBean implements Serializable {

        private String name;
        private String lable;
        private String logoUrl;
        private String backGroundUrl;
        private String storeIntroduction;
        private List<MenuBean> menu;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLable() {
            return lable;
        }

        public void setLable(String lable) {
            this.lable = lable;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getBackGroundUrl() {
            return backGroundUrl;
        }

        public void setBackGroundUrl(String backGroundUrl) {
            this.backGroundUrl = backGroundUrl;
        }

        public String getStoreIntroduction() {
            return storeIntroduction;
        }

        public void setStoreIntroduction(String storeIntroduction) {
            this.storeIntroduction = storeIntroduction;
        }

        public List<MenuBean> getMenu() {
            return menu;
        }

        public void setMenu(List<MenuBean> menu) {
            this.menu = menu;
        }

        /**
         * One tab of the store page: its name, its type (1, 2, ...) and the url it shows.
         */
        public static class MenuBean implements Serializable {

            private String name;
            private String type;
            private String url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * The type as a number; -1 when it is missing or not a number.
             */
            public int getTypeInt() {
                try {
                    return Integer.parseInt(type);
                } catch (NumberFormatException e) {
                    return -1;
                }
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
