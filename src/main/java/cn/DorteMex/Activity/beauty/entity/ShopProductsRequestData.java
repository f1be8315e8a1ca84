/*
 * Request body listing shops by int id, each with the products wanted from it, where every product
 * is named by Pid and SalesStrategyType. The nested classes share their names with the fields that
 * hold them, so a field-based serializer such as Gson writes the keys ShopProducts, ShopId,
 * Products, Pid and SalesStrategyType.
 */
package cn.DorteMex.Activity.beauty.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 组件化开窗商品请求实体
 */
public class ShopProductsRequestData implements Serializable {

    /**
     * The field and its element type are both called ShopProducts; Java resolves type names and
     * field names separately, so the declaration compiles.
     */
    private List<ShopProducts> ShopProducts;

    public List<ShopProducts> getShopProducts() {
        return ShopProducts;
    }

    public void setShopProducts(List<ShopProducts> shopProducts) {
        this.ShopProducts = shopProducts;
    }

    public static class ShopProducts implements Serializable{

        private int ShopId;

        private List<Products> Products;

        public int getShopId() {
            return ShopId;
        }

        public void setShopId(int shopId) {
            this.ShopId = shopId;
        }

        public List<Products> getProducts() {
            return Products;
        }

        public void setProducts(List<Products> products) {
            this.Products = products;
        }

        public static class Products implements Serializable{

            private String Pid;

            private String SalesStrategyType;

            public String getPid() {
                return Pid;
            }

            public void setPid(String pid) {
                this.Pid = pid;
            }

            public String getSalesStrategyType() {
                return SalesStrategyType;
            }

            public void setSalesStrategyType(String salesStrategyType) {
                this.SalesStrategyType = salesStrategyType;
            }
        }
    }



}
