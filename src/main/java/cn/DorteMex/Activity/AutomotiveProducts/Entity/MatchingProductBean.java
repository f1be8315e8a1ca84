package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of products that match the user's car (not wrapped in Response): the category they
 * were matched in, the page's products and the number of pages.
 */
public class MatchingProductBean implements Serializable {

    private String category;
    private int totalPage;
    private List<MatchingProduct> productList;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<MatchingProduct> getProductList() {
        return productList;
    }

    public void setProductList(List<MatchingProduct> productList) {
        this.productList = productList;
    }
}
