/*
 * One page of beauty shop results: a total page count and a list of shop rows. Each ShopsEntity
 * extends DataBean, so it can sit in the sticky-header list as a non-sticky row using
 * item_beauty_store_list. Each row bundles the shop's details, its StoreBeautify products, a
 * more-products flag and activity labels. Labels can arrive in two places, a nested shopLabel
 * object or a top-level ActivityLabels list, and getActivityLabels picks between them. Several
 * fields accept both a lowercase and a capitalized key, but ShopEntity accepts only one key per
 * field.
 */
package cn.DorteMex.Activity.beauty.entity;

import cn.DorteMex.Activity.beauty.view.stickyheaderview.adapter.StickyHeaderViewAdapter;
import cn.DorteMex.Activity.beauty.view.stickyheaderview.adapter.DataBean;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.store.StoreBeautify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeautyStores extends BaseBean {

    /**
     * Read from "totalPage" or "TotalPage"; 0 when absent.
     */
    @SerializedName(value = "totalPage", alternate = {"TotalPage"})
    private int TotalPage;
    /**
     * The field is named after the JSON key but is exposed through getShops and setShops, and
     * toString labels it Shops.
     */
    @SerializedName(value = "shopProducts", alternate = {"ShopProducts"})
    private List<ShopsEntity> ShopProducts;

    public int getTotalPage() {
        return TotalPage;
    }

    public void setTotalPage(int TotalPage) {
        this.TotalPage = TotalPage;
    }

    public List<ShopsEntity> getShops() {
        return ShopProducts;
    }

    public void setShops(List<ShopsEntity> Shops) {
        this.ShopProducts = Shops;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BeautyStores{");
        sb.append("TotalPage=").append(TotalPage);
        sb.append(", Shops=").append(ShopProducts);
        sb.append('}');
        return sb.toString();
    }

    public static class ShopsEntity extends DataBean implements Serializable {

        @SerializedName(value = "shop", alternate = {"Shop"})
        private ShopEntity Shop;

        /**
         * Without SerializedName, this is read only from the key "shopLabel". When it is present
         * with a non-empty list, its labels hide the top-level ActivityLabels.
         */
        private ShopLabel shopLabel;

        /**
         * One field sits behind two accessor pairs, isIsMoreProduct/setIsMoreProduct and
         * isMoreProduct/setMoreProduct, so either setter changes what both getters return.
         */
        @SerializedName(value = "moreProduct", alternate = {"MoreProduct"})
        private boolean MoreProduct;
        @SerializedName(value = "products", alternate = {"Products"})
        private List<StoreBeautify> Products;
        /**
         * Only the capitalized key "ActivityLabels" fills this list; a lowercase "activityLabels"
         * key at this level is ignored.
         */
        @SerializedName("ActivityLabels")
        private List<ActivityLabelsBean> activityLabels;

        public ShopEntity getShop() {
            return Shop;
        }

        public void setShop(ShopEntity Shop) {
            this.Shop = Shop;
        }

        public boolean isIsMoreProduct() {
            return MoreProduct;
        }

        public void setIsMoreProduct(boolean IsMoreProduct) {
            this.MoreProduct = IsMoreProduct;
        }

        public boolean isMoreProduct() {
            return MoreProduct;
        }

        public void setMoreProduct(boolean moreProduct) {
            MoreProduct = moreProduct;
        }

        public List<StoreBeautify> getProducts() {
            return Products;
        }

        public void setProducts(List<StoreBeautify> Products) {
            this.Products = Products;
        }

        /**
         * Falls back to the top-level list when shopLabel is null, its list is null, or its list
         * is empty. For example, a shopLabel with an empty list plus a top-level list of two
         * labels returns those two, while a shopLabel with one label returns that one and ignores
         * the top-level two. The result is still null when both sources are absent.
         */
        public List<ActivityLabelsBean> getActivityLabels() {

            // labels from shopLabel take precedence when present
            if(shopLabel!=null&&shopLabel.getActivityLabels() !=null&&!shopLabel.getActivityLabels().isEmpty()){
                return shopLabel.getActivityLabels();
            }

            return activityLabels;

        }

        /**
         * Writes only the fallback list, so after this call getActivityLabels still returns
         * shopLabel's labels whenever that list is non-empty.
         */
        public void setActivityLabels(List<ActivityLabelsBean> ActivityLabels) {
            this.activityLabels = ActivityLabels;
        }

        public ShopLabel getShopLabel() {
            return shopLabel;
        }

        public void setShopLabel(ShopLabel shopLabel) {
            this.shopLabel = shopLabel;
        }

        /**
         * Leaves out shopLabel and the activity labels, so the printed text does not show which
         * labels a row carries.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("ShopsEntity{");
            sb.append("Shop=").append(Shop);
            sb.append(", IsMoreProduct=").append(MoreProduct);
            sb.append(", Products=").append(Products);
            sb.append('}');
            return sb.toString();
        }

        /**
         * Ignores the adapter argument; every shop row uses the same layout.
         */
        @Override
        public int getItemLayoutId(StickyHeaderViewAdapter type) {
            return R.layout.item_beauty_store_list;
        }

        /**
         * Shop rows are never pinned as sticky headers.
         */
        @Override
        public boolean shouldSticky() {
            return false;
        }

        /**
         * Holds only a label list, read from the key "activityLabels" with no alternate spelling.
         */
        public static class ShopLabel implements Serializable{

            private List<ActivityLabelsBean> activityLabels;

            public List<ActivityLabelsBean> getActivityLabels() {
                return activityLabels;
            }

            public void setActivityLabels(List<ActivityLabelsBean> activityLabels) {
                this.activityLabels = activityLabels;
            }
        }

        /**
         * Every field here names exactly one key with no alternate, so capitalized keys such as
         * "ShopId" or "Address" are not read.
         */
        public static class ShopEntity implements Serializable {
            @SerializedName("address")
            private String address;
            @SerializedName("businessStatus")
            private String businessStatus;
            /**
             * The JSON key is "carParName", while the field and accessors use carparName.
             */
            @SerializedName("carParName")
            private String carparName;
            @SerializedName("commentRate")
            private double commentRate;
            @SerializedName("commentTimes")
            private int commentTimes;
            /**
             * Kept as the String the response gives; nothing here converts it to a number or a
             * unit.
             */
            @SerializedName("distance")
            private String distance;
            @SerializedName("hideCommentRate")
            private boolean hideCommentRate;
            /**
             * Read from the key "installQuantityDesc", though the field and accessors drop the
             * Desc suffix; it is a String, not a number.
             */
            @SerializedName("installQuantityDesc")
            private String installQuantity;
            @SerializedName("jumpUrl")
            private String jumpUrl;
            /**
             * Both coordinates default to 0.0 when absent, which is a valid position, so a missing
             * location cannot be told apart from one at 0,0.
             */
            @SerializedName("latitude")
            private double latitude;
            @SerializedName("longitude")
            private double longitude;
            /**
             * An int, matching ShopId in ShopProductsRequestData and BeautyCouponPrice but not the
             * String ShopId of BeautyAnnualCardRequest.
             */
            @SerializedName("shopId")
            private int shopId;
            @SerializedName("suspend")
            private boolean suspend;
            @SerializedName("images")
            private List<String> images;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getBusinessStatus() {
                return businessStatus;
            }

            public void setBusinessStatus(String businessStatus) {
                this.businessStatus = businessStatus;
            }

            public String getCarparName() {
                return carparName;
            }

            public void setCarparName(String carparName) {
                this.carparName = carparName;
            }

            public double getCommentRate() {
                return commentRate;
            }

            public void setCommentRate(double commentRate) {
                this.commentRate = commentRate;
            }

            public int getCommentTimes() {
                return commentTimes;
            }

            public void setCommentTimes(int commentTimes) {
                this.commentTimes = commentTimes;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public boolean isHideCommentRate() {
                return hideCommentRate;
            }

            public void setHideCommentRate(boolean hideCommentRate) {
                this.hideCommentRate = hideCommentRate;
            }

            public String getInstallQuantity() {
                return installQuantity;
            }

            public void setInstallQuantity(String installQuantity) {
                this.installQuantity = installQuantity;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public int getShopId() {
                return shopId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            public boolean isSuspend() {
                return suspend;
            }

            public void setSuspend(boolean suspend) {
                this.suspend = suspend;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }
        }

        /**
         * Each property accepts a short lowercase key or the older capitalized key: textColor or
         * Color, text or Description, type or SalesStrategyType.
         */
        public static class ActivityLabelsBean implements Serializable {

            @SerializedName(value = "textColor", alternate = {"Color"})
            private String color;
            @SerializedName(value = "text", alternate = {"Description"})
            private String description;
            /**
             * The old key SalesStrategyType is the same name used for products in
             * ShopProductsRequestData and BeautyCouponPrice.
             */
            @SerializedName(value = "type", alternate = {"SalesStrategyType"})
            private String salesStrategyType;

            public String getColor() {
                return color;
            }

            public void setColor(String Color) {
                this.color = Color;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String Description) {
                this.description = Description;
            }

            public String getSalesStrategyType() {
                return salesStrategyType;
            }

            public void setSalesStrategyType(String SalesStrategyType) {
                this.salesStrategyType = SalesStrategyType;
            }
        }
    }
}
