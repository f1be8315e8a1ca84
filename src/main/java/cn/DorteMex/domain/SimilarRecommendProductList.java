/*
 * Gson target pairing one current product with a list of similar ones, read from the
 * CurrentProduct and SimilarityProducts keys; whatever BaseBean declares is inherited. Field names
 * differ from the keys, so renaming the fields is harmless, but the annotation values must match
 * the JSON.
 */
package cn.DorteMex.domain;

import cn.DorteMex.domain.draderex.RecommendProduct;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SimilarRecommendProductList extends BaseBean {

    @SerializedName("CurrentProduct")
    private RecommendProduct currentProduct;

    @SerializedName("SimilarityProducts")
    private List<RecommendProduct> productList;

    public RecommendProduct getCurrentProduct() {
        return currentProduct;
    }

    public List<RecommendProduct> getProductList() {
        return productList;
    }

    public void setCurrentProduct(RecommendProduct currentProduct) {
        this.currentProduct = currentProduct;
    }

    public void setProductList(List<RecommendProduct> productList) {
        this.productList = productList;
    }
}
