/*
 * Coupon prices for beauty services, grouped by shop: each entry pairs an int shop id with its
 * products. Each product carries a product id, a sales strategy type, a coupon price, a promotion
 * code and a proof id. Pid and SalesStrategyType are the same pair that ShopProductsRequestData
 * sends for each product, so a reply can be lined up with the items requested.
 */
package cn.DorteMex.Activity.beauty.entity;

import cn.DorteMex.domain.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 美容服务美容券金额实体
 */
public class BeautyCouponPrice extends BaseBean {

    /**
     * Without SerializedName, Gson-style parsing fills this only from the exact key
     * "BeautyCouponPrice"; if that key is missing, the list is null.
     */
    private List<BeautyCouponPriceEntity> BeautyCouponPrice;

    public List<BeautyCouponPriceEntity> getBeautyCouponPrice() {
        return BeautyCouponPrice;
    }

    public void setBeautyCouponPrice(List<BeautyCouponPriceEntity> beautyCouponPrice) {
        BeautyCouponPrice = beautyCouponPrice;
    }

    public static class BeautyCouponPriceEntity implements Serializable{

        /**
         * An int, while BeautyAnnualCardRequest holds its ShopId as a String.
         */
        private int ShopId;

        private List<ProductsEntity> Products;

        public int getShopId() {
            return ShopId;
        }

        public void setShopId(int shopId) {
            ShopId = shopId;
        }

        public List<ProductsEntity> getProducts() {
            return Products;
        }

        public void setProducts(List<ProductsEntity> products) {
            Products = products;
        }

        public static class ProductsEntity implements Serializable{

            private String Pid;

            private String SalesStrategyType;

            /**
             * A missing key leaves 0.0, which reads the same as a coupon price of zero.
             */
            private double CouponPrice;

            private String PromotionCode;

            private String ProofId;

            public String getPid() {
                return Pid;
            }

            public void setPid(String pid) {
                Pid = pid;
            }

            public String getSalesStrategyType() {
                return SalesStrategyType;
            }

            public void setSalesStrategyType(String salesStrategyType) {
                SalesStrategyType = salesStrategyType;
            }

            public double getCouponPrice() {
                return CouponPrice;
            }

            public void setCouponPrice(double couponPrice) {
                CouponPrice = couponPrice;
            }

            public String getPromotionCode() {
                return PromotionCode;
            }

            public void setPromotionCode(String promotionCode) {
                PromotionCode = promotionCode;
            }

            public String getProofId() {
                return ProofId;
            }

            public void setProofId(String proofId) {
                ProofId = proofId;
            }
        }
    }


}
