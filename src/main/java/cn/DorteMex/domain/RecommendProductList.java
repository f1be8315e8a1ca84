/*
 * Response wrapper whose only field, which Gson fills from the capitalised JSON key "ProductList",
 * holds the recommended products.
 */
package cn.DorteMex.domain;

import cn.DorteMex.domain.draderex.RecommendProduct;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendProductList extends BaseBean {

    @SerializedName("ProductList")
    private List<RecommendProduct> ProductList;

	public List<RecommendProduct> getProductList() {
		return ProductList;
	}

	public void setProductList(List<RecommendProduct> productList) {
		ProductList = productList;
	}
}
