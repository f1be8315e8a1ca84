/*
 * Request body for pricing painting products at one shop. A jsonStr wrapper holds a shop id and a
 * list of product and variant pairs, and toString produces the whole body as Gson JSON.
 */
package cn.DorteMex.Activity.painting.entity;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 额外的request请求参数
 */

public class PaintPriceByShopRequest implements Serializable {

    private JsonStrBean jsonStr;

    public JsonStrBean getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(JsonStrBean jsonStr) {
        this.jsonStr = jsonStr;
    }

    @NonNull
    @Override
    public String toString() {
        // Gson keys match the field names, so shop 12 with one product gives
        // {"jsonStr":{"ShopId":12,"Products":[{"ProductId":"P1","VariantId":3}]}}; Gson leaves
        // null fields out by default.
        return new Gson().toJson(this);
    }

    public static class JsonStrBean implements Serializable {
        private int ShopId;
        private List<ProductsBean> Products;

        public int getShopId() {
            return ShopId;
        }

        public void setShopId(int ShopId) {
            this.ShopId = ShopId;
        }

        public List<ProductsBean> getProducts() {
            return Products;
        }

        public void setProducts(List<ProductsBean> Products) {
            this.Products = Products;
        }

        public static class ProductsBean implements Serializable {

            private String ProductId;
            /**
             * This is an int, while PaintingInfo keeps its variant id as a String, so building a
             * request from a PaintingInfo needs a parse.
             */
            private int VariantId;

            public String getProductId() {
                return ProductId;
            }

            public void setProductId(String ProductId) {
                this.ProductId = ProductId;
            }

            public int getVariantId() {
                return VariantId;
            }

            public void setVariantId(int VariantId) {
                this.VariantId = VariantId;
            }
        }
    }
}
