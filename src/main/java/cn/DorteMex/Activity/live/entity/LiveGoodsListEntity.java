/*
 * Serializable bean for one goods item: ids, codes, links, texts, a thumbnail and three price
 * beans, plus a list of its own type so one instance can also carry a page of items. Setters store
 * values with no checks. Most getters return the stored field as is, null included.
 * getDescription, getThumbnailUrl, getTitle and VipPriceBean.getPriceVernacular instead turn null
 * or empty into "", so callers get a non-null String. The price beans are static nested classes
 * and are each Serializable, so they serialize with the item and need no outer instance.
 */
package cn.DorteMex.Activity.live.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class LiveGoodsListEntity implements Serializable {
    private String activityId;
    private ActualPriceBean actualPrice;
    private String appSkipUrl;
    private String description;
    /**
     * This is an int, so an item with no id reads 0 rather than null, and here 0 cannot be told
     * apart from a real id of 0.
     */
    private int id;
    private String mplSkipUrl;
    private OriginalPriceBean originalPrice;
    private String pid;
    private String productCode;
    private String productType;
    private String thumbnail;
    private String thumbnailUrl;
    private String title;
    private VipPriceBean vipPrice;
    /**
     * Goods of one page when this object is the data of the room-products answer (as
     * LiveRoomInfo.list for the room list). JSON key not in the tree: named in the style of the
     * fields above.
     */
    private List<LiveGoodsListEntity> list;

    /**
     * Returns the stored list, which is null when none was set, so check it before iterating.
     */
    public List<LiveGoodsListEntity> getList() {
        return list;
    }

    public String getActivityId() {
        return activityId;
    }

    public ActualPriceBean getActualPrice() {
        return actualPrice;
    }

    public String getAppSkipUrl() {
        return appSkipUrl;
    }

    /**
     * TextUtils.isEmpty is true for both null and length 0, so null gives "" and "" gives "". A
     * value of " " comes back as " " because whitespace counts as content.
     */
    public String getDescription() {
        return TextUtils.isEmpty(description) ? "" : description;
    }

    public int getId() {
        return id;
    }

    public String getMplSkipUrl() {
        return mplSkipUrl;
    }

    public OriginalPriceBean getOriginalPrice() {
        return originalPrice;
    }

    public String getPid() {
        return pid;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductType() {
        return productType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * Same rule as getDescription. getThumbnail above has no such guard and can return null.
     */
    public String getThumbnailUrl() {
        return TextUtils.isEmpty(thumbnailUrl) ? "" : thumbnailUrl;
    }

    /**
     * Same null-or-empty to "" rule, so a title set to null reads back as "".
     */
    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public VipPriceBean getVipPrice() {
        return vipPrice;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActualPrice(ActualPriceBean actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setAppSkipUrl(String appSkipUrl) {
        this.appSkipUrl = appSkipUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMplSkipUrl(String mplSkipUrl) {
        this.mplSkipUrl = mplSkipUrl;
    }

    public void setOriginalPrice(OriginalPriceBean originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVipPrice(VipPriceBean vipPrice) {
        this.vipPrice = vipPrice;
    }

    /**
     * Static, so it can be created without a LiveGoodsListEntity. Its getters have no guards, so
     * description, priceVernacular and type may come back null.
     */
    public static class ActualPriceBean implements Serializable {
        /**
         * Declared as Object, so it keeps a value of any type. VipPriceBean declares its field of
         * the same name as int.
         */
        private Object caps;
        private String description;
        /**
         * An int, so it reads 0 when never set.
         */
        private int onset;
        private String priceVernacular;
        private String type;

        public Object getCaps() {
            return caps;
        }

        public String getDescription() {
            return description;
        }

        public int getOnset() {
            return onset;
        }

        public String getPriceVernacular() {
            return priceVernacular;
        }

        public String getType() {
            return type;
        }

        public void setCaps(Object caps) {
            this.caps = caps;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setOnset(int onset) {
            this.onset = onset;
        }

        public void setPriceVernacular(String priceVernacular) {
            this.priceVernacular = priceVernacular;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Has the same five fields and types as ActualPriceBean but is a distinct class, so a value of
     * one cannot be assigned to the other. Converting between them means copying field by field.
     */
    public static class OriginalPriceBean implements Serializable {
        private Object caps;
        private String description;
        private int onset;
        private String priceVernacular;
        private String type;

        public Object getCaps() {
            return caps;
        }

        public String getDescription() {
            return description;
        }

        public int getOnset() {
            return onset;
        }

        public String getPriceVernacular() {
            return priceVernacular;
        }

        public String getType() {
            return type;
        }

        public void setCaps(Object caps) {
            this.caps = caps;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setOnset(int onset) {
            this.onset = onset;
        }

        public void setPriceVernacular(String priceVernacular) {
            this.priceVernacular = priceVernacular;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Differs from the other two price beans in two ways: caps is an int, and getPriceVernacular
     * guards against null.
     */
    public static class VipPriceBean implements Serializable {
        /**
         * Primitive, so it reads 0 when unset. The Object caps of the other beans reads null
         * instead.
         */
        private int caps;
        private String description;
        private int onset;
        private String priceVernacular;
        private String type;

        public int getCaps() {
            return caps;
        }

        public String getDescription() {
            return description;
        }

        public int getOnset() {
            return onset;
        }

        /**
         * Null or empty gives "", so null becomes "" while "12" stays "12". getDescription and
         * getType in this bean have no such guard.
         */
        public String getPriceVernacular() {
            return TextUtils.isEmpty(priceVernacular) ? "" : priceVernacular;
        }

        public String getType() {
            return type;
        }

        public void setCaps(int caps) {
            this.caps = caps;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setOnset(int onset) {
            this.onset = onset;
        }

        public void setPriceVernacular(String priceVernacular) {
            this.priceVernacular = priceVernacular;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
