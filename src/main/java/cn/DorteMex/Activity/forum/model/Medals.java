/*
 * The medal section of a user profile: an upgrade URL, an intro URL and a list of Medal entries.
 * Each Medal has a name and three image strings. praseFromJson reads the keys of the same names,
 * and the nested list goes through getList with a Medal prototype.
 */
package cn.DorteMex.Activity.forum.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class Medals implements ListItem {
    private String upgradeUrl;
    private String introUrl;
    private List<Medal> list;

    public String getIntroUrl() {
        return introUrl;
    }

    public List<Medal> getList() {
        return list;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }


    @Override
    public void praseFromJson(JsonHelper jsonUtil) {
        setUpgradeUrl(jsonUtil.getString("upgradeUrl"));
        setIntroUrl(jsonUtil.getString("introUrl"));
        // new Medal() is created inside this Medals instance, so the prototype and the entries
        // made from it are bound to this object.
        setList(jsonUtil.getList("list", new Medal()));
    }

    public void setIntroUrl(String introUrl) {
        this.introUrl = introUrl;
    }

    public void setList(List<Medal> list) {
        this.list = list;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }

    @Override
    public Medals newObject() {
        return new Medals();
    }

    /**
     * A non-static inner class, so every Medal keeps a hidden reference to its enclosing Medals.
     * Its newObject creates a sibling bound to the same outer instance.
     */
    public class Medal implements ListItem {
        private String name;
        /**
         * Three image string fields read from the keys imgx1, imgx2 and imgx3, the same key names
         * BBSLevelBean uses.
         */
        private String imgx1;
        private String imgx2;
        private String imgx3;

        public String getImgx1() {
            return imgx1;
        }

        public String getImgx2() {
            return imgx2;
        }

        public String getImgx3() {
            return imgx3;
        }

        public String getName() {
            return name;
        }

        @Override
        public void praseFromJson(JsonHelper jsonUtil) {
            // Reads the four keys independently. Any subset may be filled depending on the JSON.
            setName(jsonUtil.getString("name"));
            setImgx1(jsonUtil.getString("imgx1"));
            setImgx2(jsonUtil.getString("imgx2"));
            setImgx3(jsonUtil.getString("imgx3"));
        }

        public void setImgx1(String imgx1) {
            this.imgx1 = imgx1;
        }

        public void setImgx2(String imgx2) {
            this.imgx2 = imgx2;
        }

        public void setImgx3(String imgx3) {
            this.imgx3 = imgx3;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public Medal newObject() {
            return new Medal();
        }
    }
}
