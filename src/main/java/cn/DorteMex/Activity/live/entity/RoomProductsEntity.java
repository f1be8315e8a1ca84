/*
 * Serializable holder for one product shown in a live room: ids, type, count, title, thumbnail and
 * price data. Price text and thumbnail each exist under two spellings, camelCase and underscore,
 * stored as separate fields with separate getters and setters. Only the camelCase getters and the
 * price getters supply defaults.
 */
package cn.DorteMex.Activity.live.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class RoomProductsEntity implements Serializable {

    private String activityId;
    /**
     * Nested price details; may be null in the field, but the getter never returns null.
     */
    private ActualPriceBean actualPrice;
    private String actualPriceVernacular;
    /**
     * Stored separately from actualPriceVernacular; nothing here copies one into the other, so a
     * reader must use the one that was set.
     */
    private String actual_price_vernacular;
    private int count;
    private int id;
    private String pid;
    private String productType;
    private int roomId;
    private String thumbnailUrl;
    /**
     * Separate from thumbnailUrl, in the same way as the two price-text fields.
     */
    private String thumbnail_url;
    private String title;

    public String getActivityId() {
        return activityId;
    }

    public ActualPriceBean getActualPrice() {
        // Never returns null. When no price is set, a fresh empty ActualPriceBean is built on each
        // call and not stored, so setting values on it does not change this entity. That bean
        // reads onset 0, empty priceVernacular, and null description and type.
        return actualPrice == null ? new ActualPriceBean() : actualPrice;
    }

    public String getActualPriceVernacular() {
        // Null or "" becomes "", so this getter is safe for direct display even when unset.
        return TextUtils.isEmpty(actualPriceVernacular) ? "" : actualPriceVernacular;
    }

    public String getActual_price_vernacular() {
        // Returns the underscore field as stored, possibly null, unlike getActualPriceVernacular.
        return actual_price_vernacular;
    }

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getProductType() {
        return productType;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getThumbnailUrl() {
        // Like the price-text getter, null or "" becomes ""; getThumbnail_url below returns its
        // own field unchanged.
        return TextUtils.isEmpty(thumbnailUrl) ? "" : thumbnailUrl;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public String getTitle() {
        return title;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActualPrice(ActualPriceBean actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setActualPriceVernacular(String actualPriceVernacular) {
        this.actualPriceVernacular = actualPriceVernacular;
    }

    public void setActual_price_vernacular(String actual_price_vernacular) {
        this.actual_price_vernacular = actual_price_vernacular;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Price details nested inside a product. It is serializable, as it must be for the enclosing
     * entity to serialize.
     */
    public static class ActualPriceBean implements Serializable {

        private String description;
        /**
         * Plain int, so an unset onset reads 0.
         */
        private int onset;
        private String priceVernacular;
        private String type;

        public String getDescription() {
            return description;
        }

        public int getOnset() {
            return onset;
        }

        public String getPriceVernacular() {
            // Null or "" becomes "", so even the empty bean from getActualPrice yields display
            // text of "".
            return TextUtils.isEmpty(priceVernacular) ? "" : priceVernacular;
        }

        public String getType() {
            return type;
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
